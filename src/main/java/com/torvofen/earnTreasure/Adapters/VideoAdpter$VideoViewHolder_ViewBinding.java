/*
 * Looks up the four views of a video row by resource id and stores them in the holder's fields, so
 * the adapter can set the thumbnail, icon, container and title without searching again. Each view
 * is required and type-checked. Unbind nulls all four fields and throws if it is called a second
 * time.
 */
package com.torvofen.earnTreasure.Adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvofen.earnTreasure.R;

public class VideoAdpter$VideoViewHolder_ViewBinding implements Unbinder {
  private VideoAdpter.VideoViewHolder target;

  @UiThread
  public VideoAdpter$VideoViewHolder_ViewBinding(VideoAdpter.VideoViewHolder target, View source) {
    this.target = target;

    target.videoImageCv = Utils.findRequiredViewAsType(source, R.id.video_image_cv, "field 'videoImageCv'", ImageView.class);
    target.playIcon = Utils.findRequiredViewAsType(source, R.id.play_icon, "field 'playIcon'", ImageView.class);
    target.imageRv = Utils.findRequiredViewAsType(source, R.id.image_rv, "field 'imageRv'", RelativeLayout.class);
    target.videoNameCv = Utils.findRequiredViewAsType(source, R.id.video_name_cv, "field 'videoNameCv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoAdpter.VideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields is what makes a repeated unbind reach the
    // exception above.
    this.target = null;

    target.videoImageCv = null;
    target.playIcon = null;
    target.imageRv = null;
    target.videoNameCv = null;
  }
}
