package com.garlatro.shows.ypylibs.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideImageLoader {

    /**
     * Loads the image at url into the view, with the placeholder while it loads and when it fails.
     */
    public static void displayImage(Context mContext, ImageView mImageView, String url, int placeholderRes) {
        Glide.with(mContext).load(url).placeholder(placeholderRes).error(placeholderRes).into(mImageView);
    }
}
