/*
 * Stand-in for the ad service's banner view: a plain placeholder strip that loads nothing and calls
 * nothing outside.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.garlatro.shows.R;

public class AdView extends TextView {

    public AdView(Context context) {
        super(context);
        setText(R.string.title_ad);
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
        setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
    }
}
