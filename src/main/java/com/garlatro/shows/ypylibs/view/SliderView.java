/*
 * SeekBar fixed to a 0–100 range that passes only user-made changes to one listener. It has
 * helpers to set the value, tint the progress and request a new layout.
 */
package com.garlatro.shows.ypylibs.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A slider from 0 to 100 that reports the moves made by the user.
 */
public class SliderView extends SeekBar {

    private OnValueChangedListener onValueChangedListener;

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set in the constructor after the layout attributes are applied, so a max given in XML is
        // replaced.
        setMax(100);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser filters out changes made in code, so setValue does not echo back to the
                // listener.
                if (fromUser && onValueChangedListener != null) {
                    onValueChangedListener.onValueChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setProcessColor(int color) {
        setProgressTintList(ColorStateList.valueOf(color));
    }

    public void setValue(int value) {
        // SeekBar clamps the value to 0–100, e.g. 150 shows as 100.
        setProgress(value);
    }

    public void setOnValueChangedListener(OnValueChangedListener onValueChangedListener) {
        this.onValueChangedListener = onValueChangedListener;
    }

    /**
     * Lays the slider out again after its size changed.
     */
    public void setOnReCalculate(boolean isReCalculate) {
        // false does nothing; true only requests a new layout.
        if (isReCalculate) {
            requestLayout();
        }
    }

    public interface OnValueChangedListener {
        void onValueChanged(int value);
    }
}
