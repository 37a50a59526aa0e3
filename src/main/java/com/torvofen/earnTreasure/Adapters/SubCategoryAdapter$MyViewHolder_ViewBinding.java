/*
 * Fills the sub-category row holder's name and card fields from the row view by resource id, and
 * clears them again on unbind. Each view is required and type-checked, so the constructor throws
 * if the layout lacks either id. Unbind can run only once, because a second call finds the target
 * already cleared and throws.
 */
package com.torvofen.earnTreasure.Adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvofen.earnTreasure.R;

public class SubCategoryAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SubCategoryAdapter.MyViewHolder target;

  @UiThread
  public SubCategoryAdapter$MyViewHolder_ViewBinding(SubCategoryAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.subCategoryName = Utils.findRequiredViewAsType(source, R.id.subCategory_name, "field 'subCategoryName'", TextView.class);
    target.subCategoryCv = Utils.findRequiredViewAsType(source, R.id.subCategory_cv, "field 'subCategoryCv'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubCategoryAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subCategoryName = null;
    target.subCategoryCv = null;
  }
}
