/*
 * Receives display, LED and soft keyboard notifications through an AIDL binder stub and forwards
 * them to the LCDActivity registered with setActivity. One shared instance holds that activity
 * reference, and calls made before setActivity find it null. Both display status calls track
 * whether the renderer stop state changed. On a change they start the activity timer, only when
 * OCSXServiceProxy reports active, or stop it. They then set the surface view's accessibility
 * description from the TalkBack state.
 */
package jp.co.velralio.advop.legacy.act.impl;

import android.os.RemoteException;
import android.util.Log;

import jp.co.velralio.advop.legacy.R;
import jp.co.velralio.advop.legacy.TalkBackStateHolder;
import jp.co.velralio.advop.legacy.act.ActivityInterface;
import jp.co.velralio.advop.legacy.act.LCDActivity;
import jp.co.velralio.advop.legacy.data.SoftKeyBoardKind;
import jp.co.velralio.advop.legacy.proxy.OCSXServiceProxy;

public class ActivityInterfaceImpl extends ActivityInterface.Stub {
    private static final ActivityInterfaceImpl instance = new ActivityInterfaceImpl();

    LCDActivity act = null;
    private String LOG_TAG = "LegacyUIAct";

    private ActivityInterfaceImpl() {
    }

    public static ActivityInterfaceImpl getInstance(){
        return instance;
    }

    public void setActivity(LCDActivity act){
        this.act = act;
    }

    @Override
    public void pile() throws RemoteException {
        // Reads act directly, so setActivity must have run first.
        if( act.surfaceView != null ){
            act.surfaceView.requestRender();
        }
    }

    @Override
    public void changeLed( int[] statusArray ) throws RemoteException{
        if(act != null){
            act.changeStatefulLed(statusArray);
        }
    }

    @Override
    public void setLCD(int flag) throws RemoteException{
        if(act != null){
            Log.i(LOG_TAG, "setLCD called " +flag );
        }
    }

    @Override
    public void notifySoftKeyBoardKind(boolean show, int kind) throws RemoteException{
        if(act != null){
            // Unknown kind codes map to null and are ignored, though the call is still logged
            // below.
            SoftKeyBoardKind softKind = SoftKeyBoardKind.getEnum(kind);
            if(softKind != null) {
                act.changeSoftKeyBoard(show, softKind);
            }
        }
        Log.i(LOG_TAG, "notifySoftKeyBoardKind called " +kind );
    }

    @Override
    public void notifyFactoryMode()  throws RemoteException{
        if(act != null){
            act.setFactoryMode(true);
        }
    }

    @Override
    public void notifyDisplayHome(int state) throws RemoteException{
        // State 0 leaves the renderer untouched, and 2 and 3 both call stopRenderer(false). State
        // 3 also posts the item-visible message after HOME_DELAY.
        if(state == 2){
            act.stopRenderer(false);
        }else if( state == 3){
            act.stopRenderer(false);
            act.itemVisibleHander.sendEmptyMessageDelayed(0, act.HOME_DELAY);
        }else if( state != 0 ){
            // 0以外は一旦停止・終了状態としておく
            act.stopRenderer(true);
        }
    }

    @Override
    public void notifyLcdTouchOff() throws RemoteException {
        act.surfaceView.forceTouchCancel();
    }

    @Override
    public void notifyDisplayStatus(int visible, int startRenderer) throws RemoteException {
        // Stays false unless startRenderer is 0, so any other value counts as not stopped when
        // compared with the previous state.
        boolean stopRendererState = false;
        // Read before stopRenderer is called, so it holds the value as it was on entry.
        boolean preStopRendererState = act.stopRendererState;
        if( startRenderer == 1 ){
            act.stopRenderer(false);
        }else if( startRenderer == 0 ){
            act.stopRenderer(true);
            stopRendererState = true;
        }

        // Values of visible other than 0 and 1 post no message.
        if(visible == 1){
            act.itemVisibleHander.sendEmptyMessageDelayed(0, act.HOME_DELAY);
        }else if( visible == 0 ){
            act.itemUnvisibleHander.sendEmptyMessage(0);
        }
        // Example: previous true and startRenderer 1 gives false, which is a change, so the timer
        // is stopped. Previous false and startRenderer 0 starts the timer if the service is
        // active. Equal states leave the timer alone.
        if((preStopRendererState != stopRendererState)) {
            if(true == stopRendererState) {
                boolean active = OCSXServiceProxy.getInstance().isActive();
                if (active) {
                    act.startTimer();
                }
            } else {
                act.stopTimer();
            }
        }

        // The description is rewritten on every call, choosing one of two string resources by the
        // TalkBack state.
        boolean tkbk = TalkBackStateHolder.getInstance().isgetTalkBackStatus();
        Log.i(LOG_TAG, "tkbk set =" + tkbk);
        if( tkbk ){
            String talkback = act.getString(R.string.talk_back_err);
            act.surfaceView.setContentDescription( talkback );
        }
        else {
            String talkback = act.getString(R.string.talk_outof);
            act.surfaceView.setContentDescription( talkback );
        }
    }

    @Override
    public void notifyDisplayStatusExCng(int visible, int startRenderer, int set_duringHome) throws RemoteException {

        boolean stopRendererState = false;
        boolean preStopRendererState = act.stopRendererState;
        Log.i(LOG_TAG, "ExCng CALL " +visible+ "," +startRenderer+ "," +set_duringHome);

        // setRenderer decides the new stop state from all three arguments, so it is read back from
        // act below instead of derived here.
        act.setRenderer(visible, startRenderer, set_duringHome);

        stopRendererState = act.stopRendererState;
        Log.i(LOG_TAG, "stopRendererState= " + stopRendererState + " pre= " + preStopRendererState);
        if((preStopRendererState != stopRendererState)) {
            if(true == stopRendererState) {
                boolean active = OCSXServiceProxy.getInstance().isActive();
                if (active) {
                    act.startTimer();
                }
            } else {
                act.stopTimer();
            }
        }

        boolean tkbk_ex = TalkBackStateHolder.getInstance().isgetTalkBackStatus();
        Log.i(LOG_TAG, "tkbk_ex set =" + tkbk_ex);
        if( tkbk_ex ){
            String talkback = act.getString(R.string.talk_back_err);
            act.surfaceView.setContentDescription( talkback );
        }
        else {
            String talkback = act.getString(R.string.talk_outof);
            act.surfaceView.setContentDescription( talkback );
        }
        Log.i(LOG_TAG,"ExCng OUT ");
    }
}
