package com.garlatro.shows.ypylibs.utils;

import android.content.Context;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class IOUtils {

    /**
     * The text of an asset file, or null when it can't be read.
     */
    public static String readStringFromAssets(Context mContext, String name) {
        try (InputStream in = mContext.getAssets().open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
