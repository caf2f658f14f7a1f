package com.renledex.kidsongs.network.g_github_data;

/**
 * The Git data file: the channel ids, comma-separated.
 */
public class GitDataResponse {
    private String data;

    public String getData() {
        return data;
    }
}
