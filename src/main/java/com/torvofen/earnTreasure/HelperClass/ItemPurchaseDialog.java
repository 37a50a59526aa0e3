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
 * through OnFetchDialogListner.
 */
public class ItemPurchaseDialog extends Dialog {
    private Dialog d;
    private Button fetch_test_btn;
    private TextView jee_cash_tv,item_price_tv;
    private Activity activity;
    private OnFetchDialogListner clickListner;
    private long jee_cash,item_price;

    public ItemPurchaseDialog(Activity context,long cash,long price) {
        super(context);
        this.activity = context;
        jee_cash=cash;
        item_price=price;
    }

    public void setClickListner(OnFetchDialogListner clickListner) {
        this.clickListner = clickListner;
    }

    public interface OnFetchDialogListner{
       public void onFetchedTestClicked();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, or the window rejects the feature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.confirm_purchase_dialog);

        fetch_test_btn =  findViewById(R.id.confirm_buy_button);
        jee_cash_tv = findViewById(R.id.coins_txt);
        item_price_tv = findViewById(R.id.item_price_tv);
        item_price_tv.setText(item_price+"");
        jee_cash_tv.setText(jee_cash+"");
        fetch_test_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the button does nothing and the dialog stays open. With one,
                // the callback runs before dismiss.
                if(clickListner!=null){
                    clickListner.onFetchedTestClicked();
                    dismiss();
                }
            }
        });

    }

}
