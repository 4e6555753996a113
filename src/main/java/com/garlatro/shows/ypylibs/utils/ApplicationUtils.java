/*
 * Static helpers for connectivity, the app's version name and an md5 hex digest.
 */
package com.garlatro.shows.ypylibs.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class ApplicationUtils {

    public static boolean isOnline(Context mContext) {
        ConnectivityManager mConnectivity = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service or no active network, the device counts as offline.
        NetworkInfo mNetworkInfo = mConnectivity != null ? mConnectivity.getActiveNetworkInfo() : null;
        return mNetworkInfo != null && mNetworkInfo.isConnected();
    }

    public static String getVersionName(Context mContext) {
        try {
            // Any failure is printed and the method returns null.
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The md5 of the text's UTF-8 bytes, as 32 lower-case hex digits.
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // BigInteger(1, ...) reads the digest as positive, and %032x pads with zeros, so a
            // digest starting with byte 0x0f keeps its leading "0f".
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
