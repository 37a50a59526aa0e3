/*
 * Builds the purchase confirmation dialog from a layout, showing the balance and price fixed at
 * construction. onCreate runs when the dialog is first shown. The listener is read only when the
 * button is clicked, so it may be set at any time before then. The dialog itself never compares
 * cash with price.
 */
package com.torvofen.earnTreasure.HelperClass;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.torvofen.earnTreasure.R;

/**
 * Confirmation dialog showing the user's balance and an item's price. The buy button reports
 * through OnPurchaseConfirmListner.
 */
public class ItemPurchaseDialog extends Dialog {
    private Dialog d;
    private Button confirm_buy_btn;
    private TextView user_cash_tv,item_price_tv;
    private Activity activity;
    private OnPurchaseConfirmListner clickListner;
    /**
     * Captured once in the constructor and shown in onCreate; changing them later has no effect on
     * the visible text.
     */
    private long user_cash,item_price;

    public ItemPurchaseDialog(Activity context,long cash,long price) {
        super(context);
        this.activity = context;
        user_cash=cash;
        item_price=price;
    }

    public void setClickListner(OnPurchaseConfirmListner clickListner) {
        this.clickListner = clickListner;
    }

    public interface OnPurchaseConfirmListner{
       public void onPurchaseConfirmed();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.confirm_purchase_dialog);

        confirm_buy_btn =  findViewById(R.id.confirm_buy_button);
        user_cash_tv = findViewById(R.id.coins_txt);
        item_price_tv = findViewById(R.id.item_price_tv);
        // Appending to "" turns the long into its decimal text, e.g. 250 becomes "250".
        item_price_tv.setText(item_price+"");
        user_cash_tv.setText(user_cash+"");
        confirm_buy_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the click does nothing and the dialog stays open; with one,
                // the listener runs first and the dialog is then dismissed.
                if(clickListner!=null){
                    clickListner.onPurchaseConfirmed();
                    dismiss();
                }
            }
        });

    }

}
