package com.common.rootbaselibrary;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int dialog_button_2_layout = 2131296537;
        public static final int dialog_button_center = 2131296538;
        public static final int dialog_button_left = 2131296539;
        public static final int dialog_button_right = 2131296540;
        public static final int dialog_content = 2131296541;
        public static final int dialog_input = 2131296542;
        public static final int dialog_title = 2131296543;
        public static final int dialog_title_center = 2131296544;
        public static final int dialog_title_left = 2131296545;
        public static final int itemContainer = 2131296764;
        public static final int tvColor = 2131297476;

        private id() {
        }
    }

    public static final class layout {
        public static final int base_dialog_custom_layout = 2131492955;
        public static final int item_color_panel = 2131493028;

        private layout() {
        }
    }
}
