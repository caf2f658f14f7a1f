package com.renledex.kidsongs.common.entity;

import java.io.Serializable;

/**
 * The snippet of a YouTube search result or channel; a channel's has no channelTitle or
 * publishedAt use here.
 */
public class SnippetVideo implements Serializable {
    private String title;
    private String channelTitle;
    private String publishedAt;
    private Thumbnails thumbnails;

    public String getTitle() {
        return title;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public Thumbnails getThumbnails() {
        return thumbnails;
    }
}
