/*
 * Feeds a growing list of videos to a RecyclerView with two row types: a video card and a loading
 * footer. Callers append items with add or addAll, and bracket a load with addLoadingFooter and
 * removeLoadingFooter. The footer is an empty VideoDataModal at the end of the same list, marked
 * by the isLoadingAdded flag. Each video card loads a YouTube thumbnail derived from the item's
 * URL and passes taps to the optional listener.
 */
package com.torvofen.earnTreasure.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvofen.earnTreasure.DataModals.VideoDataModal;
import com.torvofen.earnTreasure.GlideApp;
import com.torvofen.earnTreasure.HelperClass.YouTubeUtils;
import com.torvofen.earnTreasure.R;

import java.util.List;

public class VideoAdpter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int LOADING = 1;
    private static final int ITEM = 2;
    private Context mContext;
    private List<VideoDataModal> videoDataModalList;
    /**
     * True while the last list entry is the placeholder footer; getItemViewType needs it to tell
     * that entry from a real video.
     */
    private boolean isLoadingAdded = false;
    private VideoClickListner videoClickListner;


    public VideoAdpter(Context mContext, List<VideoDataModal> videoDataModalList) {
        this.mContext = mContext;
        this.videoDataModalList = videoDataModalList;
    }


    public VideoClickListner getVideosClickListner() {
        return videoClickListner;
    }

    public void setVideosClickListner(VideoClickListner videoClickListner) {
        this.videoClickListner = videoClickListner;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);

        switch (viewType) {
            case ITEM:
                View videoView = layoutInflater.inflate(R.layout.video_single_item, parent, false);
                viewHolder = new VideoViewHolder(videoView);
                break;

            case LOADING:

                View loadingView = layoutInflater.inflate(R.layout.loading_view, parent, false);
                viewHolder = new VideoAdpter.LoadingViewHolder(loadingView);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        // The loading footer has nothing to fill, so only video rows are bound.
        if (!(holder instanceof VideoViewHolder)) {
            return;
        } else {


            final VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            final VideoDataModal video = videoDataModalList.get(position);
            if (video.getVideoUrl() != null) {
                String youTubeVideoThumbUrl;

                try {
                    // A failure in deriving the thumbnail URL or starting the Glide load is caught
                    // and printed, leaving the image view untouched.
                    youTubeVideoThumbUrl = YouTubeUtils.getYoutubeThumbnailUrlFromVideoUrl(video.getVideoUrl());  // extract thumbnail of video  from url
                    Log.e("VideoId is->", "" + youTubeVideoThumbUrl);
                    GlideApp.with(mContext)
                            .load(youTubeVideoThumbUrl)
                            .into(videoViewHolder.videoImageCv);


                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            // Adding an empty string turns a null name into the text null instead of throwing.
            videoViewHolder.videoNameCv.setText("" + video.getVideoName());
            videoViewHolder.videoImageCv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position passed on is the one this row was bound with.
                    if (video.getVideoUrl() != null && videoClickListner != null) {
                        videoClickListner.videoItemClicked(video.getVideoUrl(), position);
                    }
                }
            });


        }

    }

    /**
     * Splits a count of seconds into hours, minutes and seconds, padding minutes and seconds to
     * two digits. Hours wrap at 24, so 3725 gives 1:02:05 and 90000 (25 hours) gives 1:00:00.
     */
    private String convertSecondsToHMmSs(long seconds) {
        long s = seconds % 60;
        long m = (seconds / 60) % 60;
        long h = (seconds / (60 * 60)) % 24;
        return String.format("%d:%02d:%02d", h, m, s);
    }

    @Override
    public int getItemViewType(int position) {
        // With the flag set, only the last position is the footer: after addLoadingFooter on ten
        // videos, position 10 reports LOADING and positions 0 to 9 report ITEM.
        return (position == videoDataModalList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }


    @Override
    public int getItemCount() {
        return videoDataModalList == null ? 0 : videoDataModalList.size();
    }


    public void add(VideoDataModal r) {
        videoDataModalList.add(r);
        notifyItemInserted(videoDataModalList.size() - 1);
    }


    public void addAll(List<VideoDataModal> moveResults) {
        // Each item is inserted and notified on its own, so n items give n insert notifications.
        for (VideoDataModal result : moveResults) {
            add(result);
        }
    }


    public void remove(VideoDataModal r) {
        // indexOf matches by equals, so only the first equal entry is removed, and an item not in
        // the list changes nothing.
        int position = videoDataModalList.indexOf(r);
        if (position > -1) {
            videoDataModalList.remove(position);
            notifyItemRemoved(position);
        }
    }


    public void clear() {
        // The flag is cleared first so the emptied list no longer claims a footer; removing index
        // 0 until empty sends one removal notice per item.
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    public void addLoadingFooter() {
        // Set before adding, so the placeholder's position already reports LOADING when the insert
        // is notified.
        isLoadingAdded = true;
        add(new VideoDataModal());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;

        // Expects the footer to still be the last entry and the list to be non-empty; on an empty
        // list getItem(-1) throws IndexOutOfBoundsException.
        int position = videoDataModalList.size() - 1;
        VideoDataModal result = getItem(position);

        if (result != null) {
            videoDataModalList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public VideoDataModal getItem(int position) {
        return videoDataModalList.get(position);
    }

    public interface VideoClickListner {
        void videoItemClicked(String url, int position);
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.video_image_cv)
        ImageView videoImageCv;
        @BindView(R.id.play_icon)
        ImageView playIcon;
        @BindView(R.id.image_rv)
        RelativeLayout imageRv;
        @BindView(R.id.video_name_cv)
        TextView videoNameCv;

        View view;

        public VideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, view = itemView);
        }
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }
}
