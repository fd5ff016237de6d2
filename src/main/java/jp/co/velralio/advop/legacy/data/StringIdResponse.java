/*
 * Holds a string's bytes with its language and code ids, exposing each through a getter.
 */
package jp.co.velralio.advop.legacy.data;

public class StringIdResponse {
    private byte[] stringData;
    private int langId;
    private int codeId;

    public byte[] getStringData() {
        return stringData;
    }

    public int getLangId() {
        return langId;
    }

    public int getCodeId() {
        return codeId;
    }

}
