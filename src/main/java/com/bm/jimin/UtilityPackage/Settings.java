package com.bm.jimin.UtilityPackage;

/**
 * App-wide settings: the ad settings that SplashActivity may overwrite from the remote JSON, the
 * fake call delays and the puzzle levels.
 */
public class Settings {
    /**
     * "1" lets SplashActivity fetch the remote settings; with "0" it sends no request and shows no
     * loading dialog.
     */
    public static String ON_OFF_ADS = "1";
    public static String STATUS_APP = "";
    public static String LINK_REDIRECT = "";
    public static String SELECT_ADS = "";
    public static String SELECT_BACKUP_ADS = "";
    public static String MAIN_ADS_BANNER = "";
    public static String MAIN_ADS_INTER = "";
    public static String BACKUP_ADS_BANNER = "";
    public static String BACKUP_ADS_INTER = "";
    public static String BACKUP_ADS_NATIVE = "";
    public static String ADMOB_NATIVE = "";
    public static String ADMOB_NATIVE2 = "";
    public static String ADMOB_OPENADS = "";
    public static String INITIALIZE_SDK = "";
    public static String INITIALIZE_SDK_BACKUP_ADS = "";
    /**
     * The only numeric remote value, read from interval_intertitial as a number, not text.
     */
    public static int INTERVAL = 0;
    public static String HIGH_PAYING_KEYWORD1 = "";
    public static String HIGH_PAYING_KEYWORD2 = "";
    public static String HIGH_PAYING_KEYWORD3 = "";
    public static String HIGH_PAYING_KEYWORD4 = "";
    public static String HIGH_PAYING_KEYWORD5 = "";
    public static String VISIBLE_GONE_MOREAPP = "";
    public static String NATIVE_ADS_COLOR = "";
    public static String STROKE_LINE_NATIVE_ADS = "";
    public static String SIZE_NATIVE = "";

    // Fake call delays in seconds.
    public static int TIMER_A = 10;
    public static int TIMER_B = 30;
    public static int TIMER_C = 60;
    public static int TIMER_D = 300;

    // Puzzle levels are the tiles per side; their countdowns are in milliseconds.
    public static int LEVEL_EASY = 3;
    public static int LEVEL_MEDIUM = 4;
    public static int LEVEL_HARD = 5;
    /**
     * 120000 ms is two minutes, shown when the timer starts as 00:02:00.
     */
    public static int TIME_EASY = 120000;
    public static int TIME_MEDIUM = 240000;
    public static int TIME_HARD = 360000;
}
