/*
 * Plays one video in a WebView: newInstance puts the serialized VideoModel into the arguments, and
 * each new view reads it back and loads the embed base plus the video id, with JavaScript on.
 */
package com.renledex.kidsongs.module.watch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.renledex.kidsongs.R;
import com.renledex.kidsongs.common.entity.VideoModel;
import com.renledex.kidsongs.module.base.BaseFragment;
import com.renledex.kidsongs.network.YoutubeConfigs;

/**
 * Plays the video of its arguments in YouTube's embedded player.
 */
public class WatchFragment extends BaseFragment {

    private static final String ARG_VIDEO = "video";

    public static WatchFragment newInstance(VideoModel video) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_VIDEO, video);
        WatchFragment fragment = new WatchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_watch, container, false);
        // Arguments outlive recreation, so a recreated view loads the same video again.
        VideoModel video = (VideoModel) getArguments().getSerializable(ARG_VIDEO);
        WebView webView = view.findViewById(R.id.watch_webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(YoutubeConfigs.EMBED_BASE_URL + video.getId());
        return view;
    }
}
