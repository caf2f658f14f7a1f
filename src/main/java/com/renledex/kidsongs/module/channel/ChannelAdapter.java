/*
 * Grid adapter that shows each channel's title and medium thumbnail, with images loaded through
 * Glide. A null list is replaced by an empty one, so getItemCount returns zero. A non-null list is
 * kept by reference. Row taps go to the supplied listener together with the row position, which
 * the caller maps back to a channel in the same list.
 */
package com.renledex.kidsongs.module.channel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renledex.kidsongs.R;
import com.renledex.kidsongs.common.entity.ChannelModel;
import com.renledex.kidsongs.module.base.RecyclerItemClickListener;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ViewHolder> {

    private List<ChannelModel> channels;
    private final RecyclerItemClickListener itemClickListener;
    private Context mContext;


    public ChannelAdapter(Context context, List<ChannelModel> channels,
                          RecyclerItemClickListener listener) {
        // Swapping null for an empty list keeps getItemCount and get from failing.
        if (channels != null) {
            this.channels = channels;
        } else {
            this.channels = new ArrayList<>();
        }
        this.itemClickListener = listener;
        mContext = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ChannelModel channel = channels.get(position);
        // A null entry leaves the row unbound, and a null title leaves the text view unchanged.
        if (channel != null) {
            String name = channel.getSnippet().getTitle();
            if (name != null) {
                holder.tvChannelName.setText(name);
            }
            // Glide is tied to the constructor's context, so image loads follow that context's
            // lifecycle.
            Glide.with(mContext)
                    .load(channel.getSnippet().getThumbnails().getMedium().getUrl())
                    .fitCenter()
                    .into(holder.thumbnailImage);
        }

    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected TextView tvChannelName;
        protected ImageView thumbnailImage;

        ViewHolder(View itemView) {
            super(itemView);
            // The whole row is the click target. The holder handles the click itself so it can
            // report its own adapter position.
            itemView.setOnClickListener(this);
            tvChannelName = itemView.findViewById(R.id.item_channel_name);
            thumbnailImage = itemView.findViewById(R.id.icChannelItem_imageview);
        }

        @Override
        public void onClick(View v) {
            // With a null listener, taps do nothing.
            if (itemClickListener != null) {
                itemClickListener.onItemClickListener(v, getPosition());
            }
        }
    }
}
