/*
 * Callback that OwnerAplDispatcher invokes with each new owner_apl value.
 */
package jp.co.velralio.advop.legacy;

public interface OwnerAplListener {
	public void receiveOwnerAplChanged(int owner_apl);
}
