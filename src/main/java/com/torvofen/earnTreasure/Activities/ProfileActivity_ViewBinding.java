/*
 * Connects ProfileActivity to its layout through ButterKnife. The constructor finds each required
 * view by id, checks its class and stores it in the matching activity field. It also wires the
 * logout, cash-out and past-transaction views to the activity's click methods through debouncing
 * listeners. unbind reverses this by clearing the activity's fields and removing those listeners,
 * and it can run only once.
 */
package com.torvofen.earnTreasure.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.torvofen.earnTreasure.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which also uses it to reject a second call.
   */
  private ProfileActivity target;

  /**
   * The clickable views are kept here so unbind can still remove their listeners after the
   * activity's fields have been nulled.
   */
  private View logoutView;

  private View cashOutView;

  private View pastTransactionView;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Searching from the decor view covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another class, so a
    // layout mismatch fails at bind time instead of leaving a null field.
    target.profileImagePf = Utils.findRequiredViewAsType(source, R.id.profile_image_pf, "field 'profileImagePf'", CircleImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    // Clickable views are first found untyped, so the same view both fills the field through
    // castView and receives the listener.
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'onLogoutButtonClicked'");
    target.logout = Utils.castView(view, R.id.logout, "field 'logout'", TextView.class);
    logoutView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap calls
    // onLogoutButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutButtonClicked();
      }
    });
    target.profileDataShowLl = Utils.findRequiredViewAsType(source, R.id.profile_data_show_ll, "field 'profileDataShowLl'", LinearLayout.class);
    target.profileDataShowNested = Utils.findRequiredViewAsType(source, R.id.profile_data_show_nested, "field 'profileDataShowNested'", ScrollView.class);
    target.profileSetupBtn = Utils.findRequiredViewAsType(source, R.id.profile_setup_btn, "field 'profileSetupBtn'", Button.class);
    target.setUpProfileLl = Utils.findRequiredViewAsType(source, R.id.set_up_profile_ll, "field 'setUpProfileLl'", LinearLayout.class);
    target.profileCoordinateLayout = Utils.findRequiredViewAsType(source, R.id.profile_coordinate_layout, "field 'profileCoordinateLayout'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.cashOut_btn, "field 'cashOutBtn' and method 'onViewClicked'");
    target.cashOutBtn = Utils.castView(view, R.id.cashOut_btn, "field 'cashOutBtn'", Button.class);
    cashOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.past_tranaction_tv, "field 'pastTranactionTv' and method 'onPastTransactionClicked'");
    target.pastTranactionTv = Utils.castView(view, R.id.past_tranaction_tv, "field 'pastTranactionTv'", TextView.class);
    pastTransactionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPastTransactionClicked();
      }
    });
    target.adViewProfile = Utils.findRequiredViewAsType(source, R.id.adView_profile, "field 'adViewProfile'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileImagePf = null;
    target.nameTv = null;
    target.points = null;
    target.phoneTv = null;
    target.logout = null;
    target.profileDataShowLl = null;
    target.profileDataShowNested = null;
    target.profileSetupBtn = null;
    target.setUpProfileLl = null;
    target.profileCoordinateLayout = null;
    target.cashOutBtn = null;
    target.pastTranactionTv = null;
    target.adViewProfile = null;

    // Removing the listeners drops the views' references back to the activity.
    logoutView.setOnClickListener(null);
    logoutView = null;
    cashOutView.setOnClickListener(null);
    cashOutView = null;
    pastTransactionView.setOnClickListener(null);
    pastTransactionView = null;
  }
}
