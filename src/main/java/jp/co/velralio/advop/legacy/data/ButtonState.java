/*
 * Maps button codes to states: 1 is ON and 0 is Off, and getEnum returns null for any other code.
 */
package jp.co.velralio.advop.legacy.data;

public enum ButtonState {
    ON(1),
    Off(0);
    int value;

    ButtonState(int value) {
        this.value = value;
    }

    public int getValue(){
        return value;
    }

    public static ButtonState getEnum(int value){
        for(ButtonState key : ButtonState.values()){
            if( key.value == value ){
                return key;
            }
        }
        return null;
    }
}
