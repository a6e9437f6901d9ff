package com.torlarex.ui.maintenance;

public final class R {
    private R() {}

    public static final class style {
        private style() {}
        public static int MaintenanceDialog = 2131886374;
    }

    public static final class color {
        private color() {}
        public static int theme_01 = 2131035419;
        public static int theme_02 = 2131035420;
    }

    public static final class dimen {
        private dimen() {}
        public static int them_18sp = 2131100469;
        public static int them_24sp = 2131100470;
        public static int them_42sp = 2131100471;
        public static int them_48sp = 2131100472;
        public static int theme_100dp = 2131100473;
        public static int theme_10dp = 2131100474;
        public static int theme_120dp = 2131100475;
        public static int theme_128dp = 2131100476;
        public static int theme_12dp = 2131100477;
        public static int theme_131dp = 2131100478;
        public static int theme_136sp = 2131100479;
        public static int theme_140dp = 2131100480;
        public static int theme_144dp = 2131100481;
        public static int theme_148sp = 2131100482;
        public static int theme_160dp = 2131100483;
        public static int theme_16dp = 2131100484;
        public static int theme_172sp = 2131100485;
        public static int theme_182dp = 2131100486;
        public static int theme_184dp = 2131100487;
        public static int theme_18sp = 2131100488;
        public static int theme_190dp = 2131100489;
        public static int theme_195dp = 2131100490;
        public static int theme_196sp = 2131100491;
        public static int theme_200dp = 2131100492;
        public static int theme_20dp = 2131100493;
        public static int theme_20sp = 2131100494;
        public static int theme_220dp = 2131100495;
        public static int theme_22sp = 2131100496;
        public static int theme_24sp = 2131100497;
        public static int theme_250dp = 2131100498;
        public static int theme_25dp = 2131100499;
        public static int theme_260dp = 2131100500;
        public static int theme_261dp = 2131100501;
        public static int theme_280dp = 2131100502;
        public static int theme_28sp = 2131100503;
        public static int theme_300dp = 2131100504;
        public static int theme_308dp = 2131100505;
        public static int theme_30dp = 2131100506;
        public static int theme_30sp = 2131100507;
        public static int theme_320dp = 2131100508;
        public static int theme_32dp = 2131100509;
        public static int theme_32sp = 2131100510;
        public static int theme_355dp = 2131100511;
        public static int theme_360dp = 2131100512;
        public static int theme_36sp = 2131100513;
        public static int theme_384dp = 2131100514;
        public static int theme_385dp = 2131100515;
        public static int theme_40dp = 2131100516;
        public static int theme_40sp = 2131100517;
        public static int theme_420dp = 2131100518;
        public static int theme_44sp = 2131100519;
        public static int theme_48dp = 2131100520;
        public static int theme_490dp = 2131100521;
        public static int theme_4dp = 2131100522;
        public static int theme_500dp = 2131100523;
        public static int theme_520dp = 2131100524;
        public static int theme_54sp = 2131100525;
        public static int theme_56dp = 2131100526;
        public static int theme_58sp = 2131100527;
        public static int theme_600dp = 2131100528;
        public static int theme_60dp = 2131100529;
        public static int theme_60sp = 2131100530;
        public static int theme_645dp = 2131100531;
        public static int theme_650dp = 2131100532;
        public static int theme_65sp = 2131100533;
        public static int theme_6dp = 2131100534;
        public static int theme_70sp = 2131100535;
        public static int theme_720dp = 2131100536;
        public static int theme_72sp = 2131100537;
        public static int theme_730dp = 2131100538;
        public static int theme_745dp = 2131100539;
        public static int theme_75dp = 2131100540;
        public static int theme_78sp = 2131100541;
        public static int theme_800dp = 2131100542;
        public static int theme_80dp = 2131100543;
        public static int theme_86sp = 2131100544;
        public static int theme_8dp = 2131100545;
        public static int theme_90dp = 2131100546;
        public static int theme_96dp = 2131100547;
        public static int theme_96sp = 2131100548;
    }

