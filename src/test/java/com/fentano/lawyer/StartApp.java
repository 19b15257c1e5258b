/*
 * Boots a local FentanoServer, publishes its URL through the fentano.server system property,
 * launches GuidanceActivity under Robolectric, follows its go button into MainActivity and prints
 * the home window's visible text. The run has no assertions: it writes the name of each screen it
 * reaches, then the texts found by walking the view tree, to standard output.
 */
package com.fentano.lawyer;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentano.lawyer.activity.GuidanceActivity;
import com.fentano.lawyer.activity.MainActivity;
import com.fentano.server.FentanoServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric against the server stand-in: the launcher, then the home screen it opens.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        FentanoServer server = new FentanoServer();
        server.start();
        // Set before the first activity is built, so every screen below is created after the
        // server URL is already published.
        System.setProperty("fentano.server", server.url());

        GuidanceActivity guidance = Robolectric.buildActivity(GuidanceActivity.class).setup().get();
        System.out.println("== " + guidance.getClass().getSimpleName());
        guidance.findViewById(R.id.view_go).performClick();
        // Robolectric records the Intent that the click started without launching anything, so
        // MainActivity is built from that same Intent by hand.
        Intent next = shadowOf(guidance).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        System.out.println("== " + main.getClass().getSimpleName());
        print(main.getWindow().getDecorView());
        server.shutdown();
    }

    /**
     * Walks the tree depth first and prints each TextView's text in layout order.
     */
    private static void print(View view) {
        // Returning here skips the whole subtree, so children of a hidden group are never printed
        // even if they are visible themselves.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, so blank labels and empty fields add no output lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
