/*
 * Maps announcement kinds between int codes and lower-case string names; each constant's name is
 * taken from stringValue at the index of its code.
 */
package jp.co.velralio.advop.legacy.data;

public enum AnnounceAplKind {
    ECO(0),
    WEEKLY_CLEAR(1);

    private String[] stringValue = new String[] { "eco", "weekly_clear" };
    private int value;
    private String strValue;

    private AnnounceAplKind(int value) {
        this.value = value;
        this.strValue = stringValue[value];
    }

    public int getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        return strValue;
    }

    public static AnnounceAplKind getEnum(int value) {
        for (AnnounceAplKind state : AnnounceAplKind.values()) {
            if (state.value == value) {
                return state;
            }
        }
        return null;
    }

    /**
     * Matches by suffix, not equality: "clear" and "weekly_clear" both return WEEKLY_CLEAR, and
     * constants are tried in declaration order.
     */
    public static AnnounceAplKind getEnum(String value) {
        for (AnnounceAplKind state :AnnounceAplKind.values()) {
            if (state.strValue.endsWith(value)) {
                return state;
            }
        }
        return null;
    }

}
