package ru.vk.hrtek.common;

public final class R {

    private R() {
    }

    public static final class color {
        public static int allEvents = 0x7f06001b;

        public static int corpDocuments = 0x7f060071;

        public static int eventOnMe = 0x7f0600a3;

        public static int eventOnProgress = 0x7f0600a4;

        private color() {
        }

    }

    public static final class drawable {
        public static int close = 0x7f0800a5;

        public static int hooray = 0x7f0800ca;

        public static int paperflight = 0x7f0801c3;

        /** @drawable/redcancel */
        public static int redcancel = 0x7f0801d1;

        public static int trash = 0x7f0801df;

        private drawable() {
        }

    }

    public static final class raw {
        /** @raw/lottie_happy */
        public static int lottie_happy = 0x7f120001;

        private raw() {
        }

    }

}
