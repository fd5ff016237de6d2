/*
 * Maps the destination codes 0x00 to 0x06 to constants; getEnum scans all constants and returns
 * null for a code outside that range, such as 7.
 */
package jp.co.velralio.advop.legacy.data;

public enum Destination {
    DOM( 0x00 ),
    NA( 0x01 ),
    EU( 0x02 ),
    CHA( 0x03 ),
    TW( 0x04 ),
    AS( 0x05 ),
    KO( 0x06 );

    private int value;

    Destination(int value) {
        this.value = value;
    }

    public int getValue(){
        return value;
    }

    public static Destination getEnum(int value){
        for(Destination key : Destination.values()){
            if( key.value == value ){
                return key;
            }
        }
        return null;
    }
}
