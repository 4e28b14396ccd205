package ru.vk.hrtek.smsview;

public final class R {

    private R() {
    }

    public static final class attr {
        public static int scv_codeLength = 0x7f04040b;

        public static int scv_showCursor = 0x7f04040c;

        public static int scv_smsDetectionMode = 0x7f04040d;

        public static int scv_symbolBackgroundColor = 0x7f04040e;

        public static int scv_symbolBorderActiveColor = 0x7f04040f;

        public static int scv_symbolBorderColor = 0x7f040410;

        public static int scv_symbolBorderCornerRadius = 0x7f040411;

        public static int scv_symbolBorderWidth = 0x7f040412;

        public static int scv_symbolHeight = 0x7f040413;

        public static int scv_symbolTextColor = 0x7f040414;

        public static int scv_symbolTextSize = 0x7f040415;

        public static int scv_symbolWidth = 0x7f040416;

        public static int scv_symbolsSpacing = 0x7f040417;

        private attr() {
        }

    }

    public static final class dimen {
        public static int symbol_view_corner_radius = 0x7f07033b;

        public static int symbol_view_height = 0x7f07033c;

        public static int symbol_view_stroke_width = 0x7f07033d;

        public static int symbol_view_text_size = 0x7f07033e;

        public static int symbol_view_width = 0x7f07033f;

        public static int symbols_spacing = 0x7f070340;

        private dimen() {
        }

    }

    public static final class id {
        public static int auto = 0x7f0900f3;

        public static int disabled = 0x7f0901c0;

        public static int manual = 0x7f0902be;

        private id() {
        }

    }

    public static final class styleable {
        public static int SmsConfirmationView_scv_codeLength = 0;

        public static int SmsConfirmationView_scv_showCursor = 1;

        public static int SmsConfirmationView_scv_smsDetectionMode = 2;

        public static int SmsConfirmationView_scv_symbolBackgroundColor = 3;

        public static int SmsConfirmationView_scv_symbolBorderActiveColor = 4;

        public static int SmsConfirmationView_scv_symbolBorderColor = 5;

        public static int SmsConfirmationView_scv_symbolBorderCornerRadius = 6;

        public static int SmsConfirmationView_scv_symbolBorderWidth = 7;

        public static int SmsConfirmationView_scv_symbolHeight = 8;

        public static int SmsConfirmationView_scv_symbolTextColor = 9;

        public static int SmsConfirmationView_scv_symbolTextSize = 10;

        public static int SmsConfirmationView_scv_symbolWidth = 11;

        public static int SmsConfirmationView_scv_symbolsSpacing = 12;

        public static int[] SmsConfirmationView = new int[] {
            0x7f04040b, 0x7f04040c, 0x7f04040d, 0x7f04040e, 
            0x7f04040f, 0x7f040410, 0x7f040411, 0x7f040412, 
            0x7f040413, 0x7f040414, 0x7f040415, 0x7f040416, 
            0x7f040417
        };

        private styleable() {
        }

    }

}
