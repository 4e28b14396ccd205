package ru.vk.hrtek.debug;

public final class R {

    private R() {
    }

    public static final class array {
        /** @array/api_hosts */
        public static int api_hosts = 0x7f030000;

        private array() {
        }

    }

    public static final class color {
        /** @color/colorAccent */
        public static int colorAccent = 0x7f060037;

        private color() {
        }

    }

    public static final class drawable {
        /** @drawable/ic_apply_debug */
        public static int ic_apply_debug = 0x7f0800d2;

        /** @drawable/ic_bucket_outline */
        public static int ic_bucket_outline = 0x7f0800e4;

        public static int ic_close = 0x7f0800fa;

        public static int ic_share = 0x7f080162;

        private drawable() {
        }

    }

    public static final class id {
        public static int appInfo = 0x7f0900e7;

        public static int appbar = 0x7f0900e8;

        public static int apply_debug = 0x7f0900eb;

        public static int crashRecyclerView = 0x7f090168;

        public static int debug = 0x7f0901a4;

        public static int debugFragment = 0x7f0901a5;

        public static int delete_crash_logs = 0x7f0901ab;

        public static int delete_log = 0x7f0901ac;

        public static int logMessage = 0x7f0902b6;

        public static int messageLogTime = 0x7f0902ea;

        public static int share_crash_log = 0x7f090406;

        public static int textViewMsg = 0x7f09046c;

        public static int toolbar = 0x7f090485;

        private id() {
        }

    }

    public static final class layout {
        /** @layout/crash_item */
        public static int crash_item = 0x7f0c004d;

        /** @layout/crash_reporter_activity */
        public static int crash_reporter_activity = 0x7f0c004e;

        /** @layout/log_message_activity */
        public static int log_message_activity = 0x7f0c00a2;

        private layout() {
        }

    }

    public static final class menu {
        /** @menu/crash_detail_menu */
        public static int crash_detail_menu = 0x7f0e0002;

        /** @menu/debug_menu */
        public static int debug_menu = 0x7f0e0003;

        /** @menu/log_main_menu */
        public static int log_main_menu = 0x7f0e0005;

        private menu() {
        }

    }

    public static final class mipmap {
        /** @mipmap/ic_launcher */
        public static int ic_launcher = 0x7f0f0000;

        /** @mipmap/ic_launcher_round */
        public static int ic_launcher_round = 0x7f0f0003;

        private mipmap() {
        }

    }

    public static final class navigation {
        /** @navigation/debug */
        public static int debug = 0x7f100009;

        private navigation() {
        }

    }

    public static final class string {
        /** @string/check_your_message_here */
        public static int check_your_message_here = 0x7f130043;

        /** @string/crash_reporter */
        public static int crash_reporter = 0x7f130067;

        /** @string/debug_screen_app_will_be_closed */
        public static int debug_screen_app_will_be_closed = 0x7f130069;

        /** @string/debug_screen_balance_animation */
        public static int debug_screen_balance_animation = 0x7f13006a;

        /** @string/debug_screen_build_time */
        public static int debug_screen_build_time = 0x7f13006b;

        /** @string/debug_screen_crash_action */
        public static int debug_screen_crash_action = 0x7f13006c;

        /** @string/debug_screen_crash_log */
        public static int debug_screen_crash_log = 0x7f13006d;

        /** @string/debug_screen_git_branch */
        public static int debug_screen_git_branch = 0x7f13006e;

        /** @string/debug_screen_git_revision */
        public static int debug_screen_git_revision = 0x7f13006f;

        /** @string/debug_screen_hostname */
        public static int debug_screen_hostname = 0x7f130070;

        /** @string/debug_screen_hostname_apply */
        public static int debug_screen_hostname_apply = 0x7f130071;

        /** @string/debug_screen_in_app_review_action */
        public static int debug_screen_in_app_review_action = 0x7f130072;

        /** @string/debug_screen_title */
        public static int debug_screen_title = 0x7f130073;

        /** @string/notification_crash_report_title */
        public static int notification_crash_report_title = 0x7f1301ab;

        /** @string/view_crash_report */
        public static int view_crash_report = 0x7f130214;

        private string() {
        }

    }

    public static final class style {
        public static int CrashReporter_Theme = 0x7f14012d;

        public static int Theme_MyApplication = 0x7f1402b3;

        private style() {
        }

    }

}
