/*
 * Runs a full-screen video player over a shared list of channels. onCreate checks the starting
 * index, takes that entry out of the list and plays it, then shows the remaining entries in a
 * recycler whose taps, the prev/next buttons and end-of-video all go through nextVideo or
 * setUpVideo. Three handlers share the UI thread: mHandler hides the controls, mSeekHandler polls
 * the position each second, and mSensorHandler hands orientation back to the sensor. The flags
 * isPreparedDone, isPauseVideo and isActionFromUser are shared by the video callbacks, the play
 * button and the pause/resume hooks, which decide from them whether to resume or wait.
 */
package com.garlatro.shows;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.garlatro.shows.adapter.ToyAdapter;
import com.garlatro.shows.model.ChannelModel;
import com.garlatro.shows.ypylibs.utils.ApplicationUtils;
import com.garlatro.shows.ypylibs.utils.YPYLog;
import com.garlatro.shows.ypylibs.view.CircularProgressBar;
import com.garlatro.shows.ypylibs.view.MaterialIconView;
import com.garlatro.shows.ypylibs.view.SliderView;

import java.util.ArrayList;

/**
 * Player screen for the list from mTotalMng.getListPlayingVideos(). The video at KEY_INDEX is
 * taken out of that list and played first. The rest fill the recycler list, and next/prev step
 * through only those, wrapping at both ends; with no others they do nothing.
 */
public class ToyVideoActivity extends ToyFragmentActivity implements View.OnClickListener {
    @BindView(R.id.layout_header)
    RelativeLayout mLayoutHeader;

    @BindView(R.id.layout_video)
    RelativeLayout mLayoutVideo;

    @BindView(R.id.layout_bottom)
    RelativeLayout mLayoutBottom;

    @BindView(R.id.layout_control)
    RelativeLayout mLayoutControl;

    @BindView(R.id.surface_view)
    VideoView mVideoView;

    @BindView(R.id.img_fake)
    ImageView mImgFake;

    @BindView(R.id.seekBar1)
    SliderView mSeekBar;

    @BindView(R.id.tv_current_time)
    TextView mTvCurrentTime;

