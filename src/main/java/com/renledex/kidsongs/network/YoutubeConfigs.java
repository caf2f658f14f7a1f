package com.renledex.kidsongs.network;

/**
 * Addresses and key of the services. The system property kidsongs.server, such as
 * http://127.0.0.1:8080/, points the Git data file and the YouTube Data API at one other server.
 */
public class YoutubeConfigs {
    /**
     * The YouTube Data API v3 key; put the app's own key here.
     */
    public static final String DEVELOPER_KEY = "YOUR_DEVELOPER_KEY";

    private static final String SERVER = System.getProperty("kidsongs.server");
    public static final String YOUTUBE_BASE_URL = SERVER != null ? SERVER : "https://www.googleapis.com/";
    public static final String GIT_BASE_URL = SERVER != null ? SERVER : "https://raw.githubusercontent.com/";
    /**
     * The Git data file, {"data": "<channel ids, comma-separated>"}; a placeholder: set the
     * app's own.
     */
    public static final String GIT_DATA_PATH = "kidsongs/data/master/channels.json";
    public static final String EMBED_BASE_URL = "https://www.youtube.com/embed/";
}
