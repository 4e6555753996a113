/*
 * Exercises, under Robolectric, the app's stored settings and its process-wide data holder. The
 * settings test checks the defaults before any write, the values read back after writes, and that
 * a count is kept as text; the second test feeds text that does not parse. The data tests call
 * onDestroy before getInstance so that each starts from a holder with defaults and no cached
 * configuration.
 */
package com.garlatro.shows;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import com.garlatro.shows.dataMng.ToyTotalDataManager;
import com.garlatro.shows.model.ConfigureModel;
import com.garlatro.shows.setting.ToySettingManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ToySettingsAndDataTest {

    /**
     * Robolectric gives each test a fresh application, so the preferences start empty; the default
     * checks below depend on that.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void settingsAreStoredAsTextAndReadBackWithDefaults() {
        assertFalse(ToySettingManager.getRateApp(context));
        assertEquals(0, ToySettingManager.getPivotTime(context));
        assertEquals(0, ToySettingManager.getOpenApp(context));

        ToySettingManager.setRateApp(context, true);
        ToySettingManager.setPivotTime(context, 1234567890123L);
        ToySettingManager.setOpenApp(context, 5);
        assertTrue(ToySettingManager.getRateApp(context));
        assertEquals(1234567890123L, ToySettingManager.getPivotTime(context));
        assertEquals(5, ToySettingManager.getOpenApp(context));
        // Reads the raw preference to prove the count is kept as the string "5" under
        // cout_open_app in app_prefs, not as an int.
        assertEquals("5", context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).getString("cout_open_app", null));
    }

    @Test
    public void storedTextThatDoesNotParse() {
        // Text other than a boolean is expected to read as false, while text that is not a number
        // makes getPivotTime throw rather than fall back to 0.
        ToySettingManager.saveSetting(context, "rate_app", "yes");
        assertFalse(ToySettingManager.getRateApp(context));
        ToySettingManager.saveSetting(context, "pivot_time", "soon");
        assertThrows(NumberFormatException.class, () -> ToySettingManager.getPivotTime(context));
    }

    @Test
    public void configurationIsReadOnceAndAgainWhileUnreadable() {
        ToyTotalDataManager manager = ToyTotalDataManager.getInstance();
        manager.onDestroy();
        manager = ToyTotalDataManager.getInstance();
        // One-element arrays let the anonymous wrapper change the count and the switch, which a
        // plain local could not since it must be effectively final.
        int[] reads = {0};
        boolean[] readable = {false};
        Context assets = new ContextWrapper(context) {
            @Override
            public AssetManager getAssets() {
                reads[0]++;
                if (!readable[0]) {
                    throw new IllegalStateException("unreadable");
                }
                return super.getAssets();
            }
        };
        // The first read throws inside getAssets, so the result is null and the failure must not
        // be cached, or the next call would not retry.
        assertNull(manager.getConfigureModelWithCheck(assets));
        readable[0] = true;
        ConfigureModel config = manager.getConfigureModelWithCheck(assets);
        assertEquals(1, config.getUiTab1());
        assertSame(config, manager.getConfigureModelWithCheck(assets));
        // Two reads: the failed one and the successful one; the third call returns the cached
        // object without touching the assets.
        assertEquals(2, reads[0]);
    }

    @Test
    public void dataManagerDefaultsAndReset() {
        ToyTotalDataManager.getInstance().onDestroy();
        ToyTotalDataManager manager = ToyTotalDataManager.getInstance();
        assertEquals(1, manager.getRateViewAds());
        assertEquals(4, manager.getMaxVideoInPlaylist());
        manager.setRateViewAds(0);
        manager.setMaxVideoInPlaylist(7);
        assertEquals(0, manager.getRateViewAds());
        assertEquals(7, manager.getMaxVideoInPlaylist());
        manager.setListPlayingVideos(TestSupport.channels("[{\"name\":\"A\"}]"));

        manager.onDestroy();
        ToyTotalDataManager fresh = ToyTotalDataManager.getInstance();
        // onDestroy drops the held instance, so the next getInstance builds a new one with no
        // playing list and rate back at its default of 1.
        assertNotSame(manager, fresh);
        assertNull(fresh.getListPlayingVideos());
        assertEquals(1, fresh.getRateViewAds());
    }
}
