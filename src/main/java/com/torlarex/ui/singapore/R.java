package com.torlarex.ui.singapore;

public final class R {
    private R() {}

    public static final class color {
        private color() {}
        public static int sg_accent = 2131035409;
        public static int sg_frame_ad_background = 2131035410;
        public static int sg_frame_bar_background = 2131035411;
    }

    public static final class animator {
        private animator() {}
        public static int button_press_feedback = 2130837504;
    }

    public static final class drawable {
        private drawable() {}
        public static int btn_end_style = 2131165319;
        public static int btn_start_style = 2131165328;
        public static int left_black_right_transparent = 2131165351;
        public static int refund_mode_card = 2131165429;
        public static int welcome_screen_icon = 2131165454;
    }

    public static final class mipmap {
        private mipmap() {}
        public static int bg_date = 2131623940;
        public static int bg_small_icon = 2131623944;
        public static int ezlink_icon = 2131623965;
        public static int flag_checked = 2131623966;
        public static int paylah_icon = 2131623984;
        public static int rvm_background = 2131623986;
        public static int simply_go = 2131623991;
        public static int timer = 2131623993;
    }

    public static final class id {
        private id() {}
        public static int clFooter = 2131296370;
        public static int clHeader = 2131296371;
        public static int flAdvertising = 2131296535;
        public static int flContent = 2131296536;
        public static int ivLogo = 2131296592;
        public static int ivPaymentMethodLogo = 2131296593;
        public static int ivWelcome = 2131296595;
        public static int llCentre = 2131296615;
        public static int llLanguages = 2131296617;
        public static int llMachineData = 2131296618;
        public static int llRefundMode = 2131296619;
        public static int llVisitorLogin = 2131296621;
        public static int svCamera = 2131296834;
        public static int tvAdPlaceholder = 2131296885;
        public static int tvBinLevel = 2131296890;
        public static int tvClock = 2131296891;
        public static int tvInsertHint = 2131296899;
        public static int tvMachineId = 2131296900;
        public static int tvMachineStatus = 2131296901;
        public static int tvQuit = 2131296905;
        public static int tvVersions = 2131296914;
        public static int tvVisitorLogin = 2131296915;
    }

    public static final class layout {
        private layout() {}
        public static int screen_frame_singapore = 2131493006;
        public static int screen_welcome_singapore = 2131493007;
    }

    public static final class string {
        private string() {}
        public static int frame_quit = 2131820605;
        public static int sg_frame_logo = 2131820816;
        public static int sg_frame_no_ads = 2131820817;
        public static int sg_insert_hint = 2131820818;
        public static int sg_refund_ezlink = 2131820819;
        public static int sg_refund_or = 2131820820;
        public static int sg_refund_paylah = 2131820821;
        public static int sg_refund_simplygo = 2131820822;
        public static int sg_refund_via = 2131820823;
        public static int sg_start_button = 2131820824;
        public static int start_sequence_not_ready = 2131820829;
        public static int start_sequence_running = 2131820830;
    }
}
