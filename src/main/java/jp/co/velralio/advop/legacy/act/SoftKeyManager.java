/*
 * Chooses the Android layout resource for the legacy UI's soft-key row. A single shared instance
 * first classifies the device into a layout class, in initialize, by checking which marker file
 * exists in the assets of a companion package. convertSoftKeyLayoutId then picks one of eight
 * kind-to-layout tables by that class and by the factory-mode flag, and remembers the last layout
 * it found. The same class decides whether the start button is enabled, and a separate rule
 * decides the user-tool button's visibility for each keyboard kind. Call initialize before
 * converting, because until then the class is UNKNOWN and the default table is used.
 */
package jp.co.velralio.advop.legacy.act;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.IOException;
import java.util.Arrays;

import jp.co.velralio.advop.legacy.R;
import jp.co.velralio.advop.legacy.data.Destination;
import jp.co.velralio.advop.legacy.data.SoftKeyBoardKind;

public class SoftKeyManager {

    /**
     * The shared instance starts with the EU destination and variablekey_5 as its layout, so
     * convertSoftKeyLayoutId returns that layout until some kind maps to a layout.
     */
    private final static SoftKeyManager instance =
            new SoftKeyManager(Destination.EU, R.layout.button_layout_variablekey_5);
    private final String LOG_TAG = "LegacyUIAct";

    /**
     * UNKNOWN means initialize has not run yet. Every value other than the three marker-driven
     * ones falls through to the default tables during conversion.
     */
    enum LUI_LAYOUT {
        UNKNOWN,
        WVGA_ALL_KEY,
        uWVGA_ALL_KEY,
        SVGA_ALL_KEY,
        WVGA_NON_INTERRUPT_KEY,
        WVGA_LP_ALL_KEY
    }

    /**
     * Decided by the first initialize call and kept afterwards. Every path through that call
     * leaves it at a value other than UNKNOWN.
     */
    LUI_LAYOUT luiSoftKeyLayout = LUI_LAYOUT.UNKNOWN;

    /**
     * Kept only for callers. Nothing in this class reads it when picking a layout.
     */
    Destination destination;
    /**
     * Holds the last layout found by convertSoftKeyLayoutId. A kind with no entry leaves it
     * unchanged.
     */
    int softKeyLayoutId;
    /**
     * Selects the factory_ layout tables. It is read on every conversion, so set it before calling
     * convertSoftKeyLayoutId.
     */
    boolean factoryMode = false;

    private SoftKeyManager(Destination destination, int softKeyLayoutId) {
        this.softKeyLayoutId = softKeyLayoutId;
        this.destination = destination;
    }

    public static SoftKeyManager getInstance() {
        return instance;
    }

    public Destination getDestination() {
        return destination;
    }

    public void setDestination(Destination destination) {
        this.destination = destination;
    }

    public int getSoftKeyId() {
        return softKeyLayoutId;
    }

    public boolean isFactoryMode() {
        return factoryMode;
    }

    public void setFactoryMode(boolean factoryMode) {
        this.factoryMode = factoryMode;
    }

    /**
     * These are the asset folder and marker file names looked up in the companion package. Only
     * the presence of a file counts; its contents are never read.
     */
    final String LUI_LAYOUT_DIR = "lcd_size";
    final String LCD_SIZE_uWVGA_FILE = "lcd_uwvga.txt";
    final String WIDE_MACHINE_FILE = "wide_machine.txt";
    final String LOW_FUNCTION_PRINTER_FILE = "low_function_printer.txt";

