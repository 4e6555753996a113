/*
 * A ProgressBar made indeterminate in its constructor, so it spins without showing progress,
 * whatever the layout's attributes say.
 */
package com.garlatro.shows.ypylibs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * An indeterminate progress spinner.
 */
public class CircularProgressBar extends ProgressBar {

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
