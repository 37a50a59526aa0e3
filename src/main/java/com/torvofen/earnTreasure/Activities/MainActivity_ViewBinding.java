/*
 * Connects MainActivity's fields to views found in a layout by resource id, and routes taps on six
 * views to the activity's handler methods. unbind undoes all of it. The constructor must run on
 * the UI thread after the activity has set its content, because every lookup is required and fails
 * when a view is absent. Views that get a listener are also kept in private fields so that unbind
 * can detach those listeners. unbind clears those fields and the activity's fields, and it may be
 * called only once.
 */
package com.torvofen.earnTreasure.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.torvofen.earnTreasure.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, and that is how a second unbind call is
     * detected.
     */
    private MainActivity target;

    /**
     * Clickable views are held in these fields so that unbind can clear their listeners even after
     * the activity's own fields are nulled.
     */
    private View view2131362008;

    private View view2131362009;

    private View view2131362168;

    private View view2131362053;

    private View view2131361849;

    private View view2131362169;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the search root, so the activity must already have set
        // its content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each view that needs both a field and a click listener.
        View view;
        // Each required lookup throws when the id is missing or the view has another type. The
        // description string names the field in that error.
        target.categoryRv = Utils.findRequiredViewAsType(source, R.id.category_rv, "field 'categoryRv'", RecyclerView.class);
        target.offersRvMain = Utils.findRequiredViewAsType(source, R.id.offers_rv_main, "field 'offersRvMain'", RecyclerView.class);
        target.videosRvMain = Utils.findRequiredViewAsType(source, R.id.videos_rv_main, "field 'videosRvMain'", RecyclerView.class);
        // A view with a click handler is found untyped first. The same instance can then be cast
        // into the field, stored for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.openAllOffers, "field 'openAllOffers' and method 'onOpenAllOffersClicked'");
        target.openAllOffers = Utils.castView(view, R.id.openAllOffers, "field 'openAllOffers'", TextView.class);
        view2131362008 = view;
        // butterknife's debouncing listener guards against rapid repeated clicks on the view
        // before forwarding to the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOpenAllOffersClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.openAllVideos, "field 'openAllVideos' and method 'onOpenAllVideosClicked'");
        target.openAllVideos = Utils.castView(view, R.id.openAllVideos, "field 'openAllVideos'", TextView.class);
        view2131362009 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOpenAllVideosClicked();
            }
        });
        target.spinAndEarnIv = Utils.findRequiredViewAsType(source, R.id.spinAndEarnIv, "field 'spinAndEarnIv'", ImageView.class);
        target.CaptchaAndEarnIv = Utils.findRequiredViewAsType(source, R.id.CaptchaAndEarnIv, "field 'CaptchaAndEarnIv'", ImageView.class);
        // The watch image, its text label and a second image bound below all call onViewClicked,
        // so tapping any of the three has the same effect.
        view = Utils.findRequiredView(source, R.id.watch_earn_iv, "field 'watchEarnIv' and method 'onViewClicked'");
        target.watchEarnIv = Utils.castView(view, R.id.watch_earn_iv, "field 'watchEarnIv'", ImageView.class);
        view2131362168 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.watchEarnTv = Utils.findRequiredViewAsType(source, R.id.watch_earn_tv, "field 'watchEarnTv'", TextView.class);
        // This listener is set through the activity field rather than a saved view, so unbind must
        // clear it before nulling that field.
        target.watchEarnTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.refer_and_earn_iv, "field 'referAndEarnIv' and method 'onReferAndEarnClicked'");
        target.referAndEarnIv = Utils.castView(view, R.id.refer_and_earn_iv, "field 'referAndEarnIv'", ImageView.class);
        view2131362053 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReferAndEarnClicked();
            }
        });
        target.balanceText = Utils.findRequiredViewAsType(source, R.id.balance_text, "field 'balanceText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.balance_card, "field 'balanceCard' and method 'onBalanceCardClicked'");
        target.balanceCard = Utils.castView(view, R.id.balance_card, "field 'balanceCard'", CardView.class);
        view2131361849 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBalanceCardClicked();
            }
        });
        target.balanceLayout = Utils.findRequiredViewAsType(source, R.id.balanceLayout, "field 'balanceLayout'", LinearLayout.class);
        target.adViewMain = Utils.findRequiredViewAsType(source, R.id.adView_main, "field 'adViewMain'", AdView.class);
        // This view is bound only for its click and has no field in the activity. It is kept here
        // only so that unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.watch_earn_iv_1, "method 'onViewClicked'");
        view2131362169 = view;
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
        MainActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Must come before watchEarnTv is nulled below, because this listener can be reached only
        // through that field.
        target.watchEarnTv.setOnClickListener(null);
        target.categoryRv = null;
        target.offersRvMain = null;
        target.videosRvMain = null;
        target.openAllOffers = null;
        target.openAllVideos = null;
        target.spinAndEarnIv = null;
        target.CaptchaAndEarnIv = null;
        target.watchEarnIv = null;
        target.watchEarnTv = null;
        target.referAndEarnIv = null;
        target.balanceText = null;
        target.balanceCard = null;
        target.balanceLayout = null;
        target.adViewMain = null;

        // Detaching each listener drops the view's reference to the anonymous class, which in turn
        // holds the activity.
        view2131362008.setOnClickListener(null);
        view2131362008 = null;
        view2131362009.setOnClickListener(null);
        view2131362009 = null;
        view2131362168.setOnClickListener(null);
        view2131362168 = null;
        view2131362053.setOnClickListener(null);
        view2131362053 = null;
        view2131361849.setOnClickListener(null);
        view2131361849 = null;
        view2131362169.setOnClickListener(null);
        view2131362169 = null;
    }
}
