package com.renledex.kidsongs;

import static com.renledex.kidsongs.TestApp.waitFor;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renledex.kidsongs.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app: the stand-in server with the data file -Ddata (the sample by default), then
 * MainActivity; prints the action bar's title and the channel names the grid shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        TestApp.serve(System.getProperty("data", "stubs/sample-data.json"));
        final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        final RecyclerView grid = activity.findViewById(R.id.channel_recyclerView);
        waitFor(() -> activity.findViewById(R.id.sign_in_progress).getVisibility() == View.GONE);
        System.out.println(activity.getSupportActionBar().getTitle());
        for (String name : TestApp.texts(grid, R.id.item_channel_name)) {
            System.out.println(name);
        }
    }
}