    @BindView(R.id.tv_duration)
    TextView mTvDuration;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.btn_expand)
    MaterialIconView mBtnExpand;

    @BindView(R.id.btn_play)
    MaterialIconView mBtnPlay;

    @BindView(R.id.list_video)
    RecyclerView mRecyclerView;

    @BindView(R.id.progressBar)
    CircularProgressBar mCircularProgressBar;

    /**
     * Built in setUpInfo over the same list object as mListVideos, so positions in the recycler
     * match mCurrentIndex.
     */
    private ToyAdapter mAdapter;

    /**
     * Carries only the delayed hide-controls callback, so clearing all of its callbacks cancels
     * any pending hide.
     */
    private Handler mHandler = new Handler();

    private Handler mSeekHandler = new Handler();

    private Handler mSensorHandler = new Handler();

    /**
     * isPreparedDone is true only between a successful prepare and the next error, completion or
     * new setUpVideo. isPauseVideo marks a paused stream that may be resumed, and isActionFromUser
     * records that the user paused it, so returning to the screen does not restart it.
     */
    private boolean isPreparedDone, isPauseVideo, isActionFromUser;

    /**
     * Tracks the orientation this screen wants or last saw; processConfigLayout sets it again from
     * the real configuration.
     */
    private boolean isPortrait = true;

    private ArrayList<ChannelModel> mListVideos;
    private ChannelModel mFirstPlayVideoModel;
    private ChannelModel mModel;
    /**
     * Index into mListVideos of the video now playing, or -1 for the first video, which is not in
     * that list.
     */
    private int mCurrentIndex;

    @Override
    protected void onDoBeforeSetView() {
        super.onDoBeforeSetView();
        // Window.requestFeature only works before content is added to the window, so these calls
        // must run before the layout is set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves -1, which the range check below rejects.
            mCurrentIndex = intent.getIntExtra(KEY_INDEX, -1);
        }
        ArrayList<ChannelModel> tmpVideos = mTotalMng.getListPlayingVideos();
        int size = 0;
        if (tmpVideos != null) {
            size = tmpVideos.size();
        }
        // Leaves the screen if there is nothing to play or the index is out of range, for example
        // index 3 in a list of three. isPortrait is still true here, so backToHome simply
        // finishes.
        if (size == 0 || mCurrentIndex < 0 || mCurrentIndex >= size) {
            showToast(R.string.info_play_video_error);
            backToHome();
            return;
        }
        mSeekBar.setProcessColor(getResources().getColor(R.color.colorAccent));
        mSeekBar.setBackgroundColor(getResources().getColor(R.color.grey));
        // The slider value is a percentage, so it is scaled by the duration in milliseconds: 50 on
        // a 120000 ms video seeks to 60000. Moves made before preparing are ignored, and with no
        // known duration the slider snaps back to 0.
        mSeekBar.setOnValueChangedListener((value) -> {
            try {
                if (isPreparedDone) {
                    long duration = mVideoView.getDuration();
                    if (duration > 0) {
                        mVideoView.seekTo((int) ((value * duration) / 100.0f));
                    } else {
                        mSeekBar.setValue(0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        setUpVideoView();
        // The chosen video is removed from the returned list, so the recycler and nextVideo only
        // see the other videos. If it was the only one, the list is now empty and it plays alone.
        mFirstPlayVideoModel = tmpVideos.remove(mCurrentIndex);
        setUpRecyclerViewAsListView(mRecyclerView);
        setUpInfo(tmpVideos);
        // Starting at -1 means next gives index 0 and prev gives -2, which wraps to the last
        // entry.
        mCurrentIndex = -1;
        setUpVideo(mFirstPlayVideoModel);
        processConfigLayout(getResources().getConfiguration());
    }

    private void setUpInfo(ArrayList<ChannelModel> tmpVideos) {
        // No list is treated as a playback error and the screen is left.
        if (tmpVideos == null) {
            showToast(R.string.info_play_video_error);
            backToHome();
            return;
        }
        mListVideos = tmpVideos;
        mAdapter = new ToyAdapter(this, tmpVideos, 1, 0);
        mAdapter.setListener((model) -> {
            // Keeps next/prev stepping from the tapped entry; indexOf finds it by equals.
            mCurrentIndex = mListVideos.indexOf(model);
            setUpVideo(model);
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    private void setUpVideoView() {
        // Once prepared, playback starts, the controls hide after a delay, and the one-second
        // position poll begins. isPreparedDone gates seeking, the play button and that poll. A
        // stream prepared while the screen is paused starts in onDoWhenResume instead.
        mVideoView.setOnPreparedListener(() -> {
            showLoading(false);
            isPreparedDone = true;
            mBtnPlay.setText(Html.fromHtml(getString(R.string.icon_pause_outline)));
            if (isPausing) {
                isPauseVideo = true;
                isActionFromUser = false;
            } else {
                // The handler carries only the hide callback here, so this drops any hide still
                // pending from an earlier video before a full-screen tap or resume starts a new
                // one.
                mVideoView.start();
            }
            mVideoView.setScaleType(ScaleType.FIT_XY);
            autoHideControl();
            autoCheckSeek();
        });
        mVideoView.setOnErrorListener((e) -> {
            showLoading(false);
            mBtnPlay.setText(Html.fromHtml(getString(R.string.icon_play_outline)));
            isPreparedDone = false;
            showToast(R.string.info_play_video_error);
            return false;
        });
        mVideoView.setOnCompletionListener(() -> {
            mBtnPlay.setText(Html.fromHtml(getString(R.string.icon_play_outline)));
            // Clearing isPreparedDone stops the seek poll and makes the play button reload mModel.
            // With no other videos, nextVideo does nothing and the screen waits on the play icon.
            isPreparedDone = false;
            mHandler.removeCallbacksAndMessages(null);
            // Forces the bar to the end, because the one-second poll may not have reached it
            // before completion.
            mSeekBar.setValue(100);
            showControl(true);
            nextVideo(1);
        });
    }

    private void setUpVideo(ChannelModel model) {
        // An empty link or no connection leaves the screen rather than showing a broken player,
        // in landscape too.
        if (model == null || TextUtils.isEmpty(model.getLink())) {
            showToast(R.string.info_play_video_error);
            finish();
            return;
        }
        if (!ApplicationUtils.isOnline(this)) {
            showToast(R.string.info_lose_internet);
            finish();
            return;
        }
        mModel = model;
        mBtnPlay.setText(Html.fromHtml(getString(R.string.icon_play_outline)));
        isPreparedDone = false;
        showLoading(true);
        if (!TextUtils.isEmpty(model.getName())) {
            mTvTitle.setText(model.getName());
        } else {
            mTvTitle.setText(R.string.app_name);
        }
        try {
            // The previous stream is stopped before the new path is set, so two videos never play
            // at once.
            if (mVideoView.isPlaying()) {
                mVideoView.stopPlayback();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        YPYLog.e(TAG, "======>linkStream=" + model.getLink());
        try {
            mVideoView.setVideoPath(model.getLink());
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    @OnClick({R.id.btn_back, R.id.btn_prev, R.id.btn_play, R.id.img_fake, R.id.btn_expand, R.id.btn_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                backToHome();
                break;
            case R.id.img_fake:
                // Taps on the overlay only bring back the controls once a video is prepared; while
                // loading, showLoading keeps them hidden.
                if (isPreparedDone) {
                    showControl(true);
                    autoHideControl();
                }
                break;
            case R.id.btn_prev:
                nextVideo(-1);
                break;
            case R.id.btn_next:
                nextVideo(1);
                break;
            case R.id.btn_expand:
                try {
                    if (isPortrait) {
                        isPortrait = false;
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        isPortrait = true;
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_play:
                try {
                    // Before preparing, or after an error or completion, play reloads the current
                    // model instead of toggling.
                    if (!isPreparedDone) {
                        setUpVideo(mModel);
                        return;
                    }
                    if (mVideoView.isPlaying()) {
                        isPauseVideo = true;
                        // A pause the user chose is marked so onDoWhenResume leaves it paused.
                        isActionFromUser = true;
                        mVideoView.pause();
                        mHandler.removeCallbacksAndMessages(null);
                        showControl(true);
                        mBtnPlay.setText(Html.fromHtml(getString(R.string.icon_play_outline)));
                    } else {
                        // Neither playing nor marked paused means there is nothing to resume, so
                        // the tap does nothing.
                        if (isPauseVideo) {
                            isPauseVideo = false;
                            isActionFromUser = false;
                            mBtnPlay.setText(Html.fromHtml(getString(R.string.icon_pause_outline)));
                            mVideoView.start();
                            autoHideControl();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void nextVideo(int increaseOrDecrease) {
        try {
            int count = 0;
            if (mListVideos != null) {
                count = mListVideos.size();
            }
            if (count > 0) {
                // Steps and wraps at both ends: with three entries, index 2 plus 1 gives 3, which
                // wraps to 0.
                mCurrentIndex += increaseOrDecrease;
                if (mCurrentIndex < 0) {
                    mCurrentIndex = count - 1;
                }
                if (mCurrentIndex >= count) {
                    mCurrentIndex = 0;
                }
                setUpVideo(mListVideos.get(mCurrentIndex));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void autoHideControl() {
        mHandler.removeCallbacksAndMessages(null);
        // Every call restarts the 1500 ms countdown, so the controls stay up for 1500 ms after the
        // most recent trigger.
        mHandler.postDelayed(() -> showControl(false), 1500);
    }

    private void autoCheckSeek() {
        // Reschedules itself every 1000 ms only while isPreparedDone holds, so the poll stops
        // after error, completion or a new setUpVideo. Position 30000 of 120000 ms sets the bar to
        // 25.
        mSeekHandler.postDelayed(() -> {
            try {
                if (isPreparedDone) {
                    long position = mVideoView.getCurrentPosition();
                    mTvCurrentTime.setText(getStringFromSeconds(position / 1000));
                    long duration = mVideoView.getDuration();
                    mTvDuration.setText(getStringFromSeconds(duration / 1000));
                    if (duration > 0) {
                        mSeekBar.setValue((int) ((float) position / duration * 100f));
                    }
                    autoCheckSeek();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 1000);
    }

    private void showLoading(boolean show) {
        mCircularProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        // A black overlay covers the video area during loading and turns transparent once loading
        // ends; the controls are shown exactly when the spinner is not.
        mImgFake.setBackgroundColor(show ? Color.BLACK : Color.TRANSPARENT);
        showControl(!show);
    }

    private void showControl(boolean show) {
        mLayoutBottom.setVisibility(show ? View.VISIBLE : View.GONE);
        mLayoutControl.setVisibility(show ? View.VISIBLE : View.GONE);
        mLayoutHeader.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean backToHome() {
        // In landscape the first back only returns to portrait, and the next one closes the
        // screen. Both paths return true.
        if (!isPortrait) {
            isPortrait = true;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            autoSetSensor();
            return true;
        } else {
            finish();
            return true;
        }
    }

    @Override
    public int getResId() {
        return R.layout.activity_video_player;
    }

    @Override
    protected void onDestroy() {
        try {
            // Detaching the adapter and emptying the list drops the rows' references before the
            // activity goes.
            mRecyclerView.setAdapter(null);
            if (mListVideos != null) {
                mListVideos.clear();
                mListVideos = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // All three handlers are cleared so no delayed hide, poll or orientation callback runs on
        // a destroyed screen.
        mSensorHandler.removeCallbacksAndMessages(null);
        mSeekHandler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
        try {
            mVideoView.stopPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // A playing video is marked paused but not as a user action, so onDoWhenResume
            // restarts it; a video the user paused keeps isActionFromUser and stays paused.
            isPausing = true;
            if (mVideoView.isPlaying()) {
                isPauseVideo = true;
                mVideoView.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDoWhenResume() {
        super.onDoWhenResume();
        try {
            // Resumes only a pause that came from leaving the screen, including a stream that
            // finished preparing while the screen was paused.
            if (isPauseVideo && !isActionFromUser) {
                isPauseVideo = false;
                mVideoView.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        processConfigLayout(newConfig);
    }

    private void processConfigLayout(Configuration newConfig) {
        if (newConfig == null) {
            return;
        }
        try {
            // Landscape fills the parent; portrait uses the fixed height from
            // video_height_potrait_mode. Other orientation values change nothing.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mBtnExpand.setText(Html.fromHtml(getString(R.string.icon_exit_full_screen)));
                LayoutParams lp = new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                mLayoutVideo.setLayoutParams(lp);
                lp = new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                mVideoView.setLayoutParams(lp);
                // The slider is told to recalculate because its width changes with the new layout.
                mSeekBar.setOnReCalculate(true);
                isPortrait = false;
                // A banner that is already showing is rebuilt for the new width; an empty ad
                // layout is left alone.
                if (mLayoutAds != null && mLayoutAds.getChildCount() > 0) {
                    mLayoutAds.removeAllViews();
                    setUpLayoutBanner();
                }
                autoSetSensor();
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                mBtnExpand.setText(Html.fromHtml(getString(R.string.icon_full_screen)));
                LayoutParams lp = new LayoutParams(
                        LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.video_height_potrait_mode));
                mLayoutVideo.setLayoutParams(lp);
                lp = new LayoutParams(
                        LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.video_height_potrait_mode));
                mVideoView.setLayoutParams(lp);
                mSeekBar.setOnReCalculate(true);
                isPortrait = true;
                if (mLayoutAds != null && mLayoutAds.getChildCount() > 0) {
                    mLayoutAds.removeAllViews();
                    setUpLayoutBanner();
                }
                autoSetSensor();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Hand orientation back to the sensor shortly after a forced rotation
    private void autoSetSensor() {
        try {
            mSensorHandler.removeCallbacksAndMessages(null);
            // Each call cancels any earlier pending reset, so only the last rotation's 3000 ms
            // timer runs.
            mSensorHandler.postDelayed(() -> {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
