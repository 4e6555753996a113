/*
 * Stores app settings as strings in one private SharedPreferences file. Typed getters and setters
 * convert booleans and longs to and from text. Every setter goes through saveSetting and every
 * getter through getSetting. getSetting returns the given default when the context is null or an
 * exception is caught.
 */
package com.garlatro.shows.setting;

import android.content.Context;
import android.content.SharedPreferences;

public class ToySettingManager implements ISettingConstantsToy {

    public static final String NAME_SHARPREFS = "app_prefs";
    public static final String TAG = ToySettingManager.class.getSimpleName();

    public static void saveSetting(Context context, String key, String value) {
        try {
            if (context != null) {
                SharedPreferences sp = context.getSharedPreferences(NAME_SHARPREFS, Context.MODE_PRIVATE);
                if (sp != null) {
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString(key, value);
                    // commit writes synchronously and returns only after the change is persisted.
                    editor.commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getSetting(Context context, String key, String def) {
        try {
            if (context != null) {
                SharedPreferences sp = context.getSharedPreferences(NAME_SHARPREFS, Context.MODE_PRIVATE);
                if (sp != null) {
                    return sp.getString(key, def);
                }
            }
            return def;
        } catch (Exception e) {
            e.printStackTrace();
            return def;
        }
    }

    public static void setRateApp(Context context, boolean isRate) {
        saveSetting(context, KEY_RATE_APP, String.valueOf(isRate));
    }

    public static boolean getRateApp(Context context) {
        String sIsRateApp = getSetting(context, KEY_RATE_APP, "false");
        // Any stored text other than a case-insensitive "true" reads as false, and so does a
        // missing key.
        return Boolean.parseBoolean(sIsRateApp);
    }

    public static void setPivotTime(Context context, long time) {
        saveSetting(context, KEY_PIVOT_TIME, String.valueOf(time));
    }

    public static long getPivotTime(Context context) {
        String sPivotTime = getSetting(context, KEY_PIVOT_TIME, "0");
        // With nothing stored, the default "0" gives 0. parseLong runs outside getSetting's try,
        // so non-numeric stored text throws NumberFormatException to the caller.
        return Long.parseLong(sPivotTime);
    }

    public static void setOpenApp(Context context, long num) {
        saveSetting(context, KEY_COUNT_OPEN_APP, String.valueOf(num));
    }

    public static long getOpenApp(Context context) {
        String sCountOpenApp = getSetting(context, KEY_COUNT_OPEN_APP, "0");
        // Same conversion as getPivotTime: a missing count reads as 0.
        return Long.parseLong(sCountOpenApp);
    }
}
