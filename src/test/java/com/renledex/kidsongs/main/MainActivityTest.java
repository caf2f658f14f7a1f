/*
 * Runs MainActivity under Robolectric against the local test server with the sample data: three
 * channels, the first with twelve videos. Each test gets a fresh activity and waits, idling the
 * main looper, until the grid has three rows, so the channel answers have arrived before any
 * check.
 */
package com.renledex.kidsongs.main;

import static com.renledex.kidsongs.TestApp.texts;
import static com.renledex.kidsongs.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.renledex.kidsongs.R;
import com.renledex.kidsongs.TestApp;
import com.renledex.kidsongs.module.channel.VideosChannelFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @BeforeClass
    public static void serve() throws Exception {
        // Runs once before any activity, so the server address is set before YoutubeConfigs reads
        // the property.
        TestApp.serve("stubs/sample-data.json");
    }

    @Before
    public void start() throws Exception {
        activity = Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> grid().getChildCount() == 3);
    }

    private RecyclerView grid() {
        return activity.findViewById(R.id.channel_recyclerView);
    }

    private RecyclerView videos() {
        return activity.findViewById(R.id.videos_channel_recyclerView);
    }

    private int progressVisibility() {
        return activity.findViewById(R.id.sign_in_progress).getVisibility();
    }

    private boolean upArrowShown() {
        return (activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    /**
     * Opens the first channel, whose twelve videos come in a page of ten and one of two.
     */
    private void openFirstChannel() throws Exception {
        grid().getChildAt(0).performClick();
        // videos() is null until the channel screen's view is in the container, and it has no rows
        // until page one arrives.
        waitFor(() -> videos() != null && videos().getChildCount() > 0);
    }

    @Test
    public void startShowsChannelGridWithBanner() {
        assertEquals(Arrays.asList("Alphabet Friends", "Counting Time", "Animal Sounds"),
                texts(grid(), R.id.item_channel_name));
        assertEquals(View.GONE, progressVisibility());
        assertEquals("Kid Songs", activity.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.admob_banner_channel_fragment).getVisibility());
    }

    @Test
    public void channelShowsVideosPageByPageAndBackRestoresGrid() throws Exception {
        openFirstChannel();
        assertEquals("Alphabet Song 12", texts(videos(), R.id.titleItemVideosChannel_textview).get(0));
        assertEquals("Alphabet Friends", texts(videos(), R.id.channelNameItemVideosChannel_textview).get(0));
        // Ten is MAX_RESULTS: one page, with no loading row yet.
        assertEquals(10, videos().getAdapter().getItemCount());
        assertEquals("", activity.getSupportActionBar().getTitle());
        assertTrue(upArrowShown());
        // Native ads take rows 1, 8, 15...
        for (final int position : new int[]{0, 1, 2, 7, 8}) {
            videos().scrollToPosition(position);
            // Scrolling lays rows out on a later pass, so the test waits for the holder.
            waitFor(() -> videos().findViewHolderForAdapterPosition(position) != null);
            View row = videos().findViewHolderForAdapterPosition(position).itemView;
            // E.g. rows 1 and 8 must show the native ad view, and rows 0, 2 and 7 must hide it.
            int expected = position % 7 == 1 ? View.VISIBLE : View.GONE;
            assertEquals("row " + position, expected,
                    row.findViewById(R.id.admob_native_itemVideoChannel).getVisibility());
        }

        // Showing row 9, the page's last, should bring onLastItem and page two; the wait ends at
        // ten plus two videos, with row 11 of view type 1, not the loading row.
        videos().scrollToPosition(9);
        waitFor(() -> videos().getAdapter().getItemCount() == 12
                && videos().getAdapter().getItemViewType(11) == 1);
        videos().scrollToPosition(11);
        // Titles run newest first, 12 down to 1, so song 1 is the last row.
        waitFor(() -> texts(videos(), R.id.titleItemVideosChannel_textview).contains("Alphabet Song 1"));

        // Back pops the channel screen; the entry count drops to zero, which hides the up arrow.
        activity.onBackPressed();
        waitFor(() -> grid() != null && grid().getChildCount() == 3);
        assertEquals("Kid Songs", activity.getSupportActionBar().getTitle());
        assertFalse(upArrowShown());
    }

    @Test
    public void nextPageIsAskedOnceWhileLoadingAndNotAfterLastPage() throws Exception {
        openFirstChannel();
        VideosChannelFragment fragment = (VideosChannelFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.container);
        final List<Integer> insertedViewTypes = new ArrayList<>();
        videos().getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                insertedViewTypes.add(videos().getAdapter().getItemViewType(positionStart));
            }
        });
        // The first call sets loading before posting, so the second returns at once; the observer
        // must see a single insertion, of view type 0, the loading row.
        fragment.onLastItem();
        fragment.onLastItem();
        waitFor(() -> videos().getAdapter().getItemCount() > 10
                && videos().getAdapter().getItemViewType(videos().getAdapter().getItemCount() - 1) == 1);
        assertEquals(Arrays.asList(0), insertedViewTypes);
        assertEquals(12, videos().getAdapter().getItemCount());

        // Page two had no token, so this call returns without posting; idling runs anything
        // posted, and the count must stay 12.
        fragment.onLastItem();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, videos().getAdapter().getItemCount());
    }

    @Test
    public void videoPlaysItsEmbedAddressAndBackReturnsToList() throws Exception {
        openFirstChannel();
        // Row 0 is the newest video, whose id is abc12 in the sample.
        videos().getChildAt(0).performClick();
        waitFor(() -> activity.findViewById(R.id.watch_webView) != null);
        WebView webView = activity.findViewById(R.id.watch_webView);
        assertEquals("https://www.youtube.com/embed/abc12", shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.GONE, progressVisibility());

        activity.onBackPressed();
        waitFor(() -> videos() != null && videos().getChildCount() > 0);
        // The retained fragment keeps its list, so the ten videos return without a new request.
        assertEquals(10, videos().getAdapter().getItemCount());
        assertEquals("Alphabet Song 12", texts(videos(), R.id.titleItemVideosChannel_textview).get(0));
    }
}
