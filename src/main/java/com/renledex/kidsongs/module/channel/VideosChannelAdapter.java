/*
 * List adapter for a channel's videos. Non-null entries are drawn as video rows and null entries
 * as a small progress row, so a null placeholder shows as a loading indicator. Binding a video row
 * fills its title, channel name, thumbnail and formatted publish time. When ads are on, a native
 * ad is also loaded into the ad container of selected rows. Binding the last position notifies the
 * last-item listener, and one AdRequest built in the constructor is reused for every ad load.
 */
package com.renledex.kidsongs.module.channel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.renledex.kidsongs.R;
import com.renledex.kidsongs.common.constant.ConstantValue;
import com.renledex.kidsongs.common.entity.SearchModel;
import com.renledex.kidsongs.common.entity.SnippetVideo;
import com.renledex.kidsongs.common.utils.Formatter;
import com.renledex.kidsongs.module.base.RecyclerItemClickListener;
import com.renledex.kidsongs.module.base.RecyclerLastItemListener;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.List;

public class VideosChannelAdapter extends RecyclerView.Adapter {
    /**
     * The view-type values returned by getItemViewType. A null entry maps to VIEW_PROG and
     * anything else maps to VIEW_ITEM.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;

    private List<SearchModel> videos;
    private final RecyclerItemClickListener itemClickListener;
    private final RecyclerLastItemListener lastItemListener;
    private Context mContext;
    /**
     * This is built only when ads are on, and it stays null otherwise. The ad branch in
     * onBindViewHolder checks it before loading.
     */
    private AdRequest request;

