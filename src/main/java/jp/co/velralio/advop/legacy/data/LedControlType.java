/*
 * Converts LED control codes 0 to 9 into monitor values through four lookup tables indexed by the
 * constant's code.
 */
package jp.co.velralio.advop.legacy.data;

public enum LedControlType {
    OFF(0),
    ON(1),
    BLINK(2),
    RED_ON(3),
    GRN_ON(4),
    TWN_ON(5),
    RED_BLINK(6),
    GRN_BLINK(7),
    TWN_BLINK(8),
    NO_CARE(9);

    /*状態変換テーブル*/
    private static final int[] convStateTable = new int[]{0,0,0,1,3,9,4,6,10,0};
    private static final int[] convStPatTable = new int[]{0,0,0,1,2,7,6,5,8,0};
    private static final int[] convStRedTable = new int[]{0,1,4,1,0,0,4,0,0,0};
    private static final int[] convStYellowTable = new int[]{0,3,6,0,0,3,0,0,6,0};

    private int value;

    private LedControlType(int value) {
        this.value = value;
    }

    public int getValue(){
        return value;
    }

    public static LedControlType getEnum(int value){
        for(LedControlType key : LedControlType.values()){
            if( key.getValue() == value ){
                return key;
            }
        }
        return null;
    }

    /**
     * When target_no is 0, the table is chosen by LED kind: STATE, SYSTEM_STATE_R or
     * SYSTEM_STATE_Y. Any other target_no uses convStPatTable for STATE only. Other combinations
     * return 0. Example: TWN_ON (5) with STATE gives 9 for target 0 and 7 otherwise.
     */
    public int getMonitorValue(LedKind led, int target_no){
        int val = 0;

        if(target_no == 0){
            switch (led){
                case STATE:
                    val = convStateTable[value];
                    break;
                case SYSTEM_STATE_R:
                    val = convStRedTable[value];
                    break;
                case SYSTEM_STATE_Y:
                    val = convStYellowTable[value];
                    break;
                default:
                    break;
            }
        }else{
            switch ( led ){
                case STATE:
                    val = convStPatTable[value];
                    break;
                default :
                    break;
            }
        }
        return val;
    }
}
