package com.renledex.kidsongs.common.entity;

/**
 * An item of the YouTube channels answer.
 */
public class ChannelModel {
    private String id;
    private SnippetVideo snippet;

    public String getId() {
        return id;
    }

    public SnippetVideo getSnippet() {
        return snippet;
    }
}
