package jp.co.velralio.advop.legacy;

/**
 * 自動生成のリソースIDクラス.
 */
public final class R {
    /**
     * ID リソースID class <br>
     * 参照方法:findViewById(R.id.ID);
     */
    public static final class id {
        public static final int btnprogrambt = 0x7f0a0052;
        public static final int btnreset = 0x7f0a0001;
        public static final int btnsmple = 0x7f0a0056;
        public static final int btnstart = 0x7f0a004d;
        public static final int btnstartpre = 0x7f0a0058;
        public static final int btntenkey0 = 0x7f0a0020;
        public static final int btntenkey1 = 0x7f0a0004;
        public static final int btntenkey2 = 0x7f0a0006;
        public static final int btntenkey3 = 0x7f0a0009;
        public static final int btntenkey4 = 0x7f0a000c;
        public static final int btntenkey5 = 0x7f0a000f;
        public static final int btntenkey6 = 0x7f0a0012;
        public static final int btntenkey7 = 0x7f0a0015;
        public static final int btntenkey8 = 0x7f0a0018;
        public static final int btntenkey9 = 0x7f0a001b;
        public static final int btntenkey_ast = 0x7f0a001e;
        public static final int btntenkey_clr = 0x7f0a0025;
        public static final int btntenkey_sha = 0x7f0a0022;
        public static final int btnusertool = 0x7f0a0003;
        public static final int btnwarikomibt = 0x7f0a0054;
        public static final int button1 = 0x7f0a005f;
        public static final int imageView1 = 0x7f0a005a;
        public static final int image_background = 0x7f0a0069;
        public static final int image_frame = 0x7f0a006b;
        public static final int image_machinescreen = 0x7f0a006a;
        public static final int image_starteffect = 0x7f0a004c;
        public static final int image_startled_green = 0x7f0a004e;
        public static final int image_startled_red = 0x7f0a004f;
        public static final int lui_interrupt = 0x7f0a0055;
        public static final int lui_program = 0x7f0a0053;
        public static final int lui_reset = 0x7f0a0002;
        public static final int lui_simple = 0x7f0a0057;
        public static final int lui_start = 0x7f0a0050;
        public static final int lui_startpre = 0x7f0a0059;
        public static final int myrectangle_view = 0x7f0a0064;
        public static final int num10Kpop0 = 0x7f0a0045;
        public static final int num10Kpop1 = 0x7f0a0029;
        public static final int num10Kpop2 = 0x7f0a002b;
        public static final int num10Kpop3 = 0x7f0a002e;
        public static final int num10Kpop4 = 0x7f0a0031;
        public static final int num10Kpop5 = 0x7f0a0034;
        public static final int num10Kpop6 = 0x7f0a0037;
        public static final int num10Kpop7 = 0x7f0a003a;
        public static final int num10Kpop8 = 0x7f0a003d;
        public static final int num10Kpop9 = 0x7f0a0040;
        public static final int num10KpopA = 0x7f0a0043;
        public static final int num10KpopC = 0x7f0a004a;
        public static final int num10KpopS = 0x7f0a0047;
        public static final int numtenkey0 = 0x7f0a0021;
        public static final int numtenkey1 = 0x7f0a0005;
        public static final int numtenkey2 = 0x7f0a0007;
        public static final int numtenkey3 = 0x7f0a000a;
        public static final int numtenkey4 = 0x7f0a000d;
        public static final int numtenkey5 = 0x7f0a0010;
        public static final int numtenkey6 = 0x7f0a0013;
        public static final int numtenkey7 = 0x7f0a0016;
        public static final int numtenkey8 = 0x7f0a0019;
        public static final int numtenkey9 = 0x7f0a001c;
        public static final int numtenkeyast = 0x7f0a001f;
        public static final int numtenkeyclr = 0x7f0a0026;
        public static final int numtenkeysha = 0x7f0a0023;
        public static final int textView1 = 0x7f0a005b;
        public static final int textView2 = 0x7f0a005c;
        public static final int touchlayer = 0x7f0a0067;
        public static final int view_lcd = 0x7f0a0066;
        public static final int view_lcd_layout = 0x7f0a0065;
        public static final int TextView01 = 0x7f0a005d;
        public static final int TextView02 = 0x7f0a005e;
        public static final int layout = 0x7f0a0068;
        public static final int layout_baselayout = 0x7f0a0060;
        public static final int layout_changekey_parent = 0x7f0a0062;
        public static final int layout_lcdlayer = 0x7f0a0063;
        public static final int layout_tenkey_parent = 0x7f0a0061;
        public static final int layout_tenkeylayer = 0x7f0a0000;
        public static final int layout_variablekeylayer = 0x7f0a0051;
        public static final int alphtenkeysha = 0x7f0a0024;
        public static final int alphtenkey2 = 0x7f0a0008;
        public static final int alphtenkey3 = 0x7f0a000b;
        public static final int alphtenkey4 = 0x7f0a000e;
        public static final int alphtenkey5 = 0x7f0a0011;
        public static final int alphtenkey6 = 0x7f0a0014;
        public static final int alphtenkey7 = 0x7f0a0017;
        public static final int alphtenkey8 = 0x7f0a001a;
        public static final int alphtenkey9 = 0x7f0a001d;
        public static final int alphtenkeyclr = 0x7f0a0027;
        public static final int alp10Kpop2 = 0x7f0a002c;
        public static final int alp10Kpop3 = 0x7f0a002f;
        public static final int alp10Kpop4 = 0x7f0a0032;
        public static final int alp10Kpop5 = 0x7f0a0035;
        public static final int alp10Kpop6 = 0x7f0a0038;
        public static final int alp10Kpop7 = 0x7f0a003b;
        public static final int alp10Kpop8 = 0x7f0a003e;
        public static final int alp10Kpop9 = 0x7f0a0041;
        public static final int alp10KpopS = 0x7f0a0048;
        public static final int alp10KpopC = 0x7f0a004b;
        public static final int btn10Kpop0 = 0x7f0a0044;
        public static final int btn10Kpop1 = 0x7f0a0028;
        public static final int btn10Kpop2 = 0x7f0a002a;
        public static final int btn10Kpop3 = 0x7f0a002d;
        public static final int btn10Kpop4 = 0x7f0a0030;
        public static final int btn10Kpop5 = 0x7f0a0033;
        public static final int btn10Kpop6 = 0x7f0a0036;
        public static final int btn10Kpop7 = 0x7f0a0039;
        public static final int btn10Kpop8 = 0x7f0a003c;
        public static final int btn10Kpop9 = 0x7f0a003f;
        public static final int btn10KpopA = 0x7f0a0042;
        public static final int btn10KpopC = 0x7f0a0049;
        public static final int btn10KpopS = 0x7f0a0046;
        public static final int listview_background_shape = 0x7f0a006c;
    }

