/*
 * Tests fill WithdrawCoinActivity's form and press withdraw, then read the WithdrawalRequests
 * Firestore collection and the user document to check what a withdrawal writes. They also check
 * that refused input writes nothing. The confirmation screen and PastTransactionActivity's paged
 * history are covered too. withdraw picks the method's radio button, enters coins and the number
 * into the field for that method, presses withdraw and runs idle().
 */
package com.torvofen.earnTreasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;
import com.torvofen.earnTreasure.Activities.PastTransactionActivity;
import com.torvofen.earnTreasure.Activities.WithdrawCoinActivity;
import com.torvofen.earnTreasure.Activities.WithdrawConformationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Withdraw coins, the confirmation, and the withdrawal history.
 */
public class WithdrawJobsTest extends AppTest {

    /**
     * Starts a fresh screen on each call, so each refused try in the tests begins from a new form.
     */
    private WithdrawCoinActivity withdraw(String coins, int method, String number) {
        return withdraw(start(WithdrawCoinActivity.class, null), coins, method, number);
    }

    private static WithdrawCoinActivity withdraw(WithdrawCoinActivity activity, String coins, int method, String number) {
        // The method is clicked first, so its input layout is the visible one before the text is
        // entered. Any method other than paytm_rb fills paypal_id_txt.
        activity.findViewById(method).performClick();
        ((EditText) activity.findViewById(R.id.coins_no_txt)).setText(coins);
        ((EditText) activity.findViewById(method == R.id.paytm_rb ? R.id.paytm_no_txt : R.id.paypal_id_txt)).setText(number);
        activity.findViewById(R.id.withdraw_ammount).performClick();
        idle();
        return activity;
    }

    private static List<DocumentSnapshot> withdrawalRequests() {
        // get() is asynchronous. idle() lets the query finish, because getResult throws
        // IllegalStateException on an incomplete task.
        Task<QuerySnapshot> task = FirebaseFirestore.getInstance().collection("WithdrawalRequests").get();
        idle();
        return task.getResult().getDocuments();
    }

