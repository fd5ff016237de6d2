/*
 * Fans an owner_apl change out to registered listeners in the order they were added. A listener
 * added twice is called twice, and each removeListener call drops one entry.
 */
package jp.co.velralio.advop.legacy;

import java.util.ArrayList;
import java.util.List;

public class OwnerAplDispatcher {
	private List<OwnerAplListener> listeners = new ArrayList<OwnerAplListener>();

    public void addListener(OwnerAplListener listener) {
    	listeners.add(listener);
    }

    public boolean removeListener(OwnerAplListener listener) {
        return listeners.remove(listener);
    }

    public void dispatchOwnerAplChanged(int owner_apl) {
        for (OwnerAplListener listener : listeners) {
            listener.receiveOwnerAplChanged(owner_apl);
        }
    }
}
