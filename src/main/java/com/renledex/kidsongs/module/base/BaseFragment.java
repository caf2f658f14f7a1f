/*
 * Base for fragments hosted in MainActivity. Its navigation and progress calls forward to that
 * activity and do nothing while getActivity() is null. When ads are enabled, opening a video
 * sometimes goes through an interstitial first. The progress view stays up while that ad loads,
 * and navigation to the video happens after the ad is closed or fails to load.
 */
package com.renledex.kidsongs.module.base;

import android.support.v4.app.Fragment;

import com.renledex.kidsongs.R;
import com.renledex.kidsongs.common.constant.ConstantValue;
import com.renledex.kidsongs.common.entity.VideoModel;
import com.renledex.kidsongs.main.MainActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class BaseFragment extends Fragment {

    public void showProgressBody(boolean showProgressBody) {
        if (this.getActivity() != null) {
            ((MainActivity) this.getActivity()).showProgressBody(showProgressBody);
        }
    }

    public void gotoWatchFragment(VideoModel video) {
        if (this.getActivity() != null) {
            if (ConstantValue.SHOW_ADS) {
                Random random = new Random();
                // nextInt(3) returns 0, 1 or 2 with equal chance, so matching 1 sends about one
                // open in three through the interstitial. The other two go straight to the video.
                if (random.nextInt(3) == 1) {
                    showInterstitial(video);
                }
                else
                {
                    ((MainActivity) this.getActivity()).gotoWatchFragment(video);
                }
            }
            else
            {
                ((MainActivity) this.getActivity()).gotoWatchFragment(video);
            }
        }
    }

    public void gotoVideosInChannelFragment(String channelId) {
        if (this.getActivity() != null) {
            ((MainActivity) this.getActivity()).gotoVideosInChannelFragment(channelId);
        }
    }

    private void showInterstitial(final VideoModel video) {
        // The progress view stays visible until onAdLoaded or onAdFailedToLoad hides it.
        this.showProgressBody(true);
        final AdRequest request = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        final InterstitialAd interstitialAd = new InterstitialAd(this.getActivity());
        interstitialAd.setAdUnitId(this.getString(R.string.id_fullscreen));
        interstitialAd.loadAd(request);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showProgressBody(false);
                // show() runs only if the ad reports itself loaded. Otherwise the progress view is
                // hidden but nothing navigates.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdClosed() {
                // The activity may be gone or finishing by the time the ad closes, and navigation
                // is skipped in that case.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    ((MainActivity) getActivity()).gotoWatchFragment(video);
                }
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                showProgressBody(false);
                // A failed load still opens the video, so the user is never left without it.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    ((MainActivity) getActivity()).gotoWatchFragment(video);
                }
                super.onAdFailedToLoad(i);
            }
        });
    }
}