    /**
     * Decides luiSoftKeyLayout from the companion package's marker files. Only the first call does
     * any work.
     */
    public void initialize(Context context) {
        Log.i(LOG_TAG, "initialize SoftKeyManager");
        if (luiSoftKeyLayout != LUI_LAYOUT.UNKNOWN) {
            Log.i(LOG_TAG, "luiSoftKeyLayout has already been set:" + luiSoftKeyLayout);
        } else {
            // Set before any lookup so that every early exit, including a null context or a failed
            // asset listing, leaves WVGA_ALL_KEY. Because the field is then no longer UNKNOWN, a
            // later call with a valid context will not retry the lookup.
            luiSoftKeyLayout = LUI_LAYOUT.WVGA_ALL_KEY;
            if (context != null) {
                // Legacy UI Data Get context
                Context LUIDataContext;
                try {
                    // The marker files live in the assets of the separate legacydata package, not
                    // in this app. If that package is absent, or signed otherwise than this app,
                    // the method returns with WVGA_ALL_KEY.
                    LUIDataContext = context.createPackageContext("jp.co.velralio.advop.legacydata",
                            Context.CONTEXT_IGNORE_SECURITY | Context.CONTEXT_INCLUDE_CODE);
                    if (context.getPackageManager().checkSignatures(context.getPackageName(),
                            "jp.co.velralio.advop.legacydata") != PackageManager.SIGNATURE_MATCH) {
                        return;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    Log.i(LOG_TAG, "setLcdSize getContext failed " + e.getMessage());
                    return;
                }
                try {

                    // Lists the names directly under lcd_size in the companion package's assets. A
                    // null or empty listing keeps WVGA_ALL_KEY.
                    String[] files = LUIDataContext.getResources().getAssets().list(LUI_LAYOUT_DIR);
                    if (files == null || files.length == 0) {
                        Log.i(LOG_TAG, "[SoftKey]no file:" + LUI_LAYOUT_DIR);
                    } else if (Arrays.asList(files).contains(LCD_SIZE_uWVGA_FILE)) {
                        Log.i(LOG_TAG, "EXIST lcdsizeFile:" + LUI_LAYOUT_DIR + "/"
                                + LCD_SIZE_uWVGA_FILE);
                        luiSoftKeyLayout = LUI_LAYOUT.uWVGA_ALL_KEY;
                    } else if (Arrays.asList(files).contains(WIDE_MACHINE_FILE)) {
                        Log.i(LOG_TAG, "EXIST lcdsizeFile:" + LUI_LAYOUT_DIR + "/"
                                + WIDE_MACHINE_FILE);
                        luiSoftKeyLayout = LUI_LAYOUT.WVGA_NON_INTERRUPT_KEY;
                    } else if (Arrays.asList(files).contains(LOW_FUNCTION_PRINTER_FILE)) {
                        Log.i(LOG_TAG, "EXIST lcdsizeFile:" + LUI_LAYOUT_DIR + "/"
                                + LOW_FUNCTION_PRINTER_FILE);
                        luiSoftKeyLayout = LUI_LAYOUT.WVGA_LP_ALL_KEY;
                    } else {
                        Log.i(LOG_TAG, "Not Found lcdsizeFile:" + luiSoftKeyLayout);
                        luiSoftKeyLayout = LUI_LAYOUT.WVGA_ALL_KEY;
                    }
                } catch (IOException e) {
                    // A failed listing keeps the WVGA_ALL_KEY set above.
                    Log.i(LOG_TAG, "setLcdSize IOException " + e.getMessage());
                }
            } else {
                Log.w(LOG_TAG, "setLcdSize context is null");
            }
        }
    }

    /**
     * Returns the layout for a keyboard kind. factoryMode chooses between the factory and normal
     * tables, and luiSoftKeyLayout chooses the variant within them; UNKNOWN and WVGA_ALL_KEY both
     * use the default table. A kind missing from the chosen table yields -1, which is not stored,
     * so the previous layout comes back. For example, with factory mode off and the WIDE class,
     * USER_TOOL gives variablekey_4, and a later unmapped kind returns variablekey_4 again.
     */
    public int convertSoftKeyLayoutId(SoftKeyBoardKind keyKind) {
        int res = -1;
        if (factoryMode) {
            if (luiSoftKeyLayout == LUI_LAYOUT.uWVGA_ALL_KEY) {
                res = convertSoftKeyboardEnum2IdFactoryuWVGA(keyKind);
            } else if (luiSoftKeyLayout == LUI_LAYOUT.WVGA_NON_INTERRUPT_KEY) {
                res = convertSoftKeyboardEnum2IdFactoryWIDE(keyKind);
            } else if (luiSoftKeyLayout == LUI_LAYOUT.WVGA_LP_ALL_KEY) {
                res = convertSoftKeyboardEnum2IdFactoryLP(keyKind);
            } else {
                res = convertSoftKeyboardEnum2IdFactory(keyKind);
            }

        } else {
            if (luiSoftKeyLayout == LUI_LAYOUT.uWVGA_ALL_KEY) {
                res = convertSoftKeyboardEnum2IduWVGA(keyKind);
            } else if (luiSoftKeyLayout == LUI_LAYOUT.WVGA_NON_INTERRUPT_KEY) {
                res = convertSoftKeyboardEnum2IdWIDE(keyKind);
            } else if (luiSoftKeyLayout == LUI_LAYOUT.WVGA_LP_ALL_KEY) {
                res = convertSoftKeyboardEnum2IdLP(keyKind);
            } else {
                res = convertSoftKeyboardEnum2Id(keyKind);
            }
        }
        // Android layout resource ids are positive, so this only filters out the -1 no-entry
        // result.
        if (res > 0) {
            softKeyLayoutId = res;
        }
        return softKeyLayoutId;
    }

    /**
     * Disables the start button only for the low-function printer class. The key kind is not
     * consulted, so every kind gets the same answer.
     */
    public boolean getStartButtonEnable(SoftKeyBoardKind keyKind) {
        boolean isStartButtonEnable = true;

        // on Low Functional Printer
        if (luiSoftKeyLayout == LUI_LAYOUT.WVGA_LP_ALL_KEY) {
            isStartButtonEnable = false;
        }
        return isStartButtonEnable;
    }

    /**
     * Default normal table, used for WVGA_ALL_KEY and for UNKNOWN before initialize. Each group of
     * kinds gets one layout, with ERROR, STATE and HOME sharing variablekey_5. A kind not listed,
     * including null, returns -1.
     */
    private int convertSoftKeyboardEnum2Id(SoftKeyBoardKind keyKind) {
        int res = -1;
        if (keyKind == SoftKeyBoardKind.COPY || keyKind == SoftKeyBoardKind.SDK) {
            res = R.layout.button_layout_variablekey_7;
        } else if (keyKind == SoftKeyBoardKind.SP) {
            res = R.layout.button_layout_variablekey_8;
        } else if (keyKind == SoftKeyBoardKind.ALL_JOB_STOP) {
            res = R.layout.button_layout_variablekey_1;
        } else if (keyKind == SoftKeyBoardKind.PRINTER
                || keyKind == SoftKeyBoardKind.SCANNER
                || keyKind == SoftKeyBoardKind.FAX
                || keyKind == SoftKeyBoardKind.DOCUMENTBOX) {
            res = R.layout.button_layout_variablekey_2;
        } else if (keyKind == SoftKeyBoardKind.BROWSER) {
            res = R.layout.button_layout_variablekey_3;
        } else if (keyKind == SoftKeyBoardKind.USER_TOOL) {
            res = R.layout.button_layout_variablekey_4;
        } else if (keyKind == SoftKeyBoardKind.ERROR || keyKind == SoftKeyBoardKind.STATE) {
            res = R.layout.button_layout_variablekey_5;
        } else if (keyKind == SoftKeyBoardKind.HOME) {
            res = R.layout.button_layout_variablekey_5;
        }
        return res;
    }

    /**
     * Factory counterpart of the default table, with the same grouping and factory_ layouts.
     */
    private int convertSoftKeyboardEnum2IdFactory(SoftKeyBoardKind keyKind) {
        int res = -1;
        if (keyKind == SoftKeyBoardKind.COPY || keyKind == SoftKeyBoardKind.SDK) {
            res = R.layout.button_layout_variablekey_factory_7;
        } else if (keyKind == SoftKeyBoardKind.SP) {
            res = R.layout.button_layout_variablekey_factory_8;
        } else if (keyKind == SoftKeyBoardKind.ALL_JOB_STOP) {
            res = R.layout.button_layout_variablekey_factory_1;
        } else if (keyKind == SoftKeyBoardKind.PRINTER
                || keyKind == SoftKeyBoardKind.SCANNER
                || keyKind == SoftKeyBoardKind.FAX
                || keyKind == SoftKeyBoardKind.DOCUMENTBOX) {
            res = R.layout.button_layout_variablekey_factory_2;
        } else if (keyKind == SoftKeyBoardKind.BROWSER) {
            res = R.layout.button_layout_variablekey_factory_3;
        } else if (keyKind == SoftKeyBoardKind.USER_TOOL) {
            res = R.layout.button_layout_variablekey_factory_4;
        } else if (keyKind == SoftKeyBoardKind.ERROR || keyKind == SoftKeyBoardKind.STATE) {
            res = R.layout.button_layout_variablekey_factory_5;
        } else if (keyKind == SoftKeyBoardKind.HOME) {
            res = R.layout.button_layout_variablekey_factory_5;
        }
        return res;
    }

    /**
     * uWVGA table with the same grouping as the default table, each layout in its _uwvga form.
     */
    private int convertSoftKeyboardEnum2IduWVGA(SoftKeyBoardKind keyKind) {
        int res = -1;
        if (keyKind == SoftKeyBoardKind.COPY || keyKind == SoftKeyBoardKind.SDK) {
            res = R.layout.button_layout_variablekey_7_uwvga;
        } else if (keyKind == SoftKeyBoardKind.SP) {
            res = R.layout.button_layout_variablekey_8_uwvga;
        } else if (keyKind == SoftKeyBoardKind.ALL_JOB_STOP) {
            res = R.layout.button_layout_variablekey_1_uwvga;
        } else if (keyKind == SoftKeyBoardKind.PRINTER
                || keyKind == SoftKeyBoardKind.SCANNER
                || keyKind == SoftKeyBoardKind.FAX
                || keyKind == SoftKeyBoardKind.DOCUMENTBOX) {
            res = R.layout.button_layout_variablekey_2_uwvga;
        } else if (keyKind == SoftKeyBoardKind.BROWSER) {
            res = R.layout.button_layout_variablekey_3_uwvga;
        } else if (keyKind == SoftKeyBoardKind.USER_TOOL) {
            res = R.layout.button_layout_variablekey_4_uwvga;
        } else if (keyKind == SoftKeyBoardKind.ERROR || keyKind == SoftKeyBoardKind.STATE) {
            res = R.layout.button_layout_variablekey_5_uwvga;
        } else if (keyKind == SoftKeyBoardKind.HOME) {
            res = R.layout.button_layout_variablekey_5_uwvga;
        }
        return res;
    }

    /**
     * Factory uWVGA table with the same grouping, using factory _uwvga layouts.
     */
    private int convertSoftKeyboardEnum2IdFactoryuWVGA(SoftKeyBoardKind keyKind) {
        int res = -1;
        if (keyKind == SoftKeyBoardKind.COPY || keyKind == SoftKeyBoardKind.SDK) {
            res = R.layout.button_layout_variablekey_factory_7_uwvga;
        } else if (keyKind == SoftKeyBoardKind.SP) {
            res = R.layout.button_layout_variablekey_factory_8_uwvga;
        } else if (keyKind == SoftKeyBoardKind.ALL_JOB_STOP) {
            res = R.layout.button_layout_variablekey_factory_1_uwvga;
        } else if (keyKind == SoftKeyBoardKind.PRINTER
                || keyKind == SoftKeyBoardKind.SCANNER
                || keyKind == SoftKeyBoardKind.FAX
                || keyKind == SoftKeyBoardKind.DOCUMENTBOX) {
            res = R.layout.button_layout_variablekey_factory_2_uwvga;
        } else if (keyKind == SoftKeyBoardKind.BROWSER) {
            res = R.layout.button_layout_variablekey_factory_3_uwvga;
        } else if (keyKind == SoftKeyBoardKind.USER_TOOL) {
            res = R.layout.button_layout_variablekey_factory_4_uwvga;
        } else if (keyKind == SoftKeyBoardKind.ERROR || keyKind == SoftKeyBoardKind.STATE) {
            res = R.layout.button_layout_variablekey_factory_5_uwvga;
        } else if (keyKind == SoftKeyBoardKind.HOME) {
            res = R.layout.button_layout_variablekey_factory_5_uwvga;
        }
        return res;
    }

    /**
     * Wide-machine table. The copy, SP, function-key and browser groups get _wide layouts, while
     * ALL_JOB_STOP, USER_TOOL and the ERROR/HOME/STATE group reuse the default-table layouts.
     */
    private int convertSoftKeyboardEnum2IdWIDE(SoftKeyBoardKind keyKind) {
        int res = -1;
        if (keyKind == SoftKeyBoardKind.COPY || keyKind == SoftKeyBoardKind.SDK) {
            res = R.layout.button_layout_variablekey_7_wide;
        } else if (keyKind == SoftKeyBoardKind.SP) {
            res = R.layout.button_layout_variablekey_8_wide;
        } else if (keyKind == SoftKeyBoardKind.ALL_JOB_STOP) {
            res = R.layout.button_layout_variablekey_1;
        } else if (keyKind == SoftKeyBoardKind.PRINTER
                || keyKind == SoftKeyBoardKind.SCANNER
                || keyKind == SoftKeyBoardKind.FAX
                || keyKind == SoftKeyBoardKind.DOCUMENTBOX) {
            res = R.layout.button_layout_variablekey_2_wide;
        } else if (keyKind == SoftKeyBoardKind.BROWSER) {
            res = R.layout.button_layout_variablekey_3_wide;
        } else if (keyKind == SoftKeyBoardKind.USER_TOOL) {
            res = R.layout.button_layout_variablekey_4;
        } else if (keyKind == SoftKeyBoardKind.ERROR || keyKind == SoftKeyBoardKind.HOME
                || keyKind == SoftKeyBoardKind.STATE) {
            res = R.layout.button_layout_variablekey_5;
        }
        return res;
    }

    /**
     * Factory wide table, mirroring the normal wide table: _wide forms for four groups and plain
     * factory layouts for the rest.
     */
    private int convertSoftKeyboardEnum2IdFactoryWIDE(SoftKeyBoardKind keyKind) {
        int res = -1;
        if (keyKind == SoftKeyBoardKind.COPY || keyKind == SoftKeyBoardKind.SDK) {
            res = R.layout.button_layout_variablekey_factory_7_wide;
        } else if (keyKind == SoftKeyBoardKind.SP) {
            res = R.layout.button_layout_variablekey_factory_8_wide;
        } else if (keyKind == SoftKeyBoardKind.ALL_JOB_STOP) {
            res = R.layout.button_layout_variablekey_factory_1;
        } else if (keyKind == SoftKeyBoardKind.PRINTER
                || keyKind == SoftKeyBoardKind.SCANNER
                || keyKind == SoftKeyBoardKind.FAX
                || keyKind == SoftKeyBoardKind.DOCUMENTBOX) {
            res = R.layout.button_layout_variablekey_factory_2_wide;
        } else if (keyKind == SoftKeyBoardKind.BROWSER) {
            res = R.layout.button_layout_variablekey_factory_3_wide;
        } else if (keyKind == SoftKeyBoardKind.USER_TOOL) {
            res = R.layout.button_layout_variablekey_factory_4;
        } else if (keyKind == SoftKeyBoardKind.ERROR || keyKind == SoftKeyBoardKind.HOME
                || keyKind == SoftKeyBoardKind.STATE) {
            res = R.layout.button_layout_variablekey_factory_5;
        }
        return res;
    }

    /**
     * Low-function printer table. It uses mostly _uwvga layouts and a dedicated _lp layout for the
     * printer, scanner, fax and document-box group. BROWSER shares the ALL_JOB_STOP layout, so no
     * variablekey_3 form is used here.
     */
    private int convertSoftKeyboardEnum2IdLP(SoftKeyBoardKind keyKind) {
        int res = -1;
        if (keyKind == SoftKeyBoardKind.COPY || keyKind == SoftKeyBoardKind.SDK) {
            res = R.layout.button_layout_variablekey_7_uwvga;
        } else if (keyKind == SoftKeyBoardKind.SP) {
            res = R.layout.button_layout_variablekey_8_uwvga;
        } else if (keyKind == SoftKeyBoardKind.ALL_JOB_STOP
                || keyKind == SoftKeyBoardKind.BROWSER) {
            res = R.layout.button_layout_variablekey_1_uwvga;
        } else if (keyKind == SoftKeyBoardKind.PRINTER
                || keyKind == SoftKeyBoardKind.SCANNER
                || keyKind == SoftKeyBoardKind.FAX
                || keyKind == SoftKeyBoardKind.DOCUMENTBOX) {
            res = R.layout.button_layout_variablekey_2_lp;
        } else if (keyKind == SoftKeyBoardKind.USER_TOOL) {
            res = R.layout.button_layout_variablekey_4_uwvga;
        } else if (keyKind == SoftKeyBoardKind.ERROR || keyKind == SoftKeyBoardKind.HOME
                || keyKind == SoftKeyBoardKind.STATE) {
            res = R.layout.button_layout_variablekey_5_uwvga;
        }
        return res;
    }

    /**
     * Factory low-function table, with the same _uwvga and _lp split as the normal one, except
     * that BROWSER has its own factory_3_uwvga layout.
     */
    private int convertSoftKeyboardEnum2IdFactoryLP(SoftKeyBoardKind keyKind) {
        int res = -1;
        if (keyKind == SoftKeyBoardKind.COPY || keyKind == SoftKeyBoardKind.SDK) {
            res = R.layout.button_layout_variablekey_factory_7_uwvga;
        } else if (keyKind == SoftKeyBoardKind.SP) {
            res = R.layout.button_layout_variablekey_factory_8_uwvga;
        } else if (keyKind == SoftKeyBoardKind.ALL_JOB_STOP) {
            res = R.layout.button_layout_variablekey_factory_1_uwvga;
        } else if (keyKind == SoftKeyBoardKind.PRINTER
                || keyKind == SoftKeyBoardKind.SCANNER
                || keyKind == SoftKeyBoardKind.FAX
                || keyKind == SoftKeyBoardKind.DOCUMENTBOX) {
            res = R.layout.button_layout_variablekey_factory_2_lp;
        } else if (keyKind == SoftKeyBoardKind.BROWSER) {
            res = R.layout.button_layout_variablekey_factory_3_uwvga;
        } else if (keyKind == SoftKeyBoardKind.USER_TOOL) {

            res = R.layout.button_layout_variablekey_factory_4_uwvga;
        } else if (keyKind == SoftKeyBoardKind.ERROR || keyKind == SoftKeyBoardKind.HOME
                || keyKind == SoftKeyBoardKind.STATE) {
            res = R.layout.button_layout_variablekey_factory_5_uwvga;
        }
        return res;
    }

    /**
     * Returns false for SP, ALL_JOB_STOP, STATE and HOME and true for USER_TOOL, whatever the
     * caller passed. For any other kind, such as COPY, the caller's isInnerState is returned
     * unchanged.
     */
    public boolean isUserToolButtonVisible(boolean isInnerState, SoftKeyBoardKind keyboardKind) {
        if (keyboardKind == SoftKeyBoardKind.SP
            || keyboardKind == SoftKeyBoardKind.ALL_JOB_STOP
            || keyboardKind == SoftKeyBoardKind.STATE
            || keyboardKind == SoftKeyBoardKind.HOME) {
            isInnerState = false;
        } else if (keyboardKind == SoftKeyBoardKind.USER_TOOL) {
            isInnerState = true;
        }
        return isInnerState;
    }
}
