package com.renledex.kidsongs;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.StandInServer;

/**
 * Runs the app against the stand-in server under Robolectric.
 */
public class TestApp {

    /**
     * Starts the stand-in server with the data file and points the app at it, once a JVM.
     */
    public static void serve(String dataFile) throws Exception {
        if (System.getProperty("kidsongs.server") == null) {
            System.setProperty("kidsongs.server", new StandInServer(dataFile).getUrl());
        }
    }

    /**
     * Runs the main looper until the condition holds, failing after about ten seconds.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; !condition.call(); i++) {
            if (i == 1000) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    /**
     * The texts of the list's laid out rows, in order.
     */
    public static List<String> texts(RecyclerView list, int textViewId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textViewId);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }
}
