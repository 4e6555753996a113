/*
 * Launches the main activity under Robolectric and runs the main looper for about three seconds.
 * It then prints the visible texts, the last toast and whether the activity finished.
 */
package com.garlatro.shows;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Starts the app as its host does (README: the start command) and prints what the screen shows.
 * Not a test: its name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        ToyMainActivity activity = Robolectric.buildActivity(ToyMainActivity.class).setup().get();
        // At most 30 rounds. Each round sleeps 100 ms of real time for background threads, then
        // advances the looper 100 ms, and the loop stops early once the activity finishes.
        for (int i = 0; i < 30 && !activity.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        StringBuilder screen = new StringBuilder();
        print(activity.getWindow().getDecorView(), screen);
        System.out.println("=== screen ===\n" + screen);
        System.out.println("last toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println(activity.isFinishing() ? "the app closed" : "the app is open");
    }

    private static void print(View view, StringBuilder out) {
        // An invisible or gone view hides its whole subtree, so nothing below it is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, and selected views get a [selected] prefix.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(view.isSelected() ? "[selected] " : "").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
