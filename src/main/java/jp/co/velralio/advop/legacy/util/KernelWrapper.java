/*
 * Reads three single-character values from sysfs nodes under the panel power platform device and
 * combines them into one stand-alone flag. Each reader turns the first character into a digit and
 * maps anything outside its accepted range to -1, and readFromFile turns a missing or empty node
 * into a value that lands in that -1 case.
 */
package jp.co.velralio.advop.legacy.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class KernelWrapper {

    private static final String TAG = "LegacyUI";
    private static final String SDMODE_VALUE = "/sys/devices/platform/mfppanel_power/sdmode_n";
    private static final String POKUSB_VALUE = "/sys/devices/platform/mfppanel_power/pokusb";
    private static final String KEY_SPECIAL = "/sys/devices/platform/mfppanel_power/special";

    /**
     * True only when pokusb reads 0, sdmode_n reads 1 and special reads anything but 4; an
     * unreadable special node yields -1, which still passes its check.
     */
    public boolean readStandAlone() {
        // later values are only read while the earlier checks still pass
        boolean standAlone = readPokusb() == 0 && readSdmodeN() == 1 && readSpecialKey() != 4;
        Log.i(TAG, "[jkw]sa:" + standAlone);
        return standAlone;
    }

    private int readPokusb() {

        File comFile = new File(POKUSB_VALUE);

        char[] values = readFromFile(comFile);
        // Only the first character counts; a failed or empty read leaves a zero char, so 0 - '0' =
        // -48 and the switch returns -1.
        int valueInt = values[0] - '0';
        Log.e(TAG, "[G2]readPokusb(): pokusb:" + valueInt);
        Log.e(TAG, "[G2]readPokusb(): pokusb_path:" + POKUSB_VALUE);
        switch (valueInt) {
        case 0:
        case 1:
            return valueInt;
        default:
            return -1;
        }
    }

    private int readSdmodeN() {

        File comFile = new File(SDMODE_VALUE);
        char[] values = readFromFile(comFile);
        int valueInt = values[0] - '0';
        Log.e(TAG, "[G2]readSdmodeN(): sdmode:" + valueInt);
        Log.e(TAG, "[G2]readSdmodeN(): sdmode_path:" + SDMODE_VALUE);
        switch (valueInt) {
        case 0:
        case 1:
            return valueInt;
        default:
            return -1;
        }
    }

    private int readSpecialKey() {

        File comFile = new File(KEY_SPECIAL);
        char[] values = readFromFile(comFile);
        int valueInt = values[0] - '0';
        Log.e(TAG, "[G2]readSpecialKey(): special:" + valueInt);
        Log.e(TAG, "[G2]readSpecialKey(): special_path:" + KEY_SPECIAL);

        // Accepts 0 through 4, so a node holding 7 returns -1, the same as a failed read.
        if (valueInt >= 0 && valueInt <= 4) {
            return valueInt;
        } else {
            return -1;
        }
    }

    private char[] readFromFile(File comFile) {

        // At most two chars are read and callers look only at buf[0], so a node holding "10" is
        // read as 1.
        char[] buf = new char[2];
        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(new FileInputStream(comFile)));
            int len = br.read(buf);
            // read returns -1 at end of stream, so an empty node gets the same zeroed buffer as a
            // failed open.
            if (len <= 0) {
                buf[0] = 0x00;
                buf[1] = 0x00;
            }
        } catch (IOException e) {
            Log.e(TAG, "[jkw]read fail:" + comFile.getAbsolutePath());
            buf[0] = 0x00;
            buf[1] = 0x00;
        } finally {
            if (null != br) {
                try {
                    br.close();
                } catch (IOException e) {
                }
            }
        }

        return buf;
    }

    private Boolean writeFile(File file, String text) {

        BufferedWriter bw = null;
        try {
            // Opening a FileOutputStream truncates the file first; the close in finally flushes
            // the buffered text out to it.
            bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file)));
            bw.write(text);
            return true;
        } catch (IOException e) {
            Log.e(TAG, "[jkw]write fail:" + file.getAbsolutePath());
            return false;
        } finally {
            if (null != bw) {
                try {
                    bw.close();
                } catch (IOException e) {
                }
            }
        }
    }

}