    public VideosChannelAdapter(Context context, List<SearchModel> videos,
                                RecyclerItemClickListener listener,
                                RecyclerLastItemListener lastListener) {
        // A null list becomes an empty one, so getItemCount returns zero instead of throwing.
        if (videos != null) {
            this.videos = videos;
        } else {
            this.videos = new ArrayList<>();
        }
        this.itemClickListener = listener;
        this.lastItemListener = lastListener;
        mContext = context;
        if (ConstantValue.SHOW_ADS) {
            request = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .build();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so only non-null entries get the video layout and a
        // ViewHolder.
        if (viewType == VIEW_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_videos_channel, parent, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_small, parent, false);
            return new ProgressViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final SearchModel video = videos.get(position);
        if (video != null) {
            // Only non-null entries reach this cast, and those were created as ViewHolder by
            // onCreateViewHolder.
            final ViewHolder holder = (ViewHolder) viewHolder;
            final SnippetVideo snippetVideo = video.getSnippet();
            if (snippetVideo != null) {
                String title = snippetVideo.getTitle();
                if (title != null && !title.isEmpty()) {
                    holder.tvTitle.setText(title);
                }

                String channelName = snippetVideo.getChannelTitle();
                if (channelName != null && !channelName.isEmpty()) {
                    holder.tvChannelName.setText(channelName);
                }

                String thumbnail = null;
                // The medium thumbnail is preferred, with the default size used as the fallback.
                // If neither exists, no image load starts.
                if (snippetVideo.getThumbnails().getMedium() != null) {
                    //set medium thumbnail
                    thumbnail = snippetVideo.getThumbnails().getMedium().getUrl();
                } else if (snippetVideo.getThumbnails().getmDefault() != null) {
                    //set default thumbnail
                    thumbnail = snippetVideo.getThumbnails().getmDefault().getUrl();
                }

                if (thumbnail != null && !thumbnail.isEmpty()) {
                    // Glide shows loading_thumbnail while fetching and no_thumbnail if the load
                    // fails.
                    Glide
                            .with(mContext)
                            .load(thumbnail)
                            .placeholder(R.drawable.loading_thumbnail)
                            .error(R.drawable.no_thumbnail)
                            .fitCenter()
                            .into(holder.thumbnailImage);
                }

                setViewsTime(holder, snippetVideo.getPublishedAt());
            }
            if (holder.adView != null) {
                // position % 7 == 1 selects positions 1, 8, 15 and so on. Every other row sets its
                // container to GONE, which also hides any ad a recycled holder still holds.
                if (ConstantValue.SHOW_ADS && request != null && (position % 7 == 1)) {
                    holder.adView.setVisibility(View.VISIBLE);
                    // A new AdLoader is built on every bind of a selected row, so scrolling a row
                    // back into view loads another ad.
                    AdLoader.Builder builder = new AdLoader.Builder(mContext, "todo");
                    builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            // Each loaded ad gets its own freshly inflated view, filled before it
                            // replaces the container's contents.
                            UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(mContext)
                                    .inflate(R.layout.admob_native_medium, null);
                            populateUnifiedNativeAdView(unifiedNativeAd, adView);
                            // Any earlier ad is destroyed and removed so the container holds
                            // only the newest one.
                            if (holder.adView.getChildAt(0) instanceof UnifiedNativeAdView) {
                                ((UnifiedNativeAdView) holder.adView.getChildAt(0)).destroy();
                            }
                            holder.adView.removeAllViews();
                            holder.adView.addView(adView);
                        }
                    });
                    // Video content in native ads starts muted.
                    VideoOptions videoOptions = new VideoOptions.Builder()
                            .setStartMuted(true)
                            .build();

                    NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder()
                            .setVideoOptions(videoOptions)
                            .build();


                    builder.withNativeAdOptions(nativeAdOptions);

                    AdLoader adLoader = builder.build();
                    // The load is asynchronous, and the container is filled later in
                    // onUnifiedNativeAdLoaded.
                    adLoader.loadAd(request);
                } else {
                    holder.adView.setVisibility(View.GONE);
                }

            }
            // last item
            if (position == videos.size() - 1) {
                // This sits inside the non-null check, so a trailing null progress entry does not
                // fire it. Only binding an actual last video does, and it fires each time that row
                // is bound.
                lastItemListener.onLastItem();
            }
        }

    }

    private void setViewsTime(ViewHolder holder, String publishedAt) {
        String publishTime = publishedAt;
        // A null publish date is passed on as an empty string, and Formatter.formatPublishAt
        // decides how that is shown.
        if (publishTime == null) {
            publishTime = "";
        }
        holder.tvViewTime.setText(Formatter.formatPublishAt(mContext, publishTime));
    }

    @Override
    public int getItemViewType(int position) {
        SearchModel object = videos.get(position);
        // For example, a list of 20 videos plus a trailing null gives VIEW_ITEM for positions 0 to
        // 19 and VIEW_PROG for position 20.
        return object != null ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected TextView tvTitle, tvChannelName, tvViewTime;
        protected ImageView thumbnailImage;
        protected FrameLayout adView;

        ViewHolder(View view) {
            super(view);
            // The row itself is the click target, and the holder reports its own position to the
            // listener.
            view.setOnClickListener(this);
            tvTitle = view.findViewById(R.id.titleItemVideosChannel_textview);
            tvChannelName = view.findViewById(R.id.channelNameItemVideosChannel_textview);
            tvViewTime = view.findViewById(R.id.viewsTimeItemVideosChannel_textview);
            thumbnailImage = view.findViewById(R.id.thumbnail_item_videos_channel);
            adView = view.findViewById(R.id.admob_native_itemVideoChannel);
        }

        @Override
        public void onClick(View v) {
            // With a null listener, taps do nothing.
            if (itemClickListener != null) {
                itemClickListener.onItemClickListener(v, getPosition());
            }
        }
    }

    class ProgressViewHolder extends RecyclerView.ViewHolder {
        /**
         * The progress row has nothing to bind. onBindViewHolder returns early for its null entry.
         */
        ProgressViewHolder(View view) {
            super(view);
        }
    }

    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Each child view is registered with the UnifiedNativeAdView so the ads SDK knows which
        // views show which asset. This must happen before setNativeAd at the end.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // The icon, star rating and advertiser are optional assets. Each one is hidden when absent
        // and made visible again when present, because a view may be reused.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // This is called last, after every asset view is registered and filled, and it hands the
        // ad to the view.
        adView.setNativeAd(nativeAd);
    }
}
