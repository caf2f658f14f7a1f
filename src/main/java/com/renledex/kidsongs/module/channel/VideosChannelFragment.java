/*
 * Pages a channel's videos into a list shared with its adapter. The first view requests page one;
 * when the last row is reached, onLastItem appends a null loading row and asks for the page named
 * by nextPageToken. Each answer or failure ends the load through removeLoadingRow, appends any
 * videos and refreshes the adapter. The loading flag keeps only one request in flight.
 */
package com.renledex.kidsongs.module.channel;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renledex.kidsongs.R;
import com.renledex.kidsongs.common.entity.SearchModel;
import com.renledex.kidsongs.common.entity.VideoModel;
import com.renledex.kidsongs.module.base.BaseRetainFragment;
import com.renledex.kidsongs.module.base.RecyclerItemClickListener;
import com.renledex.kidsongs.module.base.RecyclerLastItemListener;
import com.renledex.kidsongs.network.NetworkManager;
import com.renledex.kidsongs.network.YoutubeConfigs;
import com.renledex.kidsongs.network.g_search_videos.SearchVideosResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A channel's videos, newest first, a page at a time. The list is kept with the retained instance,
 * so a new view shows it again without a request.
 */
public class VideosChannelFragment extends BaseRetainFragment
        implements RecyclerItemClickListener, RecyclerLastItemListener {

    private static final String ARG_CHANNEL_ID = "channelId";

    private RecyclerView recyclerView;
    private VideosChannelAdapter adapter;
    /**
     * Null entries are loading rows; only onLastItem adds one, at the end, and removeLoadingRow
     * takes it out.
     */
    private List<SearchModel> videos;
    /**
     * Null until the first answer stores one, and again after the last page, so onLastItem asks
     * nothing in either case.
     */
    private String nextPageToken;
    private boolean loading;

    public static VideosChannelFragment newInstance(String channelId) {
        Bundle args = new Bundle();
        args.putString(ARG_CHANNEL_ID, channelId);
        VideosChannelFragment fragment = new VideosChannelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_videos_channel, container, false);
        recyclerView = view.findViewById(R.id.videos_channel_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Videos is null only on this instance's first view; a later view, such as after back from
        // the watch screen, reuses the kept list without a request.
        if (videos == null) {
            videos = new ArrayList<>();
            showProgressBody(true);
            getVideos(null);
        }
        adapter = new VideosChannelAdapter(getActivity(), videos, this, this);
        recyclerView.setAdapter(adapter);
        return view;
    }

    private void getVideos(String pageToken) {
        loading = true;
        NetworkManager.getVideosInChannel(new Callback<SearchVideosResponse>() {
            @Override
            public void onResponse(Call<SearchVideosResponse> call, Response<SearchVideosResponse> response) {
                removeLoadingRow();
                try {
                    // A missing body throws here and is caught, leaving token and list as they
                    // were; on the last page the token turns null, which ends paging.
                    nextPageToken = response.body().getNextPageToken();
                    videos.addAll(response.body().getData());
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<SearchVideosResponse> call, Throwable t) {
                removeLoadingRow();
                adapter.notifyDataSetChanged();
            }
        }, "snippet", getArguments().getString(ARG_CHANNEL_ID), pageToken, YoutubeConfigs.DEVELOPER_KEY);
    }

    /**
     * Ends a load: the overlay hides and the loading row of a next page goes.
     */
    private void removeLoadingRow() {
        showProgressBody(false);
        loading = false;
        // Removes the first null, the loading row; after page one there is none and nothing
        // changes.
        videos.remove(null);
    }

    @Override
    public void onLastItem() {
        // Bound rows can't be inserted while the list lays them out, so the loading row waits
        // for the next frame.
        if (loading || nextPageToken == null) {
            return;
        }
        loading = true;
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // With ten videos the loading row lands at index 10, which size minus one names
                // after the add.
                videos.add(null);
                adapter.notifyItemInserted(videos.size() - 1);
                getVideos(nextPageToken);
            }
        });
    }

    @Override
    public void onItemClickListener(View view, int position) {
        SearchModel video = videos.get(position);
        // A null is the loading row, so a click on it opens nothing.
        if (video != null) {
            gotoWatchFragment(new VideoModel(video.getId().getVideoId(), video.getSnippet()));
        }
    }
}
