/*
 * Hosts every screen in R.id.container: the channel grid is added once without a back-stack entry,
 * and each later screen replaces the current one and is pushed, so back returns to the one before.
 * A back-stack listener keeps the up arrow in step with the entry count.
 */
package com.renledex.kidsongs.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.renledex.kidsongs.R;
import com.renledex.kidsongs.common.entity.VideoModel;
import com.renledex.kidsongs.module.base.BaseActivity;
import com.renledex.kidsongs.module.channel.ChannelFragment;
import com.renledex.kidsongs.module.channel.VideosChannelFragment;
import com.renledex.kidsongs.module.watch.WatchFragment;

/**
 * The only screen: the channel grid, and on the back stack a channel's videos and the video
 * playing. The up arrow shows while the back stack holds a fragment.
 */
public class MainActivity extends BaseActivity implements FragmentManager.OnBackStackChangedListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        // Only a fresh start adds the grid; on recreation the fragment manager brings back the
        // fragments and back stack itself, and adding again would lay a second grid over them.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new ChannelFragment())
                    .commit();
        } else {
            // Sets the arrow from the restored count, e.g. one entry after rotating on a channel's
            // videos.
            onBackStackChanged();
        }
    }

    public void gotoVideosInChannelFragment(String channelId) {
        addToBackStack(VideosChannelFragment.newInstance(channelId));
    }

    public void gotoWatchFragment(VideoModel video) {
        addToBackStack(WatchFragment.newInstance(video));
    }

    private void addToBackStack(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onBackStackChanged() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            showBackButton();
        } else {
            hideBackButton();
        }
    }
}
