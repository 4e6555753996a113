/*
 * Error logging that reaches the system log only while ToyConstants.DEBUG is true.
 */
package com.garlatro.shows.ypylibs.utils;

import android.util.Log;

import com.garlatro.shows.constants.ToyConstants;

public class YPYLog {

    public static void e(String tag, String msg) {
        if (ToyConstants.DEBUG) {
            Log.e(tag, msg);
        }
    }
}