    /**
     * 文字列リソースID class <br>
     * 参照方法:getString (R.string.ID);
     */
    public static final class string {
        public static final int app_name = 0x7f080000;
        public static final int lui_reset = 0x7f080001;
        public static final int lui_startpre = 0x7f080002;
        public static final int lui_start = 0x7f080003;
        public static final int lui_program = 0x7f080004;
        public static final int lui_interrupt = 0x7f080005;
        public static final int lui_simple = 0x7f080006;
        public static final int stateInfoApl_action = 0x7f080007;
        public static final int alph_tenkey2 = 0x7f08000a;
        public static final int alph_tenkey3 = 0x7f08000c;
        public static final int alph_tenkey4 = 0x7f08000e;
        public static final int alph_tenkey5 = 0x7f080010;
        public static final int alph_tenkey6 = 0x7f080012;
        public static final int alph_tenkey7 = 0x7f080014;
        public static final int alph_tenkey8 = 0x7f080016;
        public static final int alph_tenkey9 = 0x7f080018;
        public static final int num_tenkey0 = 0x7f080019;
        public static final int num_tenkey1 = 0x7f080008;
        public static final int num_tenkey2 = 0x7f080009;
        public static final int num_tenkey3 = 0x7f08000b;
        public static final int num_tenkey4 = 0x7f08000d;
        public static final int num_tenkey5 = 0x7f08000f;
        public static final int num_tenkey6 = 0x7f080011;
        public static final int num_tenkey7 = 0x7f080013;
        public static final int num_tenkey8 = 0x7f080015;
        public static final int num_tenkey9 = 0x7f080017;
        public static final int num_tenkeyast = 0x7f08001a;
        public static final int talkback_tenkeyclr = 0x7f080029;
        public static final int talkback_tenkey1 = 0x7f08001f;
        public static final int talkback_tenkey2 = 0x7f080020;
        public static final int talkback_tenkey3 = 0x7f080021;
        public static final int talkback_tenkey4 = 0x7f080022;
        public static final int talkback_tenkey5 = 0x7f080023;
        public static final int talkback_tenkey6 = 0x7f080024;
        public static final int talkback_tenkey7 = 0x7f080025;
        public static final int talkback_tenkey8 = 0x7f080026;
        public static final int talkback_tenkey9 = 0x7f080027;
        public static final int talkback_tenkey0 = 0x7f080028;
        public static final int num_tenkeysha = 0x7f08001b;
        public static final int alph_tenkeyshaDOM = 0x7f08001c;
        public static final int alph_tenkeyclrDOM = 0x7f08001e;
        public static final int num_tenkeyclr = 0x7f08001d;
        public static final int talk_back_err = 0x7f08002a;
        public static final int talk_outof = 0x7f08002b;
        public static final int widget_name = 0x7f08002c;
        public static final int ErrorDialog_Title = 0x7f08002d;
        public static final int ErrorDialog_Message1 = 0x7f08002e;
        public static final int ErrorDialog_Message2 = 0x7f08002f;
        public static final int ErrorDialog2_Title = 0x7f080030;
        public static final int ErrorDialog2_Message1 = 0x7f080031;
        public static final int ErrorDialog2_Message2 = 0x7f080032;
        public static final int ErrorDialog3_Title = 0x7f080033;
        public static final int ErrorDialog3_Message1 = 0x7f080034;
        public static final int ErrorDialog3_Message2 = 0x7f080035;
        public static final int ErrorDialog3_Message3 = 0x7f080036;
        public static final int ErrorDialog3_Button = 0x7f080037;
    }

