/*
 * Gson target for the thumbnail sizes of a YouTube snippet; the JSON key "default" is a Java
 * keyword, so SerializedName maps it onto mDefault, and each size keeps only its URL.
 */
package com.renledex.kidsongs.common.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The thumbnails object of the YouTube Data API v3.
 */
public class Thumbnails implements Serializable {
    @SerializedName("default")
    private Thumbnail mDefault;
    private Thumbnail medium;

    public Thumbnail getmDefault() {
        return mDefault;
    }

    public Thumbnail getMedium() {
        return medium;
    }

    public static class Thumbnail implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
