/*
 * Caches the platform's global settings in static fields and stores each one in the
 * SharedPreferences file named by DGlobalParams.FILE_GLOBALPREFENCES. The constructor must run
 * first with a non-null Context. It keeps that Context, which every setter and getFullScreenGame
 * need, and loads all cached values from the file. Getters return only the cached value, while
 * setters update the cache and then write the file synchronously with commit. The full screen game
 * is stored as a string and turned back into a DFullScreenGame on demand.
 */
package com.fenvoza.gamecenter.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.fenvoza.gamecenter.fullscreen.DFullScreenGame;

import org.json.JSONObject;

public class DGlobalPrefences {

    private final static String TAG = "DGlobalPrefences";
    /**
     * Static and set only by the constructor; until then the setters throw NullPointerException
     * and getFullScreenGame returns null.
     */
    private static Context mContext = null;
    private final static String mIsFirstOpenString = "isfirstopen";
    private final static String mFeatureFileNameString = "featurefilename";
    private final static String mGameNameString = "gamename";
    private final static String mCompanyNameString = "companyname";
    private final static String mImageuriString = "imageuri";
    private final static String mMarketuriString = "marketuri";
    private final static String mAppVersionCodeString = "appversioncode";
    private final static String mAppVersionNameString = "appversionname";
    private final static String mMoreGamesCacheTimeString = "moregamescachetime";
    private final static String mFullScreenGameString = "fullscreengame";

    private static boolean mIsFirstOpen = true;
    /**
     * The same default is repeated in the constructor's getString call, so the two must change
     * together.
     */
    private static String mDataCenterFeatureFileName = "https://cdn.feature-host.example/feature1";
    private static String mGameName = null;
    private static String mCompanyName = null;
    private static String mImageuri = null;
    private static String mMarketuri = null;
    /**
     * -1 here and in mMoreGamesCacheTime marks a value that was never stored, and the constructor
     * reads the same -1 default back.
     */
    private static Integer mAppVersionCode = -1;
    private static String mAppVersionName = null;
    private static long mMoreGamesCacheTime = -1;

    private static DFullScreenGame mFullScreenGame = null;

