/*
 * Checks the channel screen when the Git data answer fails: the progress overlay must hide and the
 * grid must stay empty.
 */
package com.renledex.kidsongs.module.channel;

import static com.renledex.kidsongs.TestApp.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renledex.kidsongs.R;
import com.renledex.kidsongs.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class ChannelFragmentTest {

    @BeforeClass
    public static void pointAtServerWithoutData() throws Exception {
        // A server with no contexts answers 404, so the Git data response has no body.
        HttpServer server =
                HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.start();
        // Set before any activity starts, with the trailing slash that a Retrofit base URL needs.
        System.setProperty("kidsongs.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @Test
    public void gitAnswerWithoutBodyHidesProgressAndLeavesGridEmpty() throws Exception {
        final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        final View progress = activity.findViewById(R.id.sign_in_progress);
        waitFor(() -> progress.getVisibility() == View.GONE);
        RecyclerView grid = activity.findViewById(R.id.channel_recyclerView);
        // Zero children means the failed answer laid out no row.
        assertEquals(0, grid.getChildCount());
    }
}
