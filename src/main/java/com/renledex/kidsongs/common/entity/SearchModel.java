package com.renledex.kidsongs.common.entity;

/**
 * An item of the YouTube search answer; its id names the video.
 */
public class SearchModel {
    private Id id;
    private SnippetVideo snippet;

    public Id getId() {
        return id;
    }

    public SnippetVideo getSnippet() {
        return snippet;
    }

    public static class Id {
        private String videoId;

        public String getVideoId() {
            return videoId;
        }
    }
}
