/*
 * Binds WithdrawConformationActivity's views to its fields and its history button's clicks to
 * onViewClicked, and undoes both in unbind. Construction looks up each required view by id in the
 * source view and assigns it to the target. unbind may run only once; afterwards the target fields
 * are null and the button no longer forwards clicks.
 */
package com.torvofen.earnTreasure.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvofen.earnTreasure.R;

public class WithdrawConformationActivity_ViewBinding implements Unbinder {
  private WithdrawConformationActivity target;

  private View openWithdrawHistoryView;

  @UiThread
  public WithdrawConformationActivity_ViewBinding(WithdrawConformationActivity target) {
    // Without an explicit source the window's decor view is searched, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawConformationActivity_ViewBinding(final WithdrawConformationActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field if the id is missing or has
    // another type, rather than leaving the field null.
    target.checkTick = Utils.findRequiredViewAsType(source, R.id.check_tick, "field 'checkTick'", ImageView.class);
    target.amountInInrTv = Utils.findRequiredViewAsType(source, R.id.amount_in_inr_tv, "field 'amountInInrTv'", TextView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'messageTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.longMessageTv = Utils.findRequiredViewAsType(source, R.id.long_message_tv, "field 'longMessageTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.open_withdraw_history, "field 'openWithdrawHistory' and method 'onViewClicked'");
    target.openWithdrawHistory = Utils.castView(view, R.id.open_withdraw_history, "field 'openWithdrawHistory'", Button.class);
    // Kept so unbind can remove the listener even after the target's field has been cleared.
    openWithdrawHistoryView = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawConformationActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkTick = null;
    target.amountInInrTv = null;
    target.messageTv = null;
    target.dateTv = null;
    target.longMessageTv = null;
    target.openWithdrawHistory = null;

    openWithdrawHistoryView.setOnClickListener(null);
    openWithdrawHistoryView = null;
  }
}
