/*
 * Maps state information kinds between int codes 0 to 19 and lower-case string names. Each
 * constant's name is read from stringValue at its code, so the array order must match the codes.
 */
package jp.co.velralio.advop.legacy.data;

public enum StateInfoAplKind {
    SYS_STATE(0),
    JOB_STATE(1),
    JOB_HISTORY(2),
    SUPPLY_INFO(3),
    SYS_ERROR(4),
    PLOTTER_ERROR(5),
    SCANNER_ERROR(6),
    TONER_SUPPLY(7),
    STAPLE_SUPPLY(8),
    PUNCH_WASTE(9),
    PAPER_WASTE(10),
    DOOR_OPEN(11),
    DOC_CLEAR(12),
    STAPLE_WATSE(13),
    RING_WATSE(14),
    RING_PUNCH(15),
    PASTE_WASTE(16),
    CUT_WASTE(17),
    USED_TONER(18),
    NOP(19);

    /**
     * Names are distinct, so both getEnum lookups round-trip; STAPLE_WATSE and RING_WATSE carry
     * "staple_waste" and "ring_waste".
     */
    private final String[] stringValue = new String[]{
            "sys_state", "job_state", "job_history", "supply_info",
            "sys_error", "plotter_error", "scanner_error", "toner_supply",
            "staple_supply", "punch_waste", "paper_waste", "door_open",
            "doc_clear", "staple_waste", "ring_waste", "ring_punch",
            "paste_waste", "cut_waste", "used_toner", "nop"};

    private int value;
    private String strValue;

    private StateInfoAplKind(int value) {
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

    public static StateInfoAplKind getEnum(int value) {
        for (StateInfoAplKind state : StateInfoAplKind.values()) {
            if (state.getValue() == value) {
                return state;
            }
        }
        return null;
    }

    /**
     * Needs an exact, case-sensitive match: "door_open" returns DOOR_OPEN, while "DOOR_OPEN" or
     * "staple_watse" returns null.
     */
    public static StateInfoAplKind getEnum(String value) {
        for (StateInfoAplKind state : StateInfoAplKind.values()) {
            if (state.toString().equals(value) ) {
                return state;
            }
        }
        return null;
    }
}
