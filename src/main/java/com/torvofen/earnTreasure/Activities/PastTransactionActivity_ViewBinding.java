/*
 * Connects PastTransactionActivity to its layout through ButterKnife: the constructor finds the
 * RecyclerView with id comments_rv and stores it in the activity's pastTransactionRv field, and
 * unbind clears that field again.
 */
package com.torvofen.earnTreasure.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvofen.earnTreasure.R;

public class PastTransactionActivity_ViewBinding implements Unbinder {
  private PastTransactionActivity target;

  @UiThread
  public PastTransactionActivity_ViewBinding(PastTransactionActivity target) {
    // The one-argument form searches from the window's decor view, so the whole content hierarchy
    // of the activity is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PastTransactionActivity_ViewBinding(PastTransactionActivity target, View source) {
    this.target = target;

    target.pastTransactionRv = Utils.findRequiredViewAsType(source, R.id.comments_rv, "field 'pastTransactionRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PastTransactionActivity target = this.target;
    // unbind can run once only: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pastTransactionRv = null;
  }
}
