package com.garlatro.shows;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.garlatro.shows.model.ChannelModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * Helpers shared by the tests: the database stand-in's data folder, connectivity and the main looper.
 */
final class TestSupport {

    private TestSupport() {
    }

    /** Points the database stand-in at a new folder holding the given paths' JSON ("path", "json", ...). */
    static void databaseData(String... pathsAndJson) throws Exception {
        File dir = Files.createTempDirectory("firebase-data").toFile();
        for (int i = 0; i < pathsAndJson.length; i += 2) {
            Files.writeString(new File(dir, pathsAndJson[i] + ".json").toPath(), pathsAndJson[i + 1]);
        }
        System.setProperty("firebase.data.dir", dir.getPath());
    }

    static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    static ArrayList<ChannelModel> channels(String json) {
        return new Gson().fromJson(json, new TypeToken<ArrayList<ChannelModel>>() {
        }.getType());
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, for work that passes through background threads. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
