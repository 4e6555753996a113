/*
 * Drives the video screen under Robolectric with a shadowed MediaPlayer. Each test puts a JSON
 * list of videos in the data holder, starts the activity at an index, then advances the main
 * looper with idleFor and checks the title, controls, playback, toasts and orientation. setUp
 * clears the holder and makes every source report the media info in the field media, so a test can
 * change duration or schedule errors before the next path is loaded.
 */
package com.garlatro.shows;

import static com.garlatro.shows.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.garlatro.shows.dataMng.ToyTotalDataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToyVideoActivityTest {

    /**
     * Three 60-second videos, valid indexes 0 to 2.
     */
    private static final String VIDEOS = "[{\"name\":\"A\",\"link\":\"http://localhost/a.mp4\",\"img\":\"\",\"du\":\"01:00\"},"
            + "{\"name\":\"B\",\"link\":\"http://localhost/b.mp4\",\"img\":\"\",\"du\":\"01:00\"},"
            + "{\"name\":\"C\",\"link\":\"http://localhost/c.mp4\",\"img\":\"\",\"du\":\"01:00\"}]";

    private ActivityController<ToyVideoActivity> controller;
    private ToyVideoActivity activity;
    /**
     * 60000 ms duration and a 500 ms preparation delay, which is why tests idle 500 ms before
     * expecting playback.
     */
    private ShadowMediaPlayer.MediaInfo media = new ShadowMediaPlayer.MediaInfo(60000, 500);

    @Before
    public void setUp() {
        ToyTotalDataManager.getInstance().onDestroy();
        // The lambda reads the field at each lookup, so reassigning media changes what the next
        // loaded source reports.
        ShadowMediaPlayer.setMediaInfoProvider(source -> media);
    }

    /**
     * The list must be in the holder before setup() runs create, start and resume, since the
     * screen reads it at launch.
     */
    private void start(String videos, int index) {
        ToyTotalDataManager.getInstance().setListPlayingVideos(channels(videos));
        Intent intent = new Intent().putExtra("KEY_INDEX", index);
        controller = Robolectric.buildActivity(ToyVideoActivity.class, intent).setup();
        activity = controller.get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Idles 10 ms so that work posted by the click runs before the next check.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        idleFor(10);
    }

    private VideoView video() {
        return activity.findViewById(R.id.surface_view);
    }

    /**
     * setProgress alone reports fromUser false, so the listener is called again with true to act
     * like a drag.
     */
    private void moveSlider(int value) {
        SeekBar slider = activity.findViewById(R.id.seekBar1);
        slider.setProgress(value);
        shadowOf(slider).getOnSeekBarChangeListener().onProgressChanged(slider, value, true);
    }

    @Test
    public void playsChosenVideoWithTheOthersListedAndTimesShown() {
        start(VIDEOS, 1);
        assertEquals("B", text(R.id.tv_title));
        // The list holds the other two videos, not the one playing.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.list_video)).getAdapter().getItemCount());
        idleFor(500);
        assertTrue(video().isPlaying());
        assertEquals("Pause", text(R.id.btn_play));
        idleFor(1500);
        assertEquals(View.GONE, activity.findViewById(R.id.layout_control).getVisibility());
        click(R.id.img_fake);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_control).getVisibility());
        // Idle so far is 500 + 1500 + 10 + 29000 = 31010 ms; playback began at 500, so position is
        // 30510 ms, shown as 00:30, and 30510 / 60000 of 100 gives progress 50.
        idleFor(29000);
        assertEquals("00:30", text(R.id.tv_current_time));
        assertEquals("01:00", text(R.id.tv_duration));
        assertEquals(50, ((SeekBar) activity.findViewById(R.id.seekBar1)).getProgress());
    }

    @Test
    public void nextAndPrevWrapFromListTapAndLoneVideoPlays() {
        start(VIDEOS, 0);
        // Previous from the first video wraps to the last, C.
        click(R.id.btn_prev);
        assertEquals("C", text(R.id.tv_title));
        click(R.id.btn_next);
        assertEquals("B", text(R.id.tv_title));
        RecyclerView list = activity.findViewById(R.id.list_video);
        // While B plays the list is A then C, so the second row is C.
        list.getChildAt(1).findViewById(R.id.layout_root).performClick();
        assertEquals("C", text(R.id.tv_title));
        click(R.id.btn_next);
        assertEquals("B", text(R.id.tv_title));

        // a list of one: its video plays, and next has nothing to step to
        start("[{\"name\":\"A\",\"link\":\"http://localhost/a.mp4\"}]", 0);
        assertFalse(activity.isFinishing());
        click(R.id.btn_next);
        assertEquals("A", text(R.id.tv_title));
        idleFor(500);
        assertTrue(video().isPlaying());
    }

    @Test
    public void sliderSeeksOnlyOncePreparedAndSnapsBackWithoutDuration() {
        start(VIDEOS, 0);
        // Moved before preparation ends, the slider must not seek: once playing, position is still
        // under 1000 ms.
        moveSlider(25);
        idleFor(500);
        assertTrue(video().getCurrentPosition() < 1000);
        moveSlider(25);
        idleFor(1);
        // After preparation, 25 of 100 maps to 15000 ms of the 60000, within 10 ms.
        assertEquals(15000, video().getCurrentPosition(), 10);

        // a stream with no duration: the stand-in's player completes it right after it starts, so
        // the slider moves between the two
        media = new ShadowMediaPlayer.MediaInfo(-1, 100);
        click(R.id.btn_next);
        SeekBar slider = activity.findViewById(R.id.seekBar1);
        int[] progress = {-1};
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            moveSlider(40);
            progress[0] = slider.getProgress();
        }, 90);
        // The click idled 10 ms, so the move fires 90 ms later, at the 100 ms preparation; with no
        // duration the slider is expected to read 0.
        idleFor(90);
        assertEquals(0, progress[0]);
    }

    @Test
    public void completionMovesToNextVideo() {
        start(VIDEOS, 0);
        // 500 ms preparation plus 60000 ms playback finishes A, so B takes over.
        idleFor(60500);
        assertEquals("B", text(R.id.tv_title));
    }

    @Test
    public void errorShowsMessageAndPlayReloads() {
        // An error 1000 ms into playback, what 1 and extra 0; set before start because the source
        // is looked up when the path loads.
        media.scheduleErrorAtOffset(1000, 1, 0);
        start(VIDEOS, 0);
        idleFor(2000);
        assertEquals("This video can't be played", ShadowToast.getTextOfLatestToast());
        assertEquals("Play", text(R.id.btn_play));
        assertFalse(video().isPlaying());
        click(R.id.btn_play);
        idleFor(500);
        assertTrue(video().isPlaying());
    }

    @Test
    public void systemPauseResumesOnReturnButUserPauseDoesNot() {
        start(VIDEOS, 0);
        // a stream that gets ready while the screen is paused waits for the return
        controller.pause();
        idleFor(500);
        assertFalse(video().isPlaying());
        controller.resume();
        assertTrue(video().isPlaying());

        controller.pause().resume();
        assertTrue(video().isPlaying());

        // A pause by the Play button must survive a later system pause and resume.
        click(R.id.btn_play);
        assertFalse(video().isPlaying());
        controller.pause().resume();
        assertFalse(video().isPlaying());
        click(R.id.btn_play);
        assertTrue(video().isPlaying());
    }

    @Test
    public void expandSwitchesToLandscapeAndBackReturnsToPortraitThenLeaves() {
        start(VIDEOS, 0);
        click(R.id.btn_expand);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // assertSame shows the activity takes the change itself rather than being recreated.
        controller.configurationChange(landscape);
        assertSame(activity, controller.get());
        assertEquals("Exit full", text(R.id.btn_expand));
        // -1 is MATCH_PARENT: the video area fills the screen.
        assertEquals(-1, activity.findViewById(R.id.layout_video).getLayoutParams().height);

        // The first back from landscape only asks for portrait; 3000 ms later the orientation is
        // handed back to the sensor, and only the second back finishes.
        activity.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertFalse(activity.isFinishing());
        idleFor(3000);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, activity.getRequestedOrientation());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void badIndexEmptyListEmptyLinkOrOfflineLeaves() {
        // Index -1 and 3 are out of range for three videos, then an empty list, then links that
        // are empty, then a valid list while offline; each must finish the screen with a toast.
        String[] videos = {VIDEOS, VIDEOS, "[]", "[{\"name\":\"A\",\"link\":\"\"},{\"name\":\"B\",\"link\":\"\"}]", VIDEOS};
        int[] indexes = {-1, 3, 0, 0, 0};
        for (int i = 0; i < videos.length; i++) {
            if (i == videos.length - 1) {
                goOffline();
            }
            // Clears earlier toasts so the latest one belongs to this case.
            ShadowToast.reset();
            start(videos[i], indexes[i]);
            assertTrue("case " + i, activity.isFinishing());
            assertEquals("case " + i, i == videos.length - 1 ? "No internet connection" : "This video can't be played",
                    ShadowToast.getTextOfLatestToast());
        }
    }
}
