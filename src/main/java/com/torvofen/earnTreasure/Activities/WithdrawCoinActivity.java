/*
 * Lets a signed-in user turn coins into a withdrawal request. onCreate reads the user's Firestore
 * document into userDataModal and shows the balance. It also wires the method radio group, which
 * switches withdrawalMethod between PAYTM and RECHARGE and shows the matching input block. A tap
 * on the withdraw button runs onViewClicked, which checks the form and the amounts, then commits
 * one batch that creates the request, copies it into the user's pastTransaction history and lowers
 * Points. On success it opens WithdrawConformationActivity, after an interstitial ad when one is
 * loaded, and closes this screen.
 */
package com.torvofen.earnTreasure.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.WriteBatch;
import com.torvofen.earnTreasure.Constants.Constants;
import com.torvofen.earnTreasure.DataModals.UserDataModal;
import com.torvofen.earnTreasure.HelperClass.MyProgressDialog;
import com.torvofen.earnTreasure.R;

import java.util.HashMap;
import java.util.Map;

public class WithdrawCoinActivity extends AppCompatActivity {

    @BindView(R.id.activity_tittle)
    TextView activityTittle;
    @BindView(R.id.user_coins_tv)
    TextView userCoinsTv;
    @BindView(R.id.user_coin_ll)
    LinearLayout userCoinLl;
    @BindView(R.id.min_withdraw_tv)
    TextView minWithdrawTv;
    @BindView(R.id.min_wid_ll)
    LinearLayout minWidLl;
    @BindView(R.id.conversion_ll)
    LinearLayout conversionLl;
    @BindView(R.id.coins_no_txt)
    EditText coinsNoTxt;
    @BindView(R.id.text_input_layout0)
    TextInputLayout textInputLayout0;
    @BindView(R.id.paytm_rb)
    RadioButton paytmRb;
    @BindView(R.id.recharge_rb)
    RadioButton rechargeRb;
    @BindView(R.id.paytm_no_txt)
    EditText paytmNoTxt;
    @BindView(R.id.text_input_layout4)
    TextInputLayout textInputLayout4;
    @BindView(R.id.PaytmLL)
    LinearLayout PaytmLL;
    @BindView(R.id.withdraw_ammount)
    TextView withdrawAmmount;
    @BindView(R.id.method_rb)
    RadioGroup methodRb;
    @BindView(R.id.adView_coins)
    AdView adViewCoins;
    /**
     * Bound to the paypal_id_txt view, but used as the RECHARGE method's number field by
     * validateForm and onViewClicked.
     */
    @BindView(R.id.paypal_id_txt)
    EditText rechargeNoTxt;
    @BindView(R.id.text_input_layout5)
    TextInputLayout textInputLayout5;
    /**
     * The layout with id PayPal is the block made visible when the RECHARGE method is selected.
     */
    @BindView(R.id.PayPal)
    LinearLayout RechargeLL;
    /**
     * Shown after a successful request; both listeners set on it reload it after each close, so a
     * fresh ad can be ready for the next request.
     */
    private InterstitialAd mInterstitialAd;
    private FirebaseFirestore firestoredb = FirebaseFirestore.getInstance();
    private FirebaseAuth mAuth = FirebaseAuth.getInstance();

    private AdRequest mAdRequest;
    /**
     * The two values withdrawalMethod can take; validateForm and onViewClicked branch on them.
     */
    private static final int PAYTM = 0;
    private static final int RECHARGE = 1;

    /**
     * Shown while the user document loads and while the withdrawal batch commits; touches outside
     * it do not cancel it.
     */
    private MyProgressDialog progressDialog;
    /**
     * Operator and Circle hold entries from the arrays below; onCreate sets both to the first
     * entry of each.
     */
    String Operator;
    String Circle;
    String[] OperatorArray = {
            "Airtel"
            , "BSNL"
            , "IDEA"
            , "Jio"
            , "Vodafone"
            , "Tata DOCOMO"
    };

