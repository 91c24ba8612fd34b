/*
 * Holds constants shared by the platform code and two fixed lists of package names.
 * DFillPro.SDCard.hasSDCard joins the directory names to the external storage root.
 * FILE_GLOBALPREFENCES names the SharedPreferences file that DGlobalPrefences reads and writes.
 * isOldGames tests the running app's own package, while isInstalledTheseGames tests whatever name
 * it is given.
 */
package com.fenvoza.gamecenter.utils;

import android.content.Context;

public class DGlobalParams {

	public final static String Server_CODE = "code";
	public final static String Server_DATA = "data";
	public final static String Server_MSG = "msg";
	/**
	 * These three codes are plain static ints, not final, so they are not compile-time constants
	 * and can be reassigned at run time.
	 */
	public static int Client_SUCCESS = 0;
	public static int Client_ERROR = 1;
	public static int Client_NONETWORK = 2;

    /**
     * Relative paths with no leading or trailing separator; callers add a separator on both sides.
     */
    public final static String DIR_PLATFORM_GAMES = ".dmplatform/.dmgames";
    public final static String DIR_PLATFORM_APPS = ".dmplatform/.dmapps";
    public final static String FILE_GLOBALPREFENCES = ".dmgames_prefs";

    public static final String SERVER_POP_GAMES_URL = "http://f.feature-host.example:8080/feature_server_v3/recommands";
    public static final String SERVER_FULLSCREEN_URL = "http://f.feature-host.example:8080/feature_server_v3/featurescreen";
    public final static String SERVER_POP_APPS_URL = "http://featured.moregames-host.example:8080/feature_appserver/recommands";
    public final static String SERVER_MOREGAMES_URL = "http://featured.moregames-host.example:8080/moregames/index.html";
    public final static String SERVER_MOREAPPS_URL = "http://featured.moregames-host.example:8080/moregames/index_app.html";

    public static final String SERVER_ANALYTICS_URL = "http://data2.analytics-host.example:8080/dmdata/ReceiveServlet";

    /**
     * Matches the current app's package name exactly and case-sensitively against a fixed list:
     * for example, com.tapglider gives true and any unlisted name gives false.
     */
    public static boolean isOldGames(Context context) {
        boolean result = false;
        String packageName = context.getPackageName();

        // A null package name throws on the first equals call, is caught below and yields false.
        try {
            if (packageName.equals("com.wordsmobile.slot")) {
                result = true;
            } else if (packageName.equals("com.kiwifruitmobile.sudoku")) {
                result = true;
            } else if (packageName.equals("com.candydroid.breakblock")) {
                result = true;
            } else if (packageName.equals("com.forthblue.pool")) {
                result = true;
            } else if (packageName.equals("com.wordsmobile.hunterville")) {
                result = true;
            } else if (packageName.equals("com.shootbubble.bubbledexlue")) {
                result = true;
            } else if (packageName.equals("com.sniper.activity")) {
                result = true;
            } else if (packageName.equals("com.wordsmobile.rugby")) {
                result = true;
            } else if (packageName.equals("com.sword.game.bubble")) {
                result = true;
            } else if (packageName.equals("com.baileyz.bluppypro")) {
                result = true;
            } else if (packageName.equals("com.threed.bowling")) {
                result = true;
            } else if (packageName.equals("com.dddddd.restaurant")) {
                result = true;
            } else if (packageName.equals("com.tapglider")) {
                result = true;
            } else if (packageName.equals("com.leagem.chesslive")) {
                result = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


    /**
     * Only compares the given name with a fixed list and never queries installed packages. The
     * list differs from the one in isOldGames; for example, x.JewelsDeluxe appears only here.
     */
    public static boolean isInstalledTheseGames(String packageName) {
        // A null name throws NullPointerException here, because nothing in this method catches it.
        if (packageName.equals("com.tapglider")) {
            return true;
        } else if (packageName.equals("x.JewelsDeluxe")) {
            return true;
        } else if (packageName.equals("com.threed.bowling")) {
            return true;
        } else if (packageName.equals("com.wordsmobile.RollerBall")) {
            return true;
        } else if (packageName.equals("com.a1.game.vszombies")) {
            return true;
        } else if (packageName.equals("com.sniper.activity")) {
            return true;
        } else if (packageName.equals("com.shootbubble.bubbledexlue")) {
            return true;
        } else if (packageName.equals("com.forthblue.pool")) {
            return true;
        } else if (packageName.equals("com.candydroid.breakblock")) {
            return true;
        } else if (packageName.equals("com.junerking.ninjia")) {
            return true;
        }
        return false;

    }
}
