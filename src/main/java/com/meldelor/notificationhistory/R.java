package com.meldelor.notificationhistory;

public final class R {
    private R() {}

    public static final class color {
        public static int black = 2131034145;
        public static int purple_200 = 2131034188;
        public static int purple_500 = 2131034189;
        public static int purple_700 = 2131034190;
        public static int teal_200 = 2131034203;
        public static int teal_700 = 2131034204;
        public static int white = 2131034209;

        private color() {}
    }

    public static final class drawable {
        public static int ic_download = 2131165278;
        public static int ic_launcher_background = 2131165279;
        public static int ic_launcher_foreground = 2131165280;

        private drawable() {}
    }

    public static final class font {
        public static int montserrat_black = 2131230720;
        public static int montserrat_bold = 2131230721;
        public static int montserrat_medium = 2131230722;
        public static int montserrat_regular = 2131230723;
        public static int montserrat_semi_bold = 2131230724;

        private font() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_background = 2131558401;
        public static int ic_launcher_foreground = 2131558402;
        public static int ic_launcher_monochrome = 2131558403;

        private mipmap() {}
    }

    public static final class string {
        public static int app_name = 2131623964;

        private string() {}
    }

    public static final class style {
        public static int Theme_NotificationHistory = 2131689741;

        private style() {}
    }

    public static final class xml {
        public static int backup_rules = 2131820544;
        public static int data_extraction_rules = 2131820545;

        private xml() {}
    }
}
