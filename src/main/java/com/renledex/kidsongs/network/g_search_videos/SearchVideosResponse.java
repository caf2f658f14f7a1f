package com.renledex.kidsongs.network.g_search_videos;

import com.google.gson.annotations.SerializedName;
import com.renledex.kidsongs.common.entity.SearchModel;

import java.util.List;

/**
 * The YouTube search answer: one page of videos and the token of the next, null on the last.
 */
public class SearchVideosResponse {
    @SerializedName("items")
    private List<SearchModel> data;
    private String nextPageToken;

    public List<SearchModel> getData() {
        return data;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }
}
