/*
 * Binds SpinAndEarn's six view fields by id and clears them again. The constructor finds each
 * required view of the expected type under a root view and assigns it to the activity. unbind
 * nulls the same fields and can run only once.
 */
package com.torvofen.earnTreasure.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.torvofen.earnTreasure.R;

import rubikstudio.library.LuckyWheelView;

public class SpinAndEarn_ViewBinding implements Unbinder {
  private SpinAndEarn target;

  @UiThread
  public SpinAndEarn_ViewBinding(SpinAndEarn target) {
    // With no root given, the activity window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpinAndEarn_ViewBinding(SpinAndEarn target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or the view has another type; the quoted
    // field name goes into that error.
    target.luckyWheel = Utils.findRequiredViewAsType(source, R.id.luckyWheel, "field 'luckyWheel'", LuckyWheelView.class);
    target.play = Utils.findRequiredViewAsType(source, R.id.play, "field 'play'", Button.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", RelativeLayout.class);
    target.pointsTV = Utils.findRequiredViewAsType(source, R.id.pointsTV, "field 'pointsTV'", TextView.class);
    target.adViewSpin = Utils.findRequiredViewAsType(source, R.id.adView_spin, "field 'adViewSpin'", AdView.class);
    target.spinBack = Utils.findRequiredViewAsType(source, R.id.spin_back, "field 'spinBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpinAndEarn target = this.target;
    // A second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.luckyWheel = null;
    target.play = null;
    target.activityMain = null;
    target.pointsTV = null;
    target.adViewSpin = null;
    target.spinBack = null;
  }
}