    /**
     * 数字リソースID
     */
    public static final class integer {
        public static final int default_lcd_witdh = 0x7f070000;
        public static final int default_lcd_height = 0x7f070001;
        public static final int offset_x = 0x7f070002;
        public static final int offset_y = 0x7f070003;
    }

    /**
     * レイアウトリソースID class <br>
     * 参照方法:R.layout.ID;
     */
    public static final class layout {
        public static final int main = 0x7f03002e;
        public static final int widget_main = 0x7f03002f;
        public static final int button_layout_tenkey = 0x7f030000;
        public static final int button_layout_variablekey_1 = 0x7f030001;
        public static final int button_layout_variablekey_1_uwvga = 0x7f030002;
        public static final int button_layout_variablekey_2 = 0x7f030003;
        public static final int button_layout_variablekey_2_lp = 0x7f030004;
        public static final int button_layout_variablekey_2_uwvga = 0x7f030005;
        public static final int button_layout_variablekey_2_wide = 0x7f030006;
        public static final int button_layout_variablekey_3 = 0x7f030007;
        public static final int button_layout_variablekey_3_uwvga = 0x7f030008;
        public static final int button_layout_variablekey_3_wide = 0x7f030009;
        public static final int button_layout_variablekey_4 = 0x7f03000a;
        public static final int button_layout_variablekey_4_uwvga = 0x7f03000b;
        public static final int button_layout_variablekey_5 = 0x7f03000c;
        public static final int button_layout_variablekey_5_uwvga = 0x7f03000d;
        public static final int button_layout_variablekey_6 = 0x7f03000e;
        public static final int button_layout_variablekey_6_uwvga = 0x7f03000f;
        public static final int button_layout_variablekey_7 = 0x7f030010;
        public static final int button_layout_variablekey_7_uwvga = 0x7f030011;
        public static final int button_layout_variablekey_7_wide = 0x7f030012;
        public static final int button_layout_variablekey_8 = 0x7f030013;
        public static final int button_layout_variablekey_8_uwvga = 0x7f030014;
        public static final int button_layout_variablekey_8_wide = 0x7f030015;
        public static final int button_layout_variablekey_factory_1 = 0x7f030016;
        public static final int button_layout_variablekey_factory_1_uwvga = 0x7f030017;
        public static final int button_layout_variablekey_factory_2 = 0x7f030018;
        public static final int button_layout_variablekey_factory_2_lp = 0x7f030019;
        public static final int button_layout_variablekey_factory_2_uwvga = 0x7f03001a;
        public static final int button_layout_variablekey_factory_2_wide = 0x7f03001b;
        public static final int button_layout_variablekey_factory_3 = 0x7f03001c;
        public static final int button_layout_variablekey_factory_3_uwvga = 0x7f03001d;
        public static final int button_layout_variablekey_factory_3_wide = 0x7f03001e;
        public static final int button_layout_variablekey_factory_4 = 0x7f03001f;
        public static final int button_layout_variablekey_factory_4_uwvga = 0x7f030020;
        public static final int button_layout_variablekey_factory_5 = 0x7f030021;
        public static final int button_layout_variablekey_factory_5_uwvga = 0x7f030022;
        public static final int button_layout_variablekey_factory_6 = 0x7f030023;
        public static final int button_layout_variablekey_factory_6_uwvga = 0x7f030024;
        public static final int button_layout_variablekey_factory_7 = 0x7f030025;
        public static final int button_layout_variablekey_factory_7_uwvga = 0x7f030026;
        public static final int button_layout_variablekey_factory_7_wide = 0x7f030027;
        public static final int button_layout_variablekey_factory_8 = 0x7f030028;
        public static final int button_layout_variablekey_factory_8_uwvga = 0x7f030029;
        public static final int button_layout_variablekey_factory_8_wide = 0x7f03002a;
        public static final int error_dialog = 0x7f03002b;
        public static final int error_dialog_2 = 0x7f03002c;
        public static final int error_dialog_3 = 0x7f03002d;
    }

