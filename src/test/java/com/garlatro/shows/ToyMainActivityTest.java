/*
 * Robolectric tests of the main screen. Each test points the database at JSON written by
 * TestSupport, starts ToyMainActivity and checks the tabs, banner, list, messages, back handling,
 * refresh and info tab. Starting the app ends in the licence check tearing down the shared manager
 * and finishing. So the list's load is driven by calling the fragment's private startGetData
 * through reflection, then waiting until its mListModels field points to a new list.
 */
package com.garlatro.shows;

import static com.garlatro.shows.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garlatro.shows.dataMng.ToyTotalDataManager;
import com.garlatro.shows.fragment.FragmentFirebaseVideoToy;
import com.garlatro.shows.model.ChannelModel;
import com.garlatro.shows.model.ConfigureModel;
import com.garlatro.shows.setting.ToySettingManager;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ToyMainActivityTest {

    /**
     * du follows each name's letter (A 01:00, B 02:00, C 03:00), which
     * listShowsChannelsWithPlaceholderImages relies on.
     */
    private static final String CHANNELS = "[{\"name\":\"A\",\"link\":\"http://localhost/a.mp4\",\"img\":\"\",\"du\":\"01:00\"},"
            + "{\"name\":\"B\",\"link\":\"http://localhost/b.mp4\",\"img\":\"\",\"du\":\"02:00\"},"
            + "{\"name\":\"C\",\"link\":\"http://localhost/c.mp4\",\"img\":\"http://localhost:1/c.png\",\"du\":\"03:00\"}]";

    /**
     * Read when the test instance is built, before databaseData replaces it; tearDown puts it back
     * for later test classes.
     */
    private final String dataDir = System.getProperty("firebase.data.dir");
    private ToyMainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Clears the shared manager's state, so nothing from an earlier test carries over.
        ToyTotalDataManager.getInstance().onDestroy();
        databaseData("channels", CHANNELS);
    }

    @After
    public void tearDown() {
        System.setProperty("firebase.data.dir", dataDir);
    }

    /** Starts the app; the licence check refuses it, so the list's load is started behind the check. */
    private void start() {
        activity = Robolectric.buildActivity(ToyMainActivity.class).setup().get();
    }

    private FragmentFirebaseVideoToy listTab() {
        return (FragmentFirebaseVideoToy) activity.getSupportFragmentManager().findFragmentByTag("tab_channels");
    }

    private <T extends View> T listView(int id) {
        return listTab().requireView().findViewById(id);
    }

    /** The load that follows the licence check; a read that answers data is shown after a background shuffle. */
    private void loadBehindCheck(boolean answersData) throws Exception {
        Method startGetData = FragmentFirebaseVideoToy.class.getDeclaredMethod("startGetData");
        startGetData.setAccessible(true);
        Field shown = FragmentFirebaseVideoToy.class.getDeclaredField("mListModels");
        shown.setAccessible(true);
        // The list object before the load; a load that delivers data replaces this reference.
        Object before = shown.get(listTab());
        startGetData.invoke(listTab());
        idleFor(10);
        if (answersData) {
            // Compared by reference, not content. The wait ends once the field holds another list,
            // or after waitUntil's 200 rounds of 10 ms, about two seconds.
            waitUntil(() -> {
                try {
                    return shown.get(listTab()) != before;
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            });
        }
        // Advances the looper 100 ms more so the rows are laid out before the checks.
        idleFor(100);
    }

    private List<String> shownNames() {
        RecyclerView list = listView(R.id.list_datas);
        List<String> names = new ArrayList<>();
        // Only the rows RecyclerView has attached are read, so this reflects what is on screen,
        // not the adapter's size.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void startShowsChannelTabFirstThenInfoTabAndBanner() {
        start();
        assertTrue(activity.findViewById(R.id.tab_channels).isSelected());
        assertTrue(listTab().isVisible());
        Fragment info = activity.getSupportFragmentManager().findFragmentByTag("tab_info");
        assertTrue(info.isHidden());
        // The default configuration's first-tab layout is 1, which gives the vertical list checked
        // next.
        assertEquals(1, activity.mTotalMng.getConfigureModel().getUiTab1());
        assertTrue(((RecyclerView) listView(R.id.list_datas)).getLayoutManager() instanceof LinearLayoutManager);
        // The banner is the first child of layout_ads.
        assertTrue(((android.view.ViewGroup) activity.findViewById(R.id.layout_ads)).getChildAt(0) instanceof AdView);

        activity.findViewById(R.id.tab_info).performClick();
        assertTrue(info.isVisible());
        assertTrue(listTab().isHidden());
        assertTrue(activity.findViewById(R.id.tab_info).isSelected());
    }

    @Test
    public void licenceCheckTearsDownAndClosesOnNoHashNoMatchErrorOrOffline() throws Exception {
        // Three database contents: no hash path at all, one hash entry, and hash JSON that cannot
        // be parsed. Each start must finish the activity and replace the shared manager.
        String[][] cases = {{}, {"hash", "[{\"pkg\":\"00000000000000000000000000000000\"}]"}, {"hash", "{broken"}};
        for (String[] data : cases) {
            databaseData(data);
            // Cleared so the check sees only this start's toast.
            ShadowToast.reset();
            start();
            assertTrue(activity.isFinishing());
            // The activity kept the manager it took in onCreate, so a different getInstance()
            // shows that the old one was torn down.
            assertNotSame(activity.mTotalMng, ToyTotalDataManager.getInstance());
            // Only the unparseable case expects the "No data" toast, because its JSON begins with
            // '{'. The hash-entry case begins with '[' and the empty case has no data, so both
            // expect no toast.
            assertEquals(data.length > 0 && data[1].startsWith("{") ? "No data" : null, ShadowToast.getTextOfLatestToast());
        }
        // Offline is checked last, with the unparseable hash data still in place.
        goOffline();
        start();
        assertTrue(activity.isFinishing());
        assertNotSame(activity.mTotalMng, ToyTotalDataManager.getInstance());
    }

    @Test
    public void listShowsChannelsWithPlaceholderImages() throws Exception {
        start();
        loadBehindCheck(true);
        // Compared as a set, since the rows are shown in shuffled order.
        assertEquals(Set.of("A", "B", "C"), new HashSet<>(shownNames()));
        assertEquals(View.GONE, listView(R.id.tv_no_result).getVisibility());
        RecyclerView list = listView(R.id.list_datas);
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            Drawable image = ((ImageView) item.findViewById(R.id.img_view)).getDrawable();
            // Every row, including C with an image address, must show the placeholder drawable.
            assertEquals(R.drawable.ic_rect_music_default, shadowOf(image).getCreatedFromResId());
            String name = ((TextView) item.findViewById(R.id.tv_name)).getText().toString();
            // E.g. for row B, 'B' - 'A' + 1 = 2, so its duration reads "02:00".
            assertEquals("0" + (name.charAt(0) - 'A' + 1) + ":00", ((TextView) item.findViewById(R.id.tv_duration)).getText());
        }
    }

    @Test
    public void gridAndSecondInfoLayoutFromConfiguration() throws Exception {
        Field config = ToyTotalDataManager.class.getDeclaredField("configureModel");
        config.setAccessible(true);
        // Set before start, so the fragments lay out from this configuration: a two-column grid
        // and the second info layout.
        config.set(ToyTotalDataManager.getInstance(), new Gson().fromJson("{\"ui_tab1\":2,\"ui_tab2\":2}", ConfigureModel.class));
        start();
        loadBehindCheck(true);
        RecyclerView list = listView(R.id.list_datas);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        int spacing = activity.getResources().getDimensionPixelOffset(R.dimen.small_margin);
        // Three spacings for two columns: the two outer edges and the gap between them. E.g. a 480
        // px screen with 8 px spacing gives (480 - 24) / 2 = 228 px columns, and each row is (int)
        // (228 * 9 / 16f) = 128 px high.
        int width = (activity.getScreenWidth() - spacing * 3) / 2;
        assertEquals((int) (width * 9 / 16f), list.getChildAt(0).findViewById(R.id.layout_root).getLayoutParams().height);

        activity.findViewById(R.id.tab_info).performClick();
        View info = activity.getSupportFragmentManager().findFragmentByTag("tab_info").requireView();
        // The second info layout has no email line or contact button but keeps the rating button.
        assertNull(info.findViewById(R.id.tv_email_us));
        assertNull(info.findViewById(R.id.btn_contact_us));
        assertNotNull(info.findViewById(R.id.btn_rate_me));
    }

    @Test
    public void emptyAndErrorResultsShowMessages() throws Exception {
        start();
        // Changed after start, so only the load below reads the empty list.
        databaseData("channels", "[]");
        // An empty result is still a new list object, so waiting on the field succeeds.
        loadBehindCheck(true);
        assertEquals("No data", ((TextView) listView(R.id.tv_no_result)).getText().toString());
        assertEquals(View.VISIBLE, listView(R.id.tv_no_result).getVisibility());

        // With both a broken read and no network, the message shown is the offline one. The list
        // field does not change, hence false.
        databaseData("channels", "{broken");
        goOffline();
        loadBehindCheck(false);
        assertEquals("No internet connection", ((TextView) listView(R.id.tv_no_result)).getText().toString());
        assertEquals(View.VISIBLE, listView(R.id.tv_no_result).getVisibility());
    }

    @Test
    public void errorOverShownListIsToast() throws Exception {
        start();
        loadBehindCheck(true);
        databaseData("channels", "{broken");
        loadBehindCheck(false);
        // A failed reload over a shown list reports by toast and keeps the three rows.
        assertEquals("No data", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, listView(R.id.tv_no_result).getVisibility());
        assertEquals(3, shownNames().size());
    }

    @Test
    public void pullToRefreshReloadsUnlessFirstLoadShows() throws Exception {
        start();
        SwipeRefreshLayout refresh = listView(R.id.swiperefresh);
        // SwipeRefreshLayout keeps its listener private; reading it lets the test call onRefresh
        // as a pull would.
        Field listenerField = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listenerField.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener pull = (SwipeRefreshLayout.OnRefreshListener) listenerField.get(refresh);
        // Identity of the shared manager, used to see whether a reload tore it down.
        ToyTotalDataManager marker = ToyTotalDataManager.getInstance();

        refresh.setRefreshing(true);
        // Before the first load has shown data, the pull only stops the spinner and leaves the
        // manager in place.
        pull.onRefresh();
        idleFor(100);
        assertFalse(refresh.isRefreshing());
        assertSame(marker, ToyTotalDataManager.getInstance());

        loadBehindCheck(true);
        refresh.setRefreshing(true);
        pull.onRefresh();
        idleFor(100);
        // the reload starts with the licence check again, which refuses
        assertNotSame(marker, ToyTotalDataManager.getInstance());
        // New data for the load that follows the refused check.
        databaseData("channels", "[{\"name\":\"D\",\"link\":\"http://localhost/d.mp4\",\"img\":\"\",\"du\":\"04:00\"}]");
        loadBehindCheck(true);
        assertFalse(refresh.isRefreshing());
        // The reload replaces the list rather than appending to it.
        assertEquals(List.of("D"), shownNames());
    }

    @Test
    public void backIsConsumedWhileLoadingElseLeavesAfterDataOrError() throws Exception {
        start();
        // start already left the activity finishing because of the licence check, so the flag is
        // reset to observe back alone.
        shadowOf(activity).resetIsFinishing();
        // Back during the first load is consumed: the activity stays, so the fragment's
        // isCheckBack answered true.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        loadBehindCheck(true);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // a failed first load ends the spinner as well
        databaseData("channels", "{broken");
        start();
        shadowOf(activity).resetIsFinishing();
        loadBehindCheck(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingChannelOpensPlayerWithWholeList() throws Exception {
        start();
        loadBehindCheck(true);
        RecyclerView list = listView(R.id.list_datas);
        // Taps the root of the second attached row, which opens the player.
        list.getChildAt(1).findViewById(R.id.layout_root).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ToyVideoActivity.class.getName(), intent.getComponent().getClassName());
        ArrayList<ChannelModel> playing = activity.mTotalMng.getListPlayingVideos();
        assertEquals(3, playing.size());
        // The extra's index points into the copied list at the tapped channel; removing it there
        // mirrors what the player does to the list.
        assertEquals(shownNames().get(1), playing.remove(intent.getIntExtra("KEY_INDEX", -1)).getName());
        // the player takes the chosen channel out of the list it gets; the shown list stays whole
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void infoShowsVersionRatesAndContacts() {
        start();
        activity.findViewById(R.id.tab_info).performClick();
        View info = activity.getSupportFragmentManager().findFragmentByTag("tab_info").requireView();
        assertEquals("Version 1.0", ((TextView) info.findViewById(R.id.tv_sub_info)).getText().toString());
        assertEquals("feedback@app-support.example", ((TextView) info.findViewById(R.id.tv_email_us)).getText().toString());

        info.findViewById(R.id.btn_rate_me).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.garlatro.shows", store.getDataString());
        // Tapping rate also records in the settings that the app was rated.
        assertTrue(ToySettingManager.getRateApp(activity));

        idleFor(10);
        info.findViewById(R.id.btn_contact_us).performClick();
        Intent email = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:feedback@app-support.example", email.getDataString());
    }
}
