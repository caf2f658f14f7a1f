package com.renledex.kidsongs.common.entity;

import java.io.Serializable;

/**
 * The video to watch, handed to the watch screen in its arguments.
 */
public class VideoModel implements Serializable {
    private final String id;
    private final SnippetVideo snippet;

    public VideoModel(String id, SnippetVideo snippet) {
        this.id = id;
        this.snippet = snippet;
    }

    public String getId() {
        return id;
    }
}
