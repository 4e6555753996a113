package com.garlatro.shows.ypylibs.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

public class YPYOKHttpClient {

    /**
     * The app's signing certificate as the package manager reports it, or null when it reports none.
     */
    public static String getSignature(Context mContext) {
        try {
            Signature[] signatures = mContext.getPackageManager()
                    .getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures != null && signatures.length > 0) {
                return signatures[0].toCharsString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