    /**
     * 色番号リソースID class <br>
     * 参照方法:R.color.ID;
     */
    public static final class color {
        public static final int str_basic = 0x7f050000;
    }

    /**
     * スタイル リソースID class <br>
     * 参照方法:R.style.ID;
     */
    public static final class style {
        public static final int MyTheme = 0x7f090000;
    }

    /**
     * XML リソースID class <br>
     * 参照方法:R.xml.ID;
     */
    public static final class xml {
        public static final int widgetgwappli = 0x7f040000;
    }

    /**
     * アトリビュート リソースID class <br>
     * 参照方法:R.attr.ID;
     */
    public static final class attr {
    }

    /**
     * ディメンション リソースID class <br>
     * 参照方法:R.dimen.ID;
     */
    public static final class dimen {
        public static final int login_banner_buffer_height = 0x7f060000;
        public static final int view_lcd_x = 0x7f060001;
        public static final int view_lcd_y = 0x7f060002;
        public static final int view_lcd_width = 0x7f060003;
        public static final int view_lcd_heigth = 0x7f060004;
        public static final int myrectangle_view_x = 0x7f060005;
        public static final int myrectangle_view_y = 0x7f060006;
        public static final int myrectangle_view_width = 0x7f060007;
        public static final int myrectangle_view_heigth = 0x7f060008;
        public static final int textreset_x = 0x7f06000d;
        public static final int textreset_y = 0x7f06000e;
        public static final int textreset_width = 0x7f06000f;
        public static final int textreset_heigth = 0x7f060010;
        public static final int textreset_fontsize = 0x7f060011;
        public static final int btnreset_x = 0x7f060009;
        public static final int btnreset_y = 0x7f06000a;
        public static final int btnreset_width = 0x7f06000b;
        public static final int btnreset_heigth = 0x7f06000c;
        public static final int btnusertool_x = 0x7f060012;
        public static final int btnusertool_y = 0x7f060013;
        public static final int btnusertool_width = 0x7f060014;
        public static final int btnusertool_heigth = 0x7f060015;
        public static final int btnprogrambt_width = 0x7f0600e2;
        public static final int btnprogrambt_heigth = 0x7f0600e3;
        public static final int btntenkey1_x = 0x7f060016;
        public static final int btntenkey1_y = 0x7f060017;
        public static final int btntenkey1_width = 0x7f060018;
        public static final int btntenkey1_heigth = 0x7f060019;
        public static final int numtenkey1_x = 0x7f06001a;
        public static final int numtenkey1_y = 0x7f06001b;
        public static final int numtenkey1_width = 0x7f06001c;
        public static final int numtenkey1_heigth = 0x7f06001d;
        public static final int numtenkey1_fontsize = 0x7f06001e;
        public static final int btntenkey2_x = 0x7f06001f;
        public static final int btntenkey2_y = 0x7f060020;
        public static final int btntenkey2_width = 0x7f060021;
        public static final int btntenkey2_heigth = 0x7f060022;
        public static final int numtenkey2_x = 0x7f060023;
        public static final int numtenkey2_y = 0x7f060024;
        public static final int numtenkey2_width = 0x7f060025;
        public static final int numtenkey2_heigth = 0x7f060026;
        public static final int numtenkey2_fontsize = 0x7f060027;
        public static final int alphtenkey2_x = 0x7f060028;
        public static final int alphtenkey2_y = 0x7f060029;
        public static final int alphtenkey2_width = 0x7f06002a;
        public static final int alphtenkey2_heigth = 0x7f06002b;
        public static final int alphtenkey2_fontsize = 0x7f06002c;
        public static final int btntenkey3_x = 0x7f06002d;
        public static final int btntenkey3_y = 0x7f06002e;
        public static final int btntenkey3_width = 0x7f06002f;
        public static final int btntenkey3_heigth = 0x7f060030;
        public static final int numtenkey3_x = 0x7f060031;
        public static final int numtenkey3_y = 0x7f060032;
        public static final int numtenkey3_width = 0x7f060033;
        public static final int numtenkey3_heigth = 0x7f060034;
        public static final int numtenkey3_fontsize = 0x7f060035;
        public static final int alphtenkey3_x = 0x7f060036;
        public static final int alphtenkey3_y = 0x7f060037;
        public static final int alphtenkey3_width = 0x7f060038;
        public static final int alphtenkey3_heigth = 0x7f060039;
        public static final int alphtenkey3_fontsize = 0x7f06003a;
        public static final int btntenkey4_x = 0x7f06003b;
        public static final int btntenkey4_y = 0x7f06003c;
        public static final int btntenkey4_width = 0x7f06003d;
        public static final int btntenkey4_heigth = 0x7f06003e;
        public static final int numtenkey4_x = 0x7f06003f;
        public static final int numtenkey4_y = 0x7f060040;
        public static final int numtenkey4_width = 0x7f060041;
        public static final int numtenkey4_heigth = 0x7f060042;
        public static final int numtenkey4_fontsize = 0x7f060043;
        public static final int alphtenkey4_x = 0x7f060044;
        public static final int alphtenkey4_y = 0x7f060045;
        public static final int alphtenkey4_width = 0x7f060046;
        public static final int alphtenkey4_heigth = 0x7f060047;
        public static final int alphtenkey4_fontsize = 0x7f060048;
        public static final int btntenkey5_x = 0x7f060049;
        public static final int btntenkey5_y = 0x7f06004a;
        public static final int btntenkey5_width = 0x7f06004b;
        public static final int btntenkey5_heigth = 0x7f06004c;
        public static final int numtenkey5_x = 0x7f06004d;
        public static final int numtenkey5_y = 0x7f06004e;
        public static final int numtenkey5_width = 0x7f06004f;
        public static final int numtenkey5_heigth = 0x7f060050;
        public static final int numtenkey5_fontsize = 0x7f060051;
        public static final int alphtenkey5_x = 0x7f060052;
        public static final int alphtenkey5_y = 0x7f060053;
        public static final int alphtenkey5_width = 0x7f060054;
        public static final int alphtenkey5_heigth = 0x7f060055;
        public static final int alphtenkey5_fontsize = 0x7f060056;
        public static final int btntenkey6_x = 0x7f060057;
        public static final int btntenkey6_y = 0x7f060058;
        public static final int btntenkey6_width = 0x7f060059;
        public static final int btntenkey6_heigth = 0x7f06005a;
        public static final int numtenkey6_x = 0x7f06005b;
        public static final int numtenkey6_y = 0x7f06005c;
        public static final int numtenkey6_width = 0x7f06005d;
        public static final int numtenkey6_heigth = 0x7f06005e;
        public static final int numtenkey6_fontsize = 0x7f06005f;
        public static final int alphtenkey6_x = 0x7f060060;
        public static final int alphtenkey6_y = 0x7f060061;
        public static final int alphtenkey6_width = 0x7f060062;
        public static final int alphtenkey6_heigth = 0x7f060063;
        public static final int alphtenkey6_fontsize = 0x7f060064;
        public static final int btntenkey7_x = 0x7f060065;
        public static final int btntenkey7_y = 0x7f060066;
        public static final int btntenkey7_width = 0x7f060067;
        public static final int btntenkey7_heigth = 0x7f060068;
        public static final int numtenkey7_x = 0x7f060069;
        public static final int numtenkey7_y = 0x7f06006a;
        public static final int numtenkey7_width = 0x7f06006b;
        public static final int numtenkey7_heigth = 0x7f06006c;
        public static final int numtenkey7_fontsize = 0x7f06006d;
        public static final int alphtenkey7_x = 0x7f06006e;
        public static final int alphtenkey7_y = 0x7f06006f;
        public static final int alphtenkey7_width = 0x7f060070;
        public static final int alphtenkey7_heigth = 0x7f060071;
        public static final int alphtenkey7_fontsize = 0x7f060072;
        public static final int btntenkey8_x = 0x7f060073;
        public static final int btntenkey8_y = 0x7f060074;
        public static final int btntenkey8_width = 0x7f060075;
        public static final int btntenkey8_heigth = 0x7f060076;
        public static final int numtenkey8_x = 0x7f060077;
        public static final int numtenkey8_y = 0x7f060078;
        public static final int numtenkey8_width = 0x7f060079;
        public static final int numtenkey8_heigth = 0x7f06007a;
        public static final int numtenkey8_fontsize = 0x7f06007b;
        public static final int alphtenkey8_x = 0x7f06007c;
        public static final int alphtenkey8_y = 0x7f06007d;
        public static final int alphtenkey8_width = 0x7f06007e;
        public static final int alphtenkey8_heigth = 0x7f06007f;
        public static final int alphtenkey8_fontsize = 0x7f060080;
        public static final int btntenkey9_x = 0x7f060081;
        public static final int btntenkey9_y = 0x7f060082;
        public static final int btntenkey9_width = 0x7f060083;
        public static final int btntenkey9_heigth = 0x7f060084;
        public static final int numtenkey9_x = 0x7f060085;
        public static final int numtenkey9_y = 0x7f060086;
        public static final int numtenkey9_width = 0x7f060087;
        public static final int numtenkey9_heigth = 0x7f060088;
        public static final int numtenkey9_fontsize = 0x7f060089;
        public static final int alphtenkey9_x = 0x7f06008a;
        public static final int alphtenkey9_y = 0x7f06008b;
        public static final int alphtenkey9_width = 0x7f06008c;
        public static final int alphtenkey9_heigth = 0x7f06008d;
        public static final int alphtenkey9_fontsize = 0x7f06008e;
        public static final int btntenkey_ast_x = 0x7f06008f;
        public static final int btntenkey_ast_y = 0x7f060090;
        public static final int btntenkey_ast_width = 0x7f060091;
        public static final int btntenkey_ast_heigth = 0x7f060092;
        public static final int numtenkey_ast_x = 0x7f060093;
        public static final int numtenkey_ast_y = 0x7f060094;
        public static final int numtenkey_ast_width = 0x7f060095;
        public static final int numtenkey_ast_heigth = 0x7f060096;
        public static final int numtenkey_ast_fontsize = 0x7f060097;
        public static final int btntenkey0_x = 0x7f060098;
        public static final int btntenkey0_y = 0x7f060099;
        public static final int btntenkey0_width = 0x7f06009a;
        public static final int btntenkey0_heigth = 0x7f06009b;
        public static final int numtenkey0_x = 0x7f06009c;
        public static final int numtenkey0_y = 0x7f06009d;
        public static final int numtenkey0_width = 0x7f06009e;
        public static final int numtenkey0_heigth = 0x7f06009f;
        public static final int numtenkey0_fontsize = 0x7f0600a0;
        public static final int alphtenkey0_x = 0x7f0600a1;
        public static final int alphtenkey0_y = 0x7f0600a2;
        public static final int alphtenkey0_width = 0x7f0600a3;
        public static final int alphtenkey0_heigth = 0x7f0600a4;
        public static final int alphtenkey0_fontsize = 0x7f0600a5;
        public static final int btntenkey_sha_x = 0x7f0600a6;
        public static final int btntenkey_sha_y = 0x7f0600a7;
        public static final int btntenkey_sha_width = 0x7f0600a8;
        public static final int btntenkey_sha_heigth = 0x7f0600a9;
        public static final int numtenkeysha_x = 0x7f0600aa;
        public static final int numtenkeysha_y = 0x7f0600ab;
        public static final int numtenkeysha_width = 0x7f0600ac;
        public static final int numtenkeysha_heigth = 0x7f0600ad;
        public static final int numtenkeysha_fontsize = 0x7f0600ae;
        public static final int alphtenkeysha_x = 0x7f0600af;
        public static final int alphtenkeysha_y = 0x7f0600b0;
        public static final int alphtenkeysha_width = 0x7f0600b1;
        public static final int alphtenkeysha_heigth = 0x7f0600b2;
        public static final int alphtenkeysha_fontsizeDOM = 0x7f0600b3;
        public static final int btntenkey_clr_x = 0x7f0600b4;
        public static final int btntenkey_clr_y = 0x7f0600b5;
        public static final int btntenkey_clr_width = 0x7f0600b6;
        public static final int btntenkey_clr_heigth = 0x7f0600b7;
        public static final int numtenkeyclr_x = 0x7f0600b8;
        public static final int numtenkeyclr_y = 0x7f0600b9;
        public static final int numtenkeyclr_width = 0x7f0600ba;
        public static final int numtenkeyclr_heigth = 0x7f0600bb;
        public static final int numtenkeyclr_fontsize = 0x7f0600bc;
        public static final int alphtenkeyclr_x = 0x7f0600bd;
        public static final int alphtenkeyclr_y = 0x7f0600be;
        public static final int alphtenkeyclr_width = 0x7f0600bf;
        public static final int alphtenkeyclr_heigth = 0x7f0600c0;
        public static final int alphtenkeyclr_fontsizeDOM = 0x7f0600c1;
        public static final int btnstartpre_x = 0x7f0600c2;
        public static final int btnstartpre_y = 0x7f0600c3;
        public static final int btnstartpre_width = 0x7f0600c4;
        public static final int btnstartpre_heigth = 0x7f0600c5;
        public static final int textstartpre_x = 0x7f0600c6;
        public static final int textstartpre_y = 0x7f0600c7;
        public static final int textstartpre_width = 0x7f0600c8;
        public static final int textstartpre_heigth = 0x7f0600c9;
        public static final int textstartpre_fontsize = 0x7f0600ca;
        public static final int btnstart_x = 0x7f0600cf;
        public static final int btnstart_y = 0x7f0600d0;
        public static final int btnstart_width = 0x7f0600d1;
        public static final int btnstart_heigth = 0x7f0600d2;
        public static final int textstart_x = 0x7f0600db;
        public static final int textstart_y = 0x7f0600dc;
        public static final int textstart_width = 0x7f0600dd;
        public static final int textstart_heigth = 0x7f0600de;
        public static final int textstart_fontsize = 0x7f0600df;
        public static final int imagestarteffect_x = 0x7f0600cb;
        public static final int imagestarteffect_y = 0x7f0600cc;
        public static final int imagestarteffect_width = 0x7f0600cd;
        public static final int imagestarteffect_heigth = 0x7f0600ce;
        public static final int image_startled_green_x = 0x7f0600d3;
        public static final int image_startled_green_y = 0x7f0600d4;
        public static final int image_startled_green_width = 0x7f0600d5;
        public static final int image_startled_green_heigth = 0x7f0600d6;
        public static final int image_startled_red_x = 0x7f0600d7;
        public static final int image_startled_red_y = 0x7f0600d8;
        public static final int image_startled_red_width = 0x7f0600d9;
        public static final int image_startled_red_heigth = 0x7f0600da;
        public static final int btnprogrambt_x = 0x7f0600e0;
        public static final int btnprogrambt_y = 0x7f0600e1;
        public static final int textprogrambt_x = 0x7f0600e4;
        public static final int textprogrambt_y = 0x7f0600e5;
        public static final int textprogrambt_width = 0x7f0600e6;
        public static final int textprogrambt_heigth = 0x7f0600e7;
        public static final int textprogrambt_fontsize = 0x7f0600e8;
        public static final int btnwarikomibt_x = 0x7f0600e9;
        public static final int btnwarikomibt_y = 0x7f0600ea;
        public static final int btnwarikomibt_width = 0x7f0600eb;
        public static final int btnwarikomibt_heigth = 0x7f0600ec;
        public static final int textwarikomi_x = 0x7f0600ed;
        public static final int textwarikomi_y = 0x7f0600ee;
        public static final int textwarikomi_width = 0x7f0600ef;
        public static final int textwarikomi_heigth = 0x7f0600f0;
        public static final int textwarikomi_fontsize = 0x7f0600f1;
        public static final int btnsmple_x = 0x7f0600f2;
        public static final int btnsmple_y = 0x7f0600f3;
        public static final int btnsmple_width = 0x7f0600f4;
        public static final int btnsmple_heigth = 0x7f0600f5;
        public static final int textsimple_x = 0x7f0600f6;
        public static final int textsimple_y = 0x7f0600f7;
        public static final int textsimple_width = 0x7f0600f8;
        public static final int textsimple_heigth = 0x7f0600f9;
        public static final int textsimple_fontsize = 0x7f0600fa;
        public static final int alp10Kpop_x1 = 0x7f060113;
        public static final int alp10Kpop_x2 = 0x7f060114;
        public static final int alp10Kpop_x3 = 0x7f060115;
        public static final int alp10Kpop_y1 = 0x7f060116;
        public static final int alp10Kpop_y2 = 0x7f060117;
        public static final int alp10Kpop_y3 = 0x7f060118;
        public static final int alp10Kpop_y4 = 0x7f060119;
        public static final int alp10Kpop_y5 = 0x7f06011a;
        public static final int alp10Kpop_w = 0x7f06011b;
        public static final int alp10Kpop_h = 0x7f06011c;
        public static final int alp10Kpop_fs = 0x7f06011d;
        public static final int alp10Kpop_fsSC_DOM = 0x7f06011e;
        public static final int num10Kpop_x1 = 0x7f060105;
        public static final int num10Kpop_x2 = 0x7f060106;
        public static final int num10Kpop_x3 = 0x7f060107;
        public static final int num10Kpop_xA = 0x7f060108;
        public static final int num10Kpop_y1 = 0x7f060109;
        public static final int num10Kpop_y2 = 0x7f06010a;
        public static final int num10Kpop_y3 = 0x7f06010b;
        public static final int num10Kpop_y4 = 0x7f06010c;
        public static final int num10Kpop_y5 = 0x7f06010d;
        public static final int num10Kpop_w = 0x7f06010e;
        public static final int num10Kpop_wA = 0x7f06010f;
        public static final int num10Kpop_h = 0x7f060110;
        public static final int num10Kpop_fs = 0x7f060111;
        public static final int num10Kpop_fsA = 0x7f060112;
        public static final int btn10Kpop_x1 = 0x7f0600fb;
        public static final int btn10Kpop_x2 = 0x7f0600fc;
        public static final int btn10Kpop_x3 = 0x7f0600fd;
        public static final int btn10Kpop_y1 = 0x7f0600fe;
        public static final int btn10Kpop_y2 = 0x7f0600ff;
        public static final int btn10Kpop_y3 = 0x7f060100;
        public static final int btn10Kpop_y4 = 0x7f060101;
        public static final int btn10Kpop_y5 = 0x7f060102;
        public static final int btn10Kpop_w = 0x7f060103;
        public static final int btn10Kpop_h = 0x7f060104;
    }

