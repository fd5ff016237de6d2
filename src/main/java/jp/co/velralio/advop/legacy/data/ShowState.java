/*
 * Maps show codes to OPEN (1) and CLOSE (0), with getEnum returning null for other codes.
 */
package jp.co.velralio.advop.legacy.data;

public enum ShowState {
    OPEN(1),
    CLOSE(0);

    private int value;
    private boolean booleanValue;

    private ShowState(int value) {
        this.value = value;
        // Only code 1 yields true from getBooleanValue; every other code gives false.
        if(value == 1 ){
            booleanValue = true;
        }else{
            booleanValue = false;
        }
    }

    public int getValue(){
        return this.value;
    }

    public static ShowState getEnum(int value){
        for(ShowState key : ShowState.values()){
            if( key.getValue() == value ){
                return key;
            }
        }
        return null;
    }

    public boolean getBooleanValue(){
        return booleanValue;
    }
}
