package com.zenbefen.android.factory.variable;

/**
 * App-wide values: the screen size, set at start, the settings read from the configuration at
 * start, and the signed-in user (empty while signed out).
 */
public class Variable {
    /**
     * Zero until set at start.
     */
    public static int WIDTH;
    public static int HEIGHT;
    public static int MAIN_COLOR;
    public static String SHARE_Default_Link = "";
    public static String SHARE_URL_DEFAULT = "";
    public static String briefPrefix = "";
    public static String titlePostfix = "";
    /**
     * Empty, not null, while signed out.
     */
    public static String SETTING_USER_ID = "";
    public static String SETTING_USER_TOKEN = "";
    /**
     * The sign of the module whose player handles the system back key.
     */
    public static String InterceptSystemBackSign = "";
}