    String[] CircleArray = {
            "Andhra Pradesh"
            , "Assam"
            , "Bihar Jharkhand"
            , "Chennai"
            , "Delhi NCR"
            , "Gujarat"
            , "Haryana"
            , "Himachal Pradesh"
            , "Jammu Kashmir"
            , "Karnataka"
            , "Kerala"
            , "Kolkata"
            , "Madhya Pradesh"
            , "Maharashtra"
            , "Mumbai"
            , "North East"
            , "Orissa"
            , "Punjab"
            , "Rajasthan"
            , "Tamil Nadu"
            , "UP East"
            , "UP West"
            , "West Bengal"
    };
    /**
     * Starts as PAYTM to match the button checked at the end of onCreate; the radio listener keeps
     * it in step with later selections.
     */
    int withdrawalMethod = PAYTM;
    UserDataModal userDataModal;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_coin);
        ButterKnife.bind(this);
        mAdRequest = new AdRequest.Builder().build();
        adViewCoins.loadAd(mAdRequest);
        // Runs before the early return below, so progressDialog exists for every later
        // showProgress, hideProgress and onPause call.
        progressConfigurations();
        userDataModal = new UserDataModal();
        // Every document path below needs the user's uid, so without a signed-in user the screen
        // closes at once.
        if (mAuth.getCurrentUser() == null) {
            finish();
            return;
        }

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.inter));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Reloads the ad after each close; onViewClicked replaces this listener when it shows the
        // ad after a request.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        // The dialog stays up until the read succeeds or fails, because the balance that
        // onViewClicked checks comes from this document.
        showProgress(" ");
        // Passing the activity as the first argument scopes both listeners to it, so Firestore
        // removes them when the activity stops.
        firestoredb.collection("Users").document(mAuth.getUid()).get()
                .addOnSuccessListener(this, new OnSuccessListener<DocumentSnapshot>() {
                    @Override
                    public void onSuccess(DocumentSnapshot documentSnapshot) {
                        // A missing document leaves no balance to check against, so the user is
                        // told and the screen closes.
                        if (!documentSnapshot.exists()) {
                            Toast.makeText(WithdrawCoinActivity.this, " Sorry Unable to fetch data", Toast.LENGTH_SHORT).show();
                            finish();
                            return;
                        }

                        // Each field is copied only when present; a missing Points is stored as 0,
                        // so the balance shows 0.
                        userDataModal.setUserId(documentSnapshot.getId());
                        if (documentSnapshot.contains("ProfileImage"))
                            userDataModal.setProfileImage(documentSnapshot.getString("ProfileImage"));
                        if (documentSnapshot.contains("UserName"))
                            userDataModal.setUserName(documentSnapshot.getString("UserName"));
                        if (documentSnapshot.contains("PhoneNo"))
                            userDataModal.setPhoneNo(documentSnapshot.getString("PhoneNo"));
                        if (documentSnapshot.contains("IsProfileSetup"))
                            userDataModal.setProfileSetUp(documentSnapshot.getBoolean("IsProfileSetup"));
                        if (documentSnapshot.contains("Points"))
                            userDataModal.setPoints(documentSnapshot.getLong("Points"));
                        else
                            userDataModal.setPoints(0L);
                        // Each activity map is read only when it is stored as a map. Date is
                        // copied only when it is a string, and No_of_times falls back to 0 when
                        // absent or not a Long, the type Firestore returns for whole numbers.
                        if (documentSnapshot.contains("Spin_And_Earn")) {
                            if (documentSnapshot.get("Spin_And_Earn") instanceof HashMap) {
                                HashMap<String, Object> hashMap = (HashMap<String, Object>) documentSnapshot.get("Spin_And_Earn");
                                if (hashMap.containsKey("Date") && hashMap.get("Date") instanceof String)
                                    userDataModal.setSpinAndEarnDate((String) hashMap.get("Date"));
                                if (hashMap.containsKey("No_of_times")
                                        && hashMap.get("No_of_times") instanceof Long)
                                    userDataModal.setSpinAndEarnNumber((Long) hashMap.get("No_of_times"));
                                else
                                    userDataModal.setSpinAndEarnNumber(0L);
                            }
                        }

                        if (documentSnapshot.contains("Captcha_And_Earn")) {
                            if (documentSnapshot.get("Captcha_And_Earn") instanceof HashMap) {
                                HashMap<String, Object> hashMap = (HashMap<String, Object>) documentSnapshot.get("Captcha_And_Earn");
                                if (hashMap.containsKey("Date") && hashMap.get("Date") instanceof String)
                                    userDataModal.setCaptchaDate((String) hashMap.get("Date"));
                                if (hashMap.containsKey("No_of_times")
                                        && hashMap.get("No_of_times") instanceof Long)
                                    userDataModal.setCaptchaAndEarnNo((Long) hashMap.get("No_of_times"));
                                else
                                    userDataModal.setCaptchaAndEarnNo(0L);
                            }
                        }

                        if (documentSnapshot.contains("Watch_And_Earn")) {
                            if (documentSnapshot.get("Watch_And_Earn") instanceof HashMap) {
                                HashMap<String, Object> hashMap = (HashMap<String, Object>) documentSnapshot.get("Watch_And_Earn");
                                if (hashMap.containsKey("Date") && hashMap.get("Date") instanceof String)
                                    userDataModal.setWatchAndEarnDate((String) hashMap.get("Date"));
                                if (hashMap.containsKey("No_of_times")
                                        && hashMap.get("No_of_times") instanceof Long)
                                    userDataModal.setWatchAndEarnNo((Long) hashMap.get("No_of_times"));
                                else
                                    userDataModal.setWatchAndEarnNo(0L);
                            }
                        }

                        // The balance text is filled only after a successful read; the failure
                        // path closes the screen instead.
                        hideProgress();
                        setUserData();
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        hideProgress();
                        Toast.makeText(WithdrawCoinActivity.this, " Sorry Unable to fetch data", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });


        // Switching the method shows only the matching number field; the hidden field's text stays
        // as typed but is not read for the other method.
        methodRb.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.paytm_rb) {
                    withdrawalMethod = PAYTM;
                    PaytmLL.setVisibility(View.VISIBLE);
                    RechargeLL.setVisibility(View.GONE);
                } else if (checkedId == R.id.recharge_rb) {
                    withdrawalMethod = RECHARGE;
                    PaytmLL.setVisibility(View.GONE);
                    RechargeLL.setVisibility(View.VISIBLE);
                }
            }
        });

        // Visibility is also set directly below, because check() notifies the listener only when
        // the checked button actually changes.
        methodRb.check(R.id.paytm_rb);
        PaytmLL.setVisibility(View.VISIBLE);
        RechargeLL.setVisibility(View.GONE);

        Operator = OperatorArray[0];
        Circle = CircleArray[0];
    }

    /**
     * Shows the minimum withdrawal and the balance read in onCreate, each with a leading space.
     */
    private void setUserData() {
        if (userDataModal == null)
            return;
        minWithdrawTv.setText(" " + Constants.MIN_WITHDRAWAL);
        userCoinsTv.setText(" " + userDataModal.getPoints());
    }


    /**
     * Checks run in order: form fields, balance against the minimum, the entered count against the
     * minimum, then the count against the balance. Any failure shows a toast and returns before
     * any write is made.
     */
    @OnClick(R.id.withdraw_ammount)
    public void onViewClicked() {
        if (!validateForm())
            return;

        if (userDataModal == null)
            return;
        // The balance is checked first, so a user below the minimum is stopped before the entered
        // number is parsed.
        if (userDataModal.getPoints() < Constants.MIN_WITHDRAWAL) {
            Toast.makeText(this, "You Can Not Withdraw Less Then Min Withdrawal Amount ", Toast.LENGTH_SHORT).show();
            return;
        }

        // validateForm has already made sure this text is not empty.
        long coins = Long.parseLong(coinsNoTxt.getText().toString());

        if (coins < Constants.MIN_WITHDRAWAL) {
            Toast.makeText(this, "You Can Not Withdraw Less Then Min Withdrawal Amount ", Toast.LENGTH_SHORT).show();
            return;
        }


        // Equal counts are rejected as well: with a balance of 1000, entering 1000 stops here,
        // while 999 goes on if it meets the minimum.
        if (coins >= userDataModal.getPoints()) {
            Toast.makeText(this, "You Can Not Withdraw More Than " + userDataModal.getPoints() + " Coins ", Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String, Object> data = new HashMap<>();

        WriteBatch batch = firestoredb.batch();
        showProgress(" ");

        // The same text parsed as a double; it is final so the commit listeners can use it to
        // compute the amount they pass on.
        final Double amountInRs = Double.parseDouble(coinsNoTxt.getText().toString());

        // document() with no path creates a new random ID on the device. The history entry reuses
        // it and it is stored as orderId, so the two records can be matched.
        DocumentReference refWithdrawal = firestoredb.collection("WithdrawalRequests").document();
        DocumentReference refPastTransaction = firestoredb.collection("Users").document(mAuth.getUid()).
                collection("pastTransaction").document(refWithdrawal.getId());
        DocumentReference refUpdateUserPoints = firestoredb.collection("Users").document(mAuth.getUid());


        Map<String, Object> userData = new HashMap<>();
        // FieldValue.increment applies the change to the value stored on the server, so the
        // deduction does not depend on the balance held in userDataModal.
        userData.put("Points", FieldValue.increment(-coins));

        // Coins are divided by 250 to get the amount: 1000 coins gives 4.0 and 1100 gives 4.4. The
        // same division is passed to the confirmation screen.
        data.put("amount", amountInRs / 250);
        data.put("Points", coins);
        data.put("Server_time", FieldValue.serverTimestamp());
        data.put("Status", "InProcess");
        data.put("UserId", mAuth.getUid());
        data.put("UserName", userDataModal.getUserName());
        data.put("transactionType", "coinsWithdraw");
        data.put("orderId", refWithdrawal.getId());

        // Only the selected method's fields are added to the request.
        if (withdrawalMethod == PAYTM) {
            data.put("paytmNo", paytmNoTxt.getText().toString().trim());
            data.put("Message", "Coins Withdraw To PAYTM");
            data.put("withdrawalType", "paytm");
        } else if (withdrawalMethod == RECHARGE) {
            data.put("PhoneNo", rechargeNoTxt.getText().toString().trim());
            // The RECHARGE method stores fixed strings for operator and circle rather than values
            // picked from the arrays.
            data.put("operator", "Paypal");
            data.put("circle", "Paypal");
            data.put("Message", "Coins Withdraw For RECHARGE");
            data.put("withdrawalType", "recharge");
        }

        // A Firestore batch commits all three writes together or none. Merge leaves the user
        // document's other fields untouched, and the two request records get the same map.
        batch.set(refWithdrawal, data, SetOptions.merge());
        batch.set(refPastTransaction, data, SetOptions.merge());
        batch.set(refUpdateUserPoints, userData, SetOptions.merge());

        batch.commit().addOnSuccessListener(this, new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                hideProgress();
                // When an ad is loaded, the confirmation screen opens only after the user closes
                // the ad, and then the ad is reloaded.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            Intent i = new Intent(WithdrawCoinActivity.this, WithdrawConformationActivity.class);
                            i.putExtra("amount", amountInRs / 250);
                            startActivity(i);
                            Toast.makeText(WithdrawCoinActivity.this, "Withdrawal Request Made ", Toast.LENGTH_SHORT).show();
                            mInterstitialAd.loadAd(new AdRequest.Builder().build());
                            super.onAdClosed();
                        }
                    });
                } else {
                    // Without a loaded ad, the confirmation screen opens at once.
                    Intent i = new Intent(WithdrawCoinActivity.this, WithdrawConformationActivity.class);
                    i.putExtra("amount", amountInRs / 250);
                    startActivity(i);
                    Toast.makeText(WithdrawCoinActivity.this, "Withdrawal Request Made ", Toast.LENGTH_SHORT).show();

                }
                // Runs in both branches, so this screen closes right after the ad is shown or the
                // confirmation is started.
                finish();
            }
        })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // On failure the screen stays open with the form filled in, so the user
                        // can submit again.
                        hideProgress();
                        Toast.makeText(WithdrawCoinActivity.this, "Unable to Place Withdrawal Request Please Try Later", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    private void progressConfigurations() {
        progressDialog = new MyProgressDialog(this, "Loading");
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Callers pass a single space, so the dialog shows no visible message text.
     */
    public void showProgress(String message) {
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    @Override
    public void onPause() {
        hideProgress();
        super.onPause();
    }

    public void hideProgress() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Both methods need a coin count, then the number field of the selected method. It stops at
     * the first empty field, so only one error shows at a time, and it clears the error on each
     * field that passes.
     */
    private boolean validateForm() {
        if (withdrawalMethod == PAYTM) {
            if (TextUtils.isEmpty(coinsNoTxt.getText())) {
                textInputLayout0.setError("Please Enter A Valid Input");
                return false;
            } else {
                textInputLayout0.setError(null);
            }

            if (TextUtils.isEmpty(paytmNoTxt.getText())) {
                textInputLayout4.setError("Please Enter A Valid Input");
                return false;
            } else {
                textInputLayout4.setError(null);
            }
            return true;
        } else if (withdrawalMethod == RECHARGE) {
            if (TextUtils.isEmpty(coinsNoTxt.getText())) {
                textInputLayout0.setError("Please Enter A Valid Input");
                return false;
            } else {
                textInputLayout0.setError(null);
            }

            if (TextUtils.isEmpty(rechargeNoTxt.getText())) {
                textInputLayout5.setError("Please Enter A Valid Input");
                return false;
            } else {
                textInputLayout5.setError(null);
            }
            return true;
        }

        // A withdrawalMethod other than PAYTM or RECHARGE fails validation.
        return false;
    }

}