    @Test
    public void withdrawToPaytmRecordsRequestDeductsPointsAndConfirms() {
        String uid = signIn("UserName", "Asha", "Points", 3000L);
        WithdrawCoinActivity activity = start(WithdrawCoinActivity.class, null);
        assertEquals(" 3000", text(activity, R.id.user_coins_tv));
        // With 3000 points, the screen shows the balance and the 1000-coin minimum, each with a
        // leading space, and the Paytm layout.
        assertEquals(" 1000", text(activity, R.id.min_withdraw_tv));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.PaytmLL).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.PayPal).getVisibility());
        // Points earned elsewhere after the screen loaded are kept: 3500 - 1000.
        ref("Users/" + uid).set(map("Points", 3500L), SetOptions.merge());
        activity = withdraw(activity, "1000", R.id.paytm_rb, "9876543210");

        DocumentSnapshot request = withdrawalRequests().get(0);
        // 1000 coins become 4.0 rupees here and 2500 become 10.0 in the recharge test: 250 coins
        // per rupee in both.
        assertEquals(4.0, request.getDouble("amount"), 0);
        assertEquals(1000L, (long) request.getLong("Points"));
        assertEquals("paytm", request.getString("withdrawalType"));
        assertEquals("9876543210", request.getString("paytmNo"));
        assertEquals("InProcess", request.getString("Status"));
        // The history entry uses the request's document id as its own.
        Map<String, Object> past = read("Users/" + uid + "/pastTransaction/" + request.getId());
        assertEquals("coinsWithdraw", past.get("transactionType"));
        assertTrue(past.get("Server_time") instanceof Date);
        assertEquals(2500L, read("Users/" + uid).get("Points"));

        // The confirmation receives the rupee amount, and the withdraw screen finishes.
        Intent confirmation = shadowOf(activity).getNextStartedActivity();
        assertEquals(WithdrawConformationActivity.class.getName(), confirmation.getComponent().getClassName());
        assertEquals(4.0, confirmation.getDoubleExtra("amount", 0), 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rechargeWithdrawalRecordsPhoneNumber() {
        signIn("UserName", "Asha", "Points", 5000L);
        WithdrawCoinActivity activity = withdraw("2500", R.id.recharge_rb, "9123456780");
        // Recharge hides the Paytm layout and shows the PayPal one. Its number is stored as
        // PhoneNo, not paytmNo.
        assertEquals(View.GONE, activity.findViewById(R.id.PaytmLL).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.PayPal).getVisibility());
        DocumentSnapshot request = withdrawalRequests().get(0);
        assertEquals("recharge", request.getString("withdrawalType"));
        assertEquals("9123456780", request.getString("PhoneNo"));
        assertEquals(10.0, request.getDouble("amount"), 0);
    }

    @Test
    public void withdrawRefusesEmptyFieldsAndWrongAmounts() {
        String uid = signIn("UserName", "Asha", "Points", 3000L);
        // Each empty field puts the error on its own layout: 0 for coins, 4 for the Paytm number,
        // 5 for the recharge number.
        WithdrawCoinActivity activity = withdraw("", R.id.paytm_rb, "9876543210");
        assertEquals("Please Enter A Valid Input", ((TextInputLayout) activity.findViewById(R.id.text_input_layout0)).getError());
        activity = withdraw("1000", R.id.paytm_rb, "");
        assertEquals("Please Enter A Valid Input", ((TextInputLayout) activity.findViewById(R.id.text_input_layout4)).getError());
        activity = withdraw("1000", R.id.recharge_rb, "");
        assertEquals("Please Enter A Valid Input", ((TextInputLayout) activity.findViewById(R.id.text_input_layout5)).getError());
        // 999 is below the 1000 minimum. A request for exactly the 3000 balance is refused too.
        withdraw("999", R.id.paytm_rb, "9876543210");
        assertEquals("You Can Not Withdraw Less Then Min Withdrawal Amount ", ShadowToast.getTextOfLatestToast());
        withdraw("3000", R.id.paytm_rb, "9876543210");
        assertEquals("You Can Not Withdraw More Than 3000 Coins ", ShadowToast.getTextOfLatestToast());

        // With the balance at 900, even the 1000 minimum is refused with the minimum message. No
        // request is written and the points stay at 900.
        put("Users/" + uid, "Points", 900L);
        withdraw("1000", R.id.paytm_rb, "9876543210");
        assertEquals("You Can Not Withdraw Less Then Min Withdrawal Amount ", ShadowToast.getTextOfLatestToast());
        assertTrue(withdrawalRequests().isEmpty());
        assertEquals(900L, read("Users/" + uid).get("Points"));
    }

    @Test
    public void confirmationShowsAmountAndDateAndOpensHistory() {
        signIn("UserName", "Asha");
        WithdrawConformationActivity activity = start(WithdrawConformationActivity.class,
                new Intent().putExtra("amount", 4.0));
        // The double extra 4.0 is shown as "INR 4.0", with today's date as dd MMM yyyy.
        assertEquals("INR 4.0", text(activity, R.id.amount_in_inr_tv));
        assertEquals(new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date()),
                text(activity, R.id.date_tv));
        // The history button opens PastTransactionActivity and finishes the confirmation.
        activity.findViewById(R.id.open_withdraw_history).performClick();
        assertEquals("PastTransactionActivity", nextScreen(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void historyListsWithdrawalsNewestFirstTwentyAPage() {
        String uid = signIn("UserName", "Asha");
        // Entry w0 to w24 is written at i minutes with 1000 + i points. The Spin_And_Earn entry,
        // written below, is newer than all of them.
        for (int i = 0; i < 25; i++) {
            put("Users/" + uid + "/pastTransaction/w" + i, "transactionType", "coinsWithdraw", "Points", 1000L + i,
                    "Message", "Coins Withdraw To PAYTM", "Status", "InProcess", "Server_time", new Date(i * 60000L));
        }
        put("Users/" + uid + "/pastTransaction/spin", "transactionType", "Spin_And_Earn", "Points", 5L, "Server_time", new Date());

        PastTransactionActivity activity = start(PastTransactionActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.comments_rv);
        // Before any scroll the adapter reports 21 items.
        assertEquals(21, list.getAdapter().getItemCount());
        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        // The top row is w24 with 1024 points, although the spin entry is newer, so only
        // withdrawals are listed.
        assertEquals(" 1024", text(newest, R.id.transaction_points_tv));
        assertEquals("Coins Withdraw To PAYTM", text(newest, R.id.transaction_message_tv));
        assertEquals("InProcess", text(newest, R.id.transaction_status_tv));
        assertEquals(new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date(24 * 60000L)),
                text(newest, R.id.transaction_date_tv));

        // Reaching position 20 loads the remaining five, for 25. Scrolling to the end loads
        // nothing more.
        list.scrollToPosition(20);
        idle();
        assertEquals(25, list.getAdapter().getItemCount());
        list.scrollToPosition(24);
        idle();
        // The last row, 24, is the oldest withdrawal, w0, with 1000 points.
        assertEquals(" 1000", text(list.findViewHolderForAdapterPosition(24).itemView, R.id.transaction_points_tv));
        assertEquals(25, list.getAdapter().getItemCount());
    }
}
