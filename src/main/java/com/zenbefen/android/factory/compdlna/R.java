package com.zenbefen.android.factory.compdlna;

public final class R {
    private R() {
    }

    public static final class layout {
        public static final int compdlna_list = 2131492994;

        private layout() {
        }
    }

    public static final class string {
        public static final int action_settings = 2131755101;
        public static final int app_name = 2131755197;
        public static final int hello_world = 2131755646;

        private string() {
        }
    }

    public static final class id {
        public static final int listView = 2131297981;

        private id() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165277;
        public static final int activity_vertical_margin = 2131165278;

        private dimen() {
        }
    }
}
