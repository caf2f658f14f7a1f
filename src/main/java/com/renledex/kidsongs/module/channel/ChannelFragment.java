/*
 * Channel list screen: it builds a two-column grid and fetches a channel-id string through
 * NetworkManager.getListChannels. That string is passed to a second request for channel
 * statistics, snippet and contentDetails, and the result is shown through ChannelAdapter. The
 * second request is made only from inside the first one's success callback, so the grid fills only
 * after both respond. The progress view is shown before the first call and hidden when either call
 * fails or when the second answers. When ads are on, a banner follows the fragment's pause, resume
 * and destroy.
 */
package com.renledex.kidsongs.module.channel;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renledex.kidsongs.R;
import com.renledex.kidsongs.common.constant.ConstantValue;
import com.renledex.kidsongs.common.entity.ChannelModel;
import com.renledex.kidsongs.module.base.BaseFragment;
import com.renledex.kidsongs.module.base.RecyclerItemClickListener;
import com.renledex.kidsongs.network.NetworkManager;
import com.renledex.kidsongs.network.YoutubeConfigs;
import com.renledex.kidsongs.network.g_channels_info.ChannelInfoResponse;
import com.renledex.kidsongs.network.g_github_data.GitDataResponse;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChannelFragment extends BaseFragment implements RecyclerItemClickListener {


    private ChannelAdapter adapter;
    private RecyclerView recyclerView;
    private List<ChannelModel> channels;
    private AdView mAdView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channel, container, false);
        initView(view);

        return view;
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.channel_recyclerView);
        // The adapter's contents do not change the RecyclerView's own size, so it can skip
        // relayout of itself on updates.
        recyclerView.setHasFixedSize(true);

        // Two columns, with each channel filling one cell.
        final GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(manager);

        // Loading starts only after recyclerView is assigned, because the second callback sets the
        // adapter on it.
        getDataFromGit();
        if (ConstantValue.SHOW_ADS) {
            // mAdView is assigned only when ads are on. It stays null otherwise, which the
            // lifecycle methods check before touching it.
            mAdView = view.findViewById(R.id.admob_banner_channel_fragment);
            mAdView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .build();
            mAdView.loadAd(adRequest);
        }
    }

    private void getDataFromGit() {
        // Fetch the channel ids from Git, then query YouTube for their info
        showProgressBody(true);
        NetworkManager.getListChannels(new Callback<GitDataResponse>() {
            @Override
            public void onResponse(Call<GitDataResponse> call, Response<GitDataResponse> response) {
                try {
                    // A null body throws NullPointerException, which is logged and ends the chain
                    // here, so the second request is never made.
                    getData(response.body().getData());
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    showProgressBody(false);

                }
            }

            @Override
            public void onFailure(Call<GitDataResponse> call, Throwable t) {
                // Only this path and the caught exception above hide the progress view before the
                // second request would have started.
                showProgressBody(false);
            }
        });
    }

    /**
     * The fields argument lists the response parts to include, stringId is the id string from the
     * first response, and the key comes from YoutubeConfigs.
     */
    private void getData(String stringId) {
        // Query YouTube for channel info
        NetworkManager.getInfoChannelsById(new Callback<ChannelInfoResponse>() {
            @Override
            public void onResponse(Call<ChannelInfoResponse> call, Response<ChannelInfoResponse> response) {
                // Progress is hidden first so that it clears even when the parsing below throws.
                showProgressBody(false);
                try {
                    // A null body or a null data list throws here, for example inside
                    // Collections.unmodifiableList. The exception is caught and the grid stays
                    // empty.
                    channels = response.body().getData();
                    // channels keeps the same list the adapter displays, so positions reported by
                    // taps index into it directly.
                    adapter = new ChannelAdapter(getActivity(),
                            Collections.unmodifiableList(channels),
                            ChannelFragment.this);
                    recyclerView.setAdapter(adapter);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ChannelInfoResponse> call, Throwable t) {
                showProgressBody(false);
            }
        }, "statistics,snippet,contentDetails", stringId, YoutubeConfigs.DEVELOPER_KEY);

    }

    @Override
    public void onItemClickListener(View view, int position) {
        // Position 3 in the grid is channels.get(3), whose id opens that channel's videos.
        String channelId = channels.get(position).getId();
        gotoVideosInChannelFragment(channelId);
    }

    @Override
    public void onPause() {
        // The banner pauses before the fragment does and resumes after it, matching the lifecycle
        // order. destroy in onDestroy releases it.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

}
