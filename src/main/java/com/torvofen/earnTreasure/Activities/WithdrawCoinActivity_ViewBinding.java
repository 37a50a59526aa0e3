/*
 * Connects WithdrawCoinActivity's annotated fields to their views by id and routes clicks on the
 * withdraw_ammount view to onViewClicked. The constructor looks up every view once and fails if a
 * required view is missing or has another type. unbind reverses this by clearing each field and
 * the click listener. It can run only once per binding.
 */
package com.torvofen.earnTreasure.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.torvofen.earnTreasure.R;

public class WithdrawCoinActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private WithdrawCoinActivity target;

  /**
   * Keeps the clickable view so unbind can remove its listener after the target's fields are
   * cleared.
   */
  private View view7f0a0181;

  @UiThread
  public WithdrawCoinActivity_ViewBinding(WithdrawCoinActivity target) {
    // Uses the window's decor view as the root, so every view in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawCoinActivity_ViewBinding(final WithdrawCoinActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup names the field in its error text, so a layout without the id or with a
    // different view type fails here, at bind time.
    target.activityTittle = Utils.findRequiredViewAsType(source, R.id.activity_tittle, "field 'activityTittle'", TextView.class);
    target.userCoinsTv = Utils.findRequiredViewAsType(source, R.id.user_coins_tv, "field 'userCoinsTv'", TextView.class);
    target.userCoinLl = Utils.findRequiredViewAsType(source, R.id.user_coin_ll, "field 'userCoinLl'", LinearLayout.class);
    target.minWithdrawTv = Utils.findRequiredViewAsType(source, R.id.min_withdraw_tv, "field 'minWithdrawTv'", TextView.class);
    target.minWidLl = Utils.findRequiredViewAsType(source, R.id.min_wid_ll, "field 'minWidLl'", LinearLayout.class);
    target.conversionLl = Utils.findRequiredViewAsType(source, R.id.conversion_ll, "field 'conversionLl'", LinearLayout.class);
    target.coinsNoTxt = Utils.findRequiredViewAsType(source, R.id.coins_no_txt, "field 'coinsNoTxt'", EditText.class);
    target.textInputLayout0 = Utils.findRequiredViewAsType(source, R.id.text_input_layout0, "field 'textInputLayout0'", TextInputLayout.class);
    target.paytmRb = Utils.findRequiredViewAsType(source, R.id.paytm_rb, "field 'paytmRb'", RadioButton.class);
    target.rechargeRb = Utils.findRequiredViewAsType(source, R.id.recharge_rb, "field 'rechargeRb'", RadioButton.class);
    target.paytmNoTxt = Utils.findRequiredViewAsType(source, R.id.paytm_no_txt, "field 'paytmNoTxt'", EditText.class);
    target.textInputLayout4 = Utils.findRequiredViewAsType(source, R.id.text_input_layout4, "field 'textInputLayout4'", TextInputLayout.class);
    target.PaytmLL = Utils.findRequiredViewAsType(source, R.id.PaytmLL, "field 'PaytmLL'", LinearLayout.class);
    // The withdraw view is looked up once and then used both as a field and as the click source;
    // its error text names both uses.
    view = Utils.findRequiredView(source, R.id.withdraw_ammount, "field 'withdrawAmmount' and method 'onViewClicked'");
    target.withdrawAmmount = Utils.castView(view, R.id.withdraw_ammount, "field 'withdrawAmmount'", TextView.class);
    view7f0a0181 = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, which
    // limits a double tap to one call of onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.methodRb = Utils.findRequiredViewAsType(source, R.id.method_rb, "field 'methodRb'", RadioGroup.class);
    target.adViewCoins = Utils.findRequiredViewAsType(source, R.id.adView_coins, "field 'adViewCoins'", AdView.class);
    target.rechargeNoTxt = Utils.findRequiredViewAsType(source, R.id.paypal_id_txt, "field 'rechargeNoTxt'", EditText.class);
    target.textInputLayout5 = Utils.findRequiredViewAsType(source, R.id.text_input_layout5, "field 'textInputLayout5'", TextInputLayout.class);
    target.RechargeLL = Utils.findRequiredViewAsType(source, R.id.PayPal, "field 'RechargeLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawCoinActivity target = this.target;
    // Clearing target first makes any later unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTittle = null;
    target.userCoinsTv = null;
    target.userCoinLl = null;
    target.minWithdrawTv = null;
    target.minWidLl = null;
    target.conversionLl = null;
    target.coinsNoTxt = null;
    target.textInputLayout0 = null;
    target.paytmRb = null;
    target.rechargeRb = null;
    target.paytmNoTxt = null;
    target.textInputLayout4 = null;
    target.PaytmLL = null;
    target.withdrawAmmount = null;
    target.methodRb = null;
    target.adViewCoins = null;
    target.rechargeNoTxt = null;
    target.textInputLayout5 = null;
    target.RechargeLL = null;

    // Detaching the listener stops the view from keeping a reference to the activity after unbind.
    view7f0a0181.setOnClickListener(null);
    view7f0a0181 = null;
  }
}