    public static final class drawable {
        private drawable() {}
        public static int bg_cctv_list = 2131165306;
        public static int bg_maint_enter = 2131165307;
        public static int bg_maint_keypad = 2131165308;
        public static int bg_maint_panel = 2131165309;
        public static int bg_maint_timer = 2131165310;
        public static int bg_status_cell = 2131165311;
        public static int ripple_key_press = 2131165431;
        public static int selector_btn_01 = 2131165435;
        public static int selector_btn_02 = 2131165436;
        public static int selector_maint_enter = 2131165438;
        public static int shape_input_disable = 2131165442;
        public static int shape_phone_input = 2131165444;
    }

    public static final class mipmap {
        private mipmap() {}
        public static int ad_en = 2131623936;
        public static int admin = 2131623937;
        public static int back_02 = 2131623938;
        public static int bg_button = 2131623939;
        public static int bg_date = 2131623940;
        public static int bg_logo = 2131623941;
        public static int bg_main = 2131623942;
        public static int bg_phone_login = 2131623943;
        public static int bg_small_icon = 2131623944;
        public static int bg_status = 2131623945;
        public static int bg_timer = 2131623946;
        public static int cctv_en = 2131623957;
        public static int cn_flag = 2131623958;
        public static int config_en = 2131623959;
        public static int config_info = 2131623960;
        public static int debug = 2131623961;
        public static int debug_en = 2131623962;
        public static int delete = 2131623963;
        public static int dev_status = 2131623964;
        public static int flag_checked = 2131623966;
        public static int icon_cancel = 2131623979;
        public static int icon_phone = 2131623980;
        public static int logo = 2131623981;
        public static int menu_ad = 2131623982;
        public static int menu_cctv = 2131623983;
        public static int refresh_02 = 2131623985;
        public static int serial_port = 2131623987;
        public static int settings = 2131623988;
        public static int settings_en = 2131623989;
        public static int sg_flag = 2131623990;
        public static int status_en = 2131623992;
    }

    public static final class id {
        private id() {}
        public static int cBanner = 2131296355;
        public static int clUserHint = 2131296372;
        public static int imageView = 2131296579;
        public static int itemPhoneInput = 2131296587;
        public static int ivCancel = 2131296589;
        public static int ivDelete = 2131296590;
        public static int ivIcon = 2131296591;
        public static int ivRefresh = 2131296594;
        public static int linearLayout = 2131296612;
        public static int llDate = 2131296616;
        public static int llTopContent = 2131296620;
        public static int tvAccount = 2131296884;
        public static int tvAiStatus = 2131296886;
        public static int tvAppVer = 2131296887;
        public static int tvBarcodeNum = 2131296888;
        public static int tvBarcodeVersion = 2131296889;
        public static int tvDevCode = 2131296892;
        public static int tvDevMac = 2131296893;
        public static int tvDmcodeNum = 2131296894;
        public static int tvEnter = 2131296895;
        public static int tvEnvironment = 2131296896;
        public static int tvFWVer = 2131296897;
        public static int tvHint = 2131296898;
        public static int tvPassword = 2131296902;
        public static int tvPhoneLogin = 2131296903;
        public static int tvPlcVersion = 2131296904;
        public static int tvScanAFireVersion = 2131296906;
        public static int tvScanBFireVersion = 2131296907;
        public static int tvServer = 2131296908;
        public static int tvServerNo = 2131296909;
        public static int tvSimNo = 2131296910;
        public static int tvTimer = 2131296911;
        public static int tvUpdateTime = 2131296913;
        public static int tv_basic_info_title = 2131296920;
        public static int tv_eight = 2131296963;
        public static int tv_five = 2131296982;
        public static int tv_four = 2131296983;
        public static int tv_nine = 2131297003;
        public static int tv_one = 2131297005;
        public static int tv_seven = 2131297026;
        public static int tv_six = 2131297027;
        public static int tv_three = 2131297040;
        public static int tv_two = 2131297044;
        public static int tv_zero = 2131297059;
    }

