package com.garlatro.shows.ypylibs.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class IOUtils {

    /**
     * The text of an asset file, or null when it can't be read.
     */
    public static String readStringFromAssets(Context mContext, String name) {
        try (InputStream in = mContext.getAssets().open(name)) {
            // InputStream.readAllBytes needs API 33; the manifest allows API 21
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
