/*
 * Stand-in for ExoMedia 4.x's scale types (see ui.widget.VideoView).
 */
package com.devbrackets.android.exomedia.core.video.scale;

public enum ScaleType {
    FIT_XY
}