    public static final class layout {
        private layout() {}
        public static int dialog_maintenance_login = 2131492914;
        public static int dialog_pwd_input = 2131492915;
        public static int item_input_data_hk = 2131492921;
        public static int item_status_tiles = 2131492925;
    }

    public static final class string {
        private string() {}
        public static int ai_status = 2131820571;
        public static int app_ver = 2131820574;
        public static int barcode_version = 2131820576;
        public static int basic_info = 2131820577;
        public static int config_file_ver = 2131820593;
        public static int dev_mac = 2131820596;
        public static int environment = 2131820598;
        public static int fw_ver = 2131820606;
        public static int maintenance_basic_info = 2131820629;
        public static int maintenance_cctv_calibration = 2131820630;
        public static int maintenance_cctv_calibration_start = 2131820631;
        public static int maintenance_cctv_calibration_stop = 2131820632;
        public static int maintenance_cctv_detector = 2131820633;
        public static int maintenance_cctv_eye = 2131820634;
        public static int maintenance_cctv_inference_pause = 2131820635;
        public static int maintenance_cctv_inference_resume = 2131820636;
        public static int maintenance_cctv_pipeline = 2131820637;
        public static int maintenance_cctv_readers = 2131820638;
        public static int maintenance_cctv_readers_none = 2131820639;
        public static int maintenance_close = 2131820640;
        public static int maintenance_code_hint = 2131820641;
        public static int maintenance_config_bin = 2131820642;
        public static int maintenance_config_dont_send = 2131820643;
        public static int maintenance_config_hardware = 2131820644;
        public static int maintenance_config_machine = 2131820645;
        public static int maintenance_config_no_hardware = 2131820646;
        public static int maintenance_config_none = 2131820647;
        public static int maintenance_config_send = 2131820648;
        public static int maintenance_config_thirdparty = 2131820649;
        public static int maintenance_frame_back = 2131820650;
        public static int maintenance_frame_no_screens = 2131820651;
        public static int maintenance_frame_title = 2131820652;
        public static int maintenance_locked = 2131820653;
        public static int maintenance_no_code = 2131820654;
        public static int maintenance_no_machine = 2131820655;
        public static int maintenance_none_installed = 2131820656;
        public static int maintenance_open = 2131820657;
        public static int maintenance_tab_ad = 2131820658;
        public static int maintenance_tab_cctv = 2131820659;
        public static int maintenance_tab_config = 2131820660;
        public static int maintenance_tab_debug = 2131820661;
        public static int maintenance_tab_settings = 2131820662;
        public static int maintenance_tab_status = 2131820663;
        public static int maintenance_teach_known = 2131820664;
        public static int maintenance_teach_measure = 2131820665;
        public static int maintenance_teach_measuring = 2131820666;
        public static int maintenance_teach_need_barcode = 2131820667;
        public static int maintenance_teach_need_material = 2131820668;
        public static int maintenance_teach_need_size = 2131820669;
        public static int maintenance_teach_need_weight = 2131820670;
        public static int maintenance_teach_new = 2131820671;
        public static int maintenance_teach_no_backend = 2131820672;
        public static int maintenance_teach_place = 2131820673;
        public static int maintenance_teach_press_new = 2131820674;
        public static int maintenance_teach_send = 2131820675;
        public static int maintenance_teach_sending = 2131820676;
        public static int maintenance_teach_sent = 2131820677;
        public static int maintenance_teach_title = 2131820678;
        public static int maintenance_teach_unknown = 2131820679;
        public static int maintenance_title = 2131820680;
        public static int maintenance_wrong = 2131820681;
        public static int plc_version = 2131820802;
        public static int please_input_password = 2131820803;
        public static int scan_a_version = 2131820807;
        public static int scan_b_version = 2131820808;
        public static int signal_strength = 2131820827;
        public static int sn = 2131820828;
    }
}
