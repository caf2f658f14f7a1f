/*
 * Gson target of the channels answer; SerializedName reads its items array into data, which stays
 * null if the key is missing.
 */
package com.renledex.kidsongs.network.g_channels_info;

import com.google.gson.annotations.SerializedName;
import com.renledex.kidsongs.common.entity.ChannelModel;

import java.util.List;

/**
 * The YouTube channels answer.
 */
public class ChannelInfoResponse {
    @SerializedName("items")
    private List<ChannelModel> data;

    public List<ChannelModel> getData() {
        return data;
    }
}
