/*
 * Maps soft keyboard kind codes 0 to 12 to constants. getEnum returns null for any other code,
 * such as 13, and ActivityInterfaceImpl then skips the keyboard change.
 */
package jp.co.velralio.advop.legacy.data;

public enum SoftKeyBoardKind {
    COPY(0),
    PRINTER(1),
    SCANNER(2),
    FAX(3),
    DOCUMENTBOX(4),
    BROWSER(5),
    USER_TOOL(6),
    ERROR(7),
    STATE(8),
    SDK(9),
    SP(10),
    ALL_JOB_STOP(11),
    HOME(12);

    private int value;
    private SoftKeyBoardKind(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }


    public static SoftKeyBoardKind getEnum(int value) {
        for (SoftKeyBoardKind state : SoftKeyBoardKind.values()) {
            if (state.getValue() == value) {
                return state;
            }
        }
        return null;
    }

}
