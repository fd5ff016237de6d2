/*
 * Maps LED numbers 28, 29, 30, 41, 83 and 84 to LED kinds; getEnum returns null for any other
 * number, and LedControlType uses these kinds to choose a table.
 */
package jp.co.velralio.advop.legacy.data;

public enum LedKind{
    CONFIDENCE(28),
    COM(29),
    RCVFILE(30),
    STATE(41),
    SYSTEM_STATE_R(83),
    SYSTEM_STATE_Y(84);


    private int value;

    private LedKind(int value) {
        this.value = value;
    }

    public int getValue(){
        return this.value;
    }

    public static LedKind getEnum(int value){
        for(LedKind key : LedKind.values()){
            if( key.getValue() == value ){
                return key;
            }
        }
        return null;
    }
}
