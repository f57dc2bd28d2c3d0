package com.welromex.darkmaster;

/**
 * <strong>R</strong>: <br/>
 * A class for gathering all the resources of the project. Calling a variable in the R class
 * includes its routing path. <br/>
 * This class is automatically generated from the resource data.
 * It should not be modified by hand.
 */
public final class R {

    public R() {}


    public static final class string {

        /**
         * Project name.
         */
        public static final int app_name           = 0x7f030000;
    }


    public static final class mipmap {

        /**
         * Default game launcher background drawable.
         */
        public static final int ic_launcher_background          = 0x7f020000;

        /**
         * Custom game launcher icon.
         */
        public static final int ic_launcher_custom              = 0x7f020001;

        /**
         * Custom game launcher background drawable.
         */
        public static final int ic_launcher_custom_background   = 0x7f020002;

        /**
         * Custom game launcher icon foreground layer.
         */
        public static final int ic_launcher_custom_foreground   = 0x7f020003;

        /**
         * Custom game launcher icon for round shape launchers.
         */
        public static final int ic_launcher_custom_round        = 0x7f020004;

        /**
         * Default game launcher icon foreground layer.
         */
        public static final int ic_launcher_foreground          = 0x7f020005;
    }


    public static final class color {

        /**
         * Default game launcher background color.
         */
        public static final int ic_launcher_background  = 0x7f010000;
    }


    public static final class style {

        public static final int GdxTheme  = 0x7f040000;
    }

}
