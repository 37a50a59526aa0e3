/*
 * Connects RegisterActivity's layout views to its fields and sends taps on the profile image and
 * the create button to their handler methods. Every lookup is required, so a missing id or a wrong
 * view type throws with the field name in the message. Clicks pass through ButterKnife's
 * debouncing listener, which drops rapid repeat taps. unbind undoes the wiring and can run only
 * once.
 */
package com.torvofen.earnTreasure.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvofen.earnTreasure.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view2131362040;

  private View view2131362054;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the lookup root for the whole activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.profile_image_edit, "field 'profileImageEdit' and method 'onProfileImageEditClicked'");
    target.profileImageEdit = Utils.castView(view, R.id.profile_image_edit, "field 'profileImageEdit'", CircleImageView.class);
    view2131362040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileImageEditClicked();
      }
    });
    target.editNameProfileTxt = Utils.findRequiredViewAsType(source, R.id.edit_name_profile_txt, "field 'editNameProfileTxt'", EditText.class);
    target.textInputLayout1 = Utils.findRequiredViewAsType(source, R.id.text_input_layout1, "field 'textInputLayout1'", TextInputLayout.class);
    target.editEmailProfileTxt = Utils.findRequiredViewAsType(source, R.id.edit_email_profile_txt, "field 'editEmailProfileTxt'", EditText.class);
    target.textInputLayout2 = Utils.findRequiredViewAsType(source, R.id.text_input_layout2, "field 'textInputLayout2'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.reg_create_btn, "field 'regCreateBtn' and method 'onRegCreateBtnClicked'");
    target.regCreateBtn = Utils.castView(view, R.id.reg_create_btn, "field 'regCreateBtn'", Button.class);
    view2131362054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegCreateBtnClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes later calls hit the check above.
    this.target = null;

    target.profileImageEdit = null;
    target.editNameProfileTxt = null;
    target.textInputLayout1 = null;
    target.editEmailProfileTxt = null;
    target.textInputLayout2 = null;
    target.regCreateBtn = null;

    // Removing listeners stops the views from holding the activity through the anonymous click
    // handlers.
    view2131362040.setOnClickListener(null);
    view2131362040 = null;
    view2131362054.setOnClickListener(null);
    view2131362054 = null;
  }
}