    /**
     * ドローアブル リソースID class <br>
     * 参照方法:R.drawable.ID;
     */
    public static final class drawable {
        public static final int errordialog = 0x7f020000;
        public static final int icon = 0x7f020001;
        public static final int leg_bt_legacykantan_n = 0x7f020002;
        public static final int leg_bt_legacykantan_w = 0x7f020003;
        public static final int leg_bt_legacyprogram_n = 0x7f020004;
        public static final int leg_bt_legacyprogram_w = 0x7f020005;
        public static final int leg_bt_legacyreset_n = 0x7f020006;
        public static final int leg_bt_legacyreset_w = 0x7f020007;
        public static final int leg_bt_legacystart_h = 0x7f020008;
        public static final int leg_bt_legacystart_n = 0x7f020009;
        public static final int leg_bt_legacystart_w = 0x7f02000a;
        public static final int leg_bt_legacystarteffect = 0x7f02000b;
        public static final int leg_bt_legacytameshi_n = 0x7f02000c;
        public static final int leg_bt_legacytameshi_w = 0x7f02000d;
        public static final int leg_bt_legacyten_n = 0x7f02000e;
        public static final int leg_bt_legacyten_w = 0x7f02000f;
        public static final int leg_bt_legacyup_n = 0x7f020010;
        public static final int leg_bt_legacyup_w = 0x7f020011;
        public static final int leg_bt_legacywarikomi_n = 0x7f020012;
        public static final int leg_bt_legacywarikomi_w = 0x7f020013;
        public static final int leg_icon_fukidashi = 0x7f020014;
        public static final int leg_icon_start_green = 0x7f020015;
        public static final int leg_icon_start_red = 0x7f020016;
        public static final int sim_bt_start_n = 0x7f020017;
        public static final int sys_back_widgetgwbase_n = 0x7f020018;
        public static final int sys_back_widgetgwbase_w = 0x7f020019;
        public static final int sys_back_widgetgwframe = 0x7f02001a;
        public static final int sys_icon_homemenu_widgetgw = 0x7f02001b;
        public static final int xml_bt_legacyprogram = 0x7f02001c;
        public static final int xml_bt_legacyreset = 0x7f02001d;
        public static final int xml_bt_legacystart = 0x7f02001e;
        public static final int xml_bt_legacystart_gray = 0x7f02001f;
        public static final int xml_bt_legacytameshi = 0x7f020020;
        public static final int xml_bt_legacyten = 0x7f020021;
        public static final int xml_bt_legacyup = 0x7f020022;
        public static final int xml_legacy_lcd_frame = 0x7f020023;
    }

}
