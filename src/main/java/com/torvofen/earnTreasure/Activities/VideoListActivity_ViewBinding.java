/*
 * Connects the two ButterKnife-annotated fields of VideoListActivity to views found by id, and
 * clears them again on unbind.
 */
package com.torvofen.earnTreasure.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.torvofen.earnTreasure.R;

public class VideoListActivity_ViewBinding implements Unbinder {
  private VideoListActivity target;

  @UiThread
  public VideoListActivity_ViewBinding(VideoListActivity target) {
    // Searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoListActivity_ViewBinding(VideoListActivity target, View source) {
    this.target = target;

    // Fails if the view with this id is missing or of another type; the string names the field in
    // that error.
    target.videoListRv = Utils.findRequiredViewAsType(source, R.id.video_list, "field 'videoListRv'", RecyclerView.class);
    target.adViewVideo = Utils.findRequiredViewAsType(source, R.id.adView_video, "field 'adViewVideo'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoListRv = null;
    target.adViewVideo = null;
  }
}
