/*
 * Sends the app's three requests through two Retrofit clients of one interface, one on the Git
 * data host and one on the YouTube Data API host. Each public method enqueues its call, so the
 * request runs off the main thread, and the answer reaches the callback through an executor on the
 * main looper. Both clients are built when the class loads, from the base URLs that YoutubeConfigs
 * fixes when it loads.
 */
package com.renledex.kidsongs.network;

import android.os.Handler;
import android.os.Looper;

import com.renledex.kidsongs.network.g_channels_info.ChannelInfoResponse;
import com.renledex.kidsongs.network.g_github_data.GitDataResponse;
import com.renledex.kidsongs.network.g_search_videos.SearchVideosResponse;

import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The app's requests. Every callback runs on the main thread.
 */
public class NetworkManager {
    /**
     * Videos in one page of a channel's list.
     */
    public static final int MAX_RESULTS = 10;

    interface Api {
        @GET(YoutubeConfigs.GIT_DATA_PATH)
        Call<GitDataResponse> getListChannels();

        @GET("youtube/v3/channels")
        Call<ChannelInfoResponse> getInfoChannelsById(@Query("part") String part,
                                                      @Query("id") String id,
                                                      @Query("key") String key);

        /**
         * Type, order and page size are fixed in the path, and Retrofit appends the query
         * parameters; a null value, like the first page's pageToken, is left out.
         */
        @GET("youtube/v3/search?type=video&order=date&maxResults=" + MAX_RESULTS)
        Call<SearchVideosResponse> getVideosInChannel(@Query("part") String part,
                                                      @Query("channelId") String channelId,
                                                      @Query("pageToken") String pageToken,
                                                      @Query("key") String key);
    }

    private static final Api git = create(YoutubeConfigs.GIT_BASE_URL);
    private static final Api youtube = create(YoutubeConfigs.YOUTUBE_BASE_URL);

    private static Api create(String baseUrl) {
        // Retrofit rejects a base URL that does not end in a slash, so a kidsongs.server value
        // needs one.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        // Posting to the main looper lets callbacks touch views and the lists that
                        // adapters hold.
                        new Handler(Looper.getMainLooper()).post(command);
                    }
                })
                .build()
                .create(Api.class);
    }

    public static void getListChannels(Callback<GitDataResponse> callback) {
        git.getListChannels().enqueue(callback);
    }

    public static void getInfoChannelsById(Callback<ChannelInfoResponse> callback, String part,
                                           String id, String key) {
        youtube.getInfoChannelsById(part, id, key).enqueue(callback);
    }

    /**
     * pageToken is null for the first page.
     */
    public static void getVideosInChannel(Callback<SearchVideosResponse> callback, String part,
                                          String channelId, String pageToken, String key) {
        youtube.getVideosInChannel(part, channelId, pageToken, key).enqueue(callback);
    }
}
