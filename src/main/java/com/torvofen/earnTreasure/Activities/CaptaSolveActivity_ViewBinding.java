/*
 * ButterKnife binding for CaptaSolveActivity. The constructor finds the three annotated views
 * under source and assigns them to the activity's fields, failing if a view is missing or of
 * another type; unbind clears those fields again.
 */
package com.torvofen.earnTreasure.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.torvofen.earnTreasure.R;

public class CaptaSolveActivity_ViewBinding implements Unbinder {
  private CaptaSolveActivity target;

  @UiThread
  public CaptaSolveActivity_ViewBinding(CaptaSolveActivity target) {
    // With no source given, lookup starts from the window's decor view, which holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaptaSolveActivity_ViewBinding(CaptaSolveActivity target, View source) {
    this.target = target;

    target.pointsTV = Utils.findRequiredViewAsType(source, R.id.pointsTV, "field 'pointsTV'", TextView.class);
    target.adViewCaptcha = Utils.findRequiredViewAsType(source, R.id.adView_captcha, "field 'adViewCaptcha'", AdView.class);
    target.captaBack = Utils.findRequiredViewAsType(source, R.id.capta_back, "field 'captaBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaptaSolveActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pointsTV = null;
    target.adViewCaptcha = null;
    target.captaBack = null;
  }
}
