/*
 * Maps app id codes 0 to 14 to constants and to string names. Each constant's code indexes
 * stringValue, so the array order must follow the codes.
 */
package jp.co.velralio.advop.legacy.data;

public enum ApliIDKind {
    ANDROID_SOFT_KIND_COPY(0),
    ANDROID_SOFT_KIND_PRINTER(1),
    ANDROID_SOFT_KIND_SCANER(2),
    ANDROID_SOFT_KIND_FAX(3),
    ANDROID_SOFT_KIND_DOCUBOX(4),
    ANDROID_SOFT_KIND_BROUSER(5),
    ANDROID_SOFT_KIND_SETTING(6),
    ANDROID_SOFT_KIND_ERROR(7),
    ANDROID_SOFT_KIND_STATE(8),
    ANDROID_SOFT_KIND_SDK(9),
    ANDROID_SOFT_KIND_SP(10),
    ANDROID_SOFT_KIND_ALLJOBSTOP(11),
    ANDROID_SOFT_KIND_HOME(12),
    ANDROID_SOFT_KIND_NONE(13),
    ANDROID_SOFT_KIND_OTHER_APLI(14);

    /**
     * Several codes share "other_apli", so toString does not identify a single constant; for
     * example BROUSER (5) and HOME (12) both give it.
     */
    private final String[] stringValue = new String[]{
            "classiccopy", "classicprinter", "classicscanner", "classicfax",
            "documentserver", "other_apli", "machinefeatures", "other_apli",
            "other_apli", "other_apli", "other_apli", "other_apli",
            "other_apli", "other_apli", "other_apli"};

    private int value;
    private String strValue;
    private ApliIDKind(int value) {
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

    /**
     * Returns null for codes outside 0 to 14; there is no lookup by string.
     */
    public static ApliIDKind getEnum(int value) {
        for (ApliIDKind state : ApliIDKind.values()) {
            if (state.getValue() == value) {
                return state;
            }
        }
        return null;
    }

}
