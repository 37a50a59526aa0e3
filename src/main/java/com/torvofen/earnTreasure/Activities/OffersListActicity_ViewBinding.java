/*
 * Fills OffersListActicity's RecyclerView and ad view fields from a layout by resource id, and
 * clears them again in unbind. Both lookups are required and throw when a view is missing or has
 * another type, so the activity's content view must be set first. unbind may run only once; a
 * second call throws.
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

public class OffersListActicity_ViewBinding implements Unbinder {
    private OffersListActicity target;

    @UiThread
    public OffersListActicity_ViewBinding(OffersListActicity target) {
        // Searches from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OffersListActicity_ViewBinding(OffersListActicity target, View source) {
        this.target = target;

        target.offersListRv = Utils.findRequiredViewAsType(source, R.id.offers_list, "field 'offersListRv'", RecyclerView.class);
        target.adViewOffer = Utils.findRequiredViewAsType(source, R.id.adView_offer, "field 'adViewOffer'", AdView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OffersListActicity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a repeated unbind fail at the check above.
        this.target = null;

        target.offersListRv = null;
        target.adViewOffer = null;
    }
}
