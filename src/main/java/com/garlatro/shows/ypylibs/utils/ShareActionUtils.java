/*
 * Starts view and email intents, swallowing any failure to start them.
 */
package com.garlatro.shows.ypylibs.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class ShareActionUtils {

    public static void goToUrl(Context mContext, String url) {
        startActivity(mContext, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void shareViaEmail(Context mContext, String email, String subject, String body) {
        // The address goes in the mailto URI; the subject and body travel as extras.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        startActivity(mContext, intent);
    }

    /**
     * A failure, such as no app to handle the intent, is printed and not reported to the caller.
     */
    private static void startActivity(Context mContext, Intent intent) {
        try {
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