    public DGlobalPrefences(Context context) {
        try {

            // Returning here leaves every static field as it was, including mContext, so an
            // earlier instance's context and values stay in use.
            if (context == null) {
                Log.w(TAG, "context is null in DGlobalPrefences");
                return;
            }

            mContext = context;
            SharedPreferences preferences = mContext.getSharedPreferences(DGlobalParams.FILE_GLOBALPREFENCES, Context.MODE_PRIVATE);
            // A missing key reads as true, so only a construction with no stored flag, or one
            // after setIsFirstOpen(true), sees true.
            mIsFirstOpen = preferences.getBoolean(mIsFirstOpenString, true);
            if (getIsFirstOpen()) {
                // stored for the next start; this one stays the first open
                preferences.edit().putBoolean(mIsFirstOpenString, false).commit();
            }
            mDataCenterFeatureFileName = preferences.getString(mFeatureFileNameString, "https://cdn.feature-host.example/feature1");
            mGameName = preferences.getString(mGameNameString, null);
            mCompanyName = preferences.getString(mCompanyNameString, null);
            mImageuri = preferences.getString(mImageuriString, null);
            mMarketuri = preferences.getString(mMarketuriString, null);
            // getInt and getLong throw ClassCastException if the key holds another type; the catch
            // below then leaves the fields after this one with their previous values.
            mAppVersionCode = preferences.getInt(mAppVersionCodeString, -1);
            mAppVersionName = preferences.getString(mAppVersionNameString, null);
            mMoreGamesCacheTime = preferences.getLong(mMoreGamesCacheTimeString, -1);
            // mFullScreenGame is static and is not reset here, so a game already loaded by an
            // earlier construction is kept and the stored entry is not read again.
            mFullScreenGame = getFullScreenGame();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setIsFirstOpen(boolean value) {
        SharedPreferences preferences = mContext.getSharedPreferences(DGlobalParams.FILE_GLOBALPREFENCES, Context.MODE_PRIVATE);
        mIsFirstOpen = value;
        // commit writes synchronously on the calling thread; every setter follows this same
        // pattern.
        preferences.edit().putBoolean(mIsFirstOpenString, mIsFirstOpen).commit();
    }

    public static boolean getIsFirstOpen() {
        return mIsFirstOpen;
    }

    public static void setDataCenterFeatureFileName(String value) {
        SharedPreferences preferences = mContext.getSharedPreferences(DGlobalParams.FILE_GLOBALPREFENCES, Context.MODE_PRIVATE);
        mDataCenterFeatureFileName = value;
        preferences.edit().putString(mFeatureFileNameString, mDataCenterFeatureFileName).commit();
    }

    public static String getDataCenterFeatureFileName() {
        return mDataCenterFeatureFileName;
    }

    public static String getGameName() {
        return mGameName;
    }

    public static void setGameName(String gameName) {
        SharedPreferences preferences = mContext.getSharedPreferences(DGlobalParams.FILE_GLOBALPREFENCES, Context.MODE_PRIVATE);
        mGameName = gameName;
        preferences.edit().putString(mGameNameString, mGameName).commit();
    }

    public static String getCompanyName() {
        return mCompanyName;
    }

    public static void setCompanyName(String companyName) {
        SharedPreferences preferences = mContext.getSharedPreferences(DGlobalParams.FILE_GLOBALPREFENCES, Context.MODE_PRIVATE);
        mCompanyName = companyName;
        preferences.edit().putString(mCompanyNameString, mCompanyName).commit();
    }

    public static String getImageuri() {
        return mImageuri;
    }

    public static void setImageuri(String imageuri) {
        SharedPreferences preferences = mContext.getSharedPreferences(DGlobalParams.FILE_GLOBALPREFENCES, Context.MODE_PRIVATE);
        mImageuri = imageuri;
        preferences.edit().putString(mImageuriString, mImageuri).commit();
    }

    public static String getMarketuri() {
        return mMarketuri;
    }

    public static void setMarketuri(String marketuri) {
        SharedPreferences preferences = mContext.getSharedPreferences(DGlobalParams.FILE_GLOBALPREFENCES, Context.MODE_PRIVATE);
        mMarketuri = marketuri;
        preferences.edit().putString(mMarketuriString, mMarketuri).commit();
    }

    public static int getAppVersionCode() {
        return mAppVersionCode;
    }

    public static void setAppVersionCode(int appVersionCode) {
        SharedPreferences preferences = mContext.getSharedPreferences(DGlobalParams.FILE_GLOBALPREFENCES, Context.MODE_PRIVATE);
        mAppVersionCode = appVersionCode;
        preferences.edit().putInt(mAppVersionCodeString, mAppVersionCode).commit();
    }

    public static String getAppVersionName() {
        return mAppVersionName;
    }

    public static void setAppVersionName(String appVersionName) {
        SharedPreferences preferences = mContext.getSharedPreferences(DGlobalParams.FILE_GLOBALPREFENCES, Context.MODE_PRIVATE);
        mAppVersionName = appVersionName;
        preferences.edit().putString(mAppVersionNameString, mAppVersionName).commit();
    }

    public static long getMoreGamesCacheTime() {
        return mMoreGamesCacheTime;
    }

    public static void setMoreGamesCacheTime(long value) {
        SharedPreferences preferences = mContext.getSharedPreferences(DGlobalParams.FILE_GLOBALPREFENCES, Context.MODE_PRIVATE);
        mMoreGamesCacheTime = value;
        preferences.edit().putLong(mMoreGamesCacheTimeString, mMoreGamesCacheTime).commit();
    }

    // Lazily restores the full screen game from its stored JSON form
    public static DFullScreenGame getFullScreenGame() {
        DFullScreenGame result = null;

        try {

            // A null cache makes every call read the preferences again, so a missing or unparsable
            // entry is retried on each call.
            if (mFullScreenGame == null) {

                String gameInfoData = null;

                // Throws when mContext is null, which is caught below, so the method returns null
                // and caches nothing.
                SharedPreferences preferences = mContext.getSharedPreferences(DGlobalParams.FILE_GLOBALPREFENCES, Context.MODE_PRIVATE);
                gameInfoData = preferences.getString(mFullScreenGameString, null);

                if (gameInfoData != null) {

                    String imageuri = null;
                    String marketuri = null;

                    // new JSONObject throws on malformed text, which is handled the same way as a
                    // missing key.
                    JSONObject jsonObject = new JSONObject(gameInfoData);

                    // getString throws JSONException when a key is missing; the exception is
                    // caught below and the method returns null without caching anything.
                    imageuri = jsonObject.getString("fullscreengame_imageuri");
                    marketuri = jsonObject.getString("fullscreengame_marketuri");

                    mFullScreenGame = new DFullScreenGame(marketuri, imageuri);
                }

            }

            result = mFullScreenGame;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static void setFullScreenGame(DFullScreenGame value) {
        // A null value is ignored, so neither the cache nor the stored entry is cleared.
        if (value!= null){
            SharedPreferences preferences = mContext.getSharedPreferences(DGlobalParams.FILE_GLOBALPREFENCES, Context.MODE_PRIVATE);
            mFullScreenGame = value;
            // Stores the game's toString() result; getFullScreenGame can restore it only if that
            // string is JSON carrying the fullscreengame_imageuri and fullscreengame_marketuri
            // keys.
            preferences.edit().putString(mFullScreenGameString, mFullScreenGame.toString()).commit();    
        }
        
    }
}
