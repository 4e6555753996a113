/*
 * Connects the player activity to its layout: each constructor looks up the required views by id
 * and stores them in the activity's fields. The play, expand, overlay, back, next and prev views
 * also get a debouncing click listener that forwards to the activity's single onClick. unbind
 * reverses this once, clearing the fields and detaching the listeners.
 */
package com.garlatro.shows;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.garlatro.shows.ypylibs.view.CircularProgressBar;
import com.garlatro.shows.ypylibs.view.MaterialIconView;
import com.garlatro.shows.ypylibs.view.SliderView;

public class ToyVideoActivity_ViewBinding implements Unbinder {
  private ToyVideoActivity target;

  /**
   * Views that received click listeners are kept here only so unbind can detach them; back, next
   * and prev have no field in the activity.
   */
  private View imgFakeView;
  private View expandView;
  private View playView;
  private View backView;
  private View nextView;
  private View prevView;

  public ToyVideoActivity_ViewBinding(ToyVideoActivity target) {
    // Binds against the window's decor view, so every id is looked up anywhere in the activity's
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  public ToyVideoActivity_ViewBinding(final ToyVideoActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws if the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mLayoutHeader'", RelativeLayout.class);
    target.mLayoutVideo = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'mLayoutVideo'", RelativeLayout.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", RelativeLayout.class);
    target.mLayoutControl = Utils.findRequiredViewAsType(source, R.id.layout_control, "field 'mLayoutControl'", RelativeLayout.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'mVideoView'", VideoView.class);
    // Overlay, expand and play are both stored in a field and wired for clicks, so they are found
    // first and then cast.
    view = Utils.findRequiredView(source, R.id.img_fake, "field 'mImgFake' and method 'onClick'");
    target.mImgFake = Utils.castView(view, R.id.img_fake, "field 'mImgFake'", ImageView.class);
    imgFakeView = view;
    // The debouncing listener drops repeated clicks that arrive before the main thread runs again,
    // so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar1, "field 'mSeekBar'", SliderView.class);
    target.mTvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'mTvCurrentTime'", TextView.class);
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_expand, "field 'mBtnExpand' and method 'onClick'");
    target.mBtnExpand = Utils.castView(view, R.id.btn_expand, "field 'mBtnExpand'", MaterialIconView.class);
    expandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'mBtnPlay' and method 'onClick'");
    target.mBtnPlay = Utils.castView(view, R.id.btn_play, "field 'mBtnPlay'", MaterialIconView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_video, "field 'mRecyclerView'", RecyclerView.class);
    target.mCircularProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mCircularProgressBar'", CircularProgressBar.class);
    // Back, next and prev are looked up only to attach the click forwarder; nothing is assigned on
    // the activity.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_prev, "method 'onClick'");
    prevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ToyVideoActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of touching fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutHeader = null;
    target.mLayoutVideo = null;
    target.mLayoutBottom = null;
    target.mLayoutControl = null;
    target.mVideoView = null;
    target.mImgFake = null;
    target.mSeekBar = null;
    target.mTvCurrentTime = null;
    target.mTvDuration = null;
    target.mTvTitle = null;
    target.mBtnExpand = null;
    target.mBtnPlay = null;
    target.mRecyclerView = null;
    target.mCircularProgressBar = null;

    // Removing the listeners stops their references to the activity from outliving the binding.
    imgFakeView.setOnClickListener(null);
    imgFakeView = null;
    expandView.setOnClickListener(null);
    expandView = null;
    playView.setOnClickListener(null);
    playView = null;
    backView.setOnClickListener(null);
    backView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    prevView.setOnClickListener(null);
    prevView = null;
  }
}
