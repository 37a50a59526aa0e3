/*
 * Shows the result of a withdrawal request: the amount passed by WithdrawCoinActivity under the
 * "amount" extra and the current time formatted by DateUtils. Its button opens
 * PastTransactionActivity and closes this screen.
 */
package com.torvofen.earnTreasure.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvofen.earnTreasure.HelperClass.DateUtils;
import com.torvofen.earnTreasure.R;

public class WithdrawConformationActivity extends AppCompatActivity {

    @BindView(R.id.check_tick)
    ImageView checkTick;
    @BindView(R.id.amount_in_inr_tv)
    TextView amountInInrTv;
    @BindView(R.id.message_tv)
    TextView messageTv;
    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.long_message_tv)
    TextView longMessageTv;
    @BindView(R.id.open_withdraw_history)
    Button openWithdrawHistory;
    Double amountInInr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_conformation);
        ButterKnife.bind(this);
        // Falls back to 0 when the extra is missing, which shows "INR 0.0"; an amount of 4.0 shows
        // "INR 4.0".
        amountInInr = getIntent().getDoubleExtra("amount", 0);
        amountInInrTv.setText("INR " + amountInInr);
        dateTv.setText(DateUtils.formatDate(System.currentTimeMillis()));
    }

    @OnClick(R.id.open_withdraw_history)
    public void onViewClicked() {
        Intent i = new Intent(this, PastTransactionActivity.class);
        startActivity(i);
        // Closing this screen means Back from the history screen does not return to the
        // confirmation.
        finish();
    }
}
