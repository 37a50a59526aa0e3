/*
 * Runs a daily-limited lucky wheel for the signed-in user. A Firestore snapshot listener keeps one
 * UserDataModal in step with the user's document. The play button checks today's spin count
 * against Constants.SPIN_LIMIT_PER_DAY, picks a weighted random target and spins the wheel. The
 * wheel's selection callback then awards points and writes the new count back in one batch. Play
 * and the award step both do nothing until the first snapshot fills the shared model. At the
 * limit, ItemPurchaseDialog's confirmation buys more spins by deducting points and lowering the
 * day's counter.
 */
package com.torvofen.earnTreasure.Activities;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.WriteBatch;
import com.muddzdev.styleabletoastlibrary.StyleableToast;
import com.torvofen.earnTreasure.Constants.Constants;
import com.torvofen.earnTreasure.DataModals.UserDataModal;
import com.torvofen.earnTreasure.GlideApp;
import com.torvofen.earnTreasure.HelperClass.DateUtils;
import com.torvofen.earnTreasure.HelperClass.ItemPurchaseDialog;
import com.torvofen.earnTreasure.HelperClass.MyProgressDialog;
import com.torvofen.earnTreasure.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import rubikstudio.library.LuckyWheelView;
import rubikstudio.library.model.LuckyItem;

/**
 * Implements the purchase-confirm callback, so the dialog built in showConfirmPriceItem reports
 * its confirmation back to onPurchaseConfirmed here.
 */
public class SpinAndEarn extends AppCompatActivity implements ItemPurchaseDialog.OnPurchaseConfirmListner {
    @BindView(R.id.luckyWheel)
    LuckyWheelView luckyWheel;
    @BindView(R.id.play)
    Button play;
    @BindView(R.id.activity_main)
    RelativeLayout activityMain;
    FirebaseFirestore firestoreDb;
    private FirebaseAuth mAuth;
    /**
     * Null until the first snapshot of the user's document arrives. After that each snapshot
     * updates the same instance in place, and play, the award step, setUserData and the purchase
     * handler all read it.
     */
    private UserDataModal userDataModal;
    private MyProgressDialog progressDialog;
    /**
     * Loaded once in onCreate and reloaded each time it is closed, so loadInterAdd can show one
     * after a popup is dismissed, once loading has finished.
     */
    private InterstitialAd mInterstitialAd;
    @BindView(R.id.pointsTV)
    TextView pointsTV;
    /**
     * Both popups are held in fields so the close-button listeners further down can dismiss the
     * most recent popup of each kind.
     */
    private PopupWindow winPopup;
    private PopupWindow losePopup;
    /**
     * Created in onCreate and released in onDestroy; start() is called on them again on every
     * spin.
     */
    private MediaPlayer spinnerStartSound, spinnerCreditsSound, spinnerNoCreditsSound;
    private ItemPurchaseDialog itemPurchaseDialog;


    @BindView(R.id.adView_spin)
    AdView adViewSpin;
    @BindView(R.id.spin_back)
    ImageView spinBack;
    /**
     * One request shared by the screen's banner and by the AdViews inside both popups.
     */
    private AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin_and_earn);
        ButterKnife.bind(this);


        // Created before the sign-in check, so all three exist for onDestroy to release even when
        // the activity finishes early.
        spinnerStartSound = MediaPlayer.create(this, R.raw.spinnerstart);
        spinnerCreditsSound = MediaPlayer.create(this, R.raw.credits);
        spinnerNoCreditsSound = MediaPlayer.create(this, R.raw.nocredits);

        // The dialog must exist before showProgress below and before any snapshot callback calls
        // hideProgress.
        progressConfigurations();


        firestoreDb = FirebaseFirestore.getInstance();
        mAuth = FirebaseAuth.getInstance();
        // Without a signed-in user there is no document id to listen to or write under, so the
        // screen closes before any ad or Firestore work starts.
        if (mAuth.getCurrentUser() == null) {
            finish();
            return;
        }


        adRequest = new AdRequest.Builder().build();

        adViewSpin.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.inter1));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });




        // The spinner stays up until the first snapshot or an error arrives; every branch of the
        // listener hides it.
        showProgress(" ");
        // The listener is scoped to this activity, so Firestore detaches it when the activity
        // stops. It fires with the current document and again after each change, including this
        // screen's own writes, which is how points and remaining spins refresh after a spin or a
        // purchase.
        firestoreDb.collection("Users").document(mAuth.getUid()).addSnapshotListener(SpinAndEarn.this, new EventListener<DocumentSnapshot>() {
            @Override
            public void onEvent(@Nullable DocumentSnapshot snapshot,
                                @Nullable FirebaseFirestoreException e) {
                // On error the model is left untouched, so play keeps ignoring taps if no snapshot
                // ever arrived.
                if (e != null) {
                    Log.w("TAG", "Listen failed.", e);
                    hideProgress();
                    Toast.makeText(SpinAndEarn.this, " Sorry Unable to fetch data", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (snapshot != null && snapshot.exists()) {
                    Log.d("TAG", "Current data: " + snapshot.getData());

                    // Made only with the first snapshot: until then play finds no data and does nothing.
                    if (userDataModal == null) userDataModal = new UserDataModal();
                    userDataModal.setUserId(snapshot.getId());
                    if (snapshot.contains("ProfileImage"))
                        userDataModal.setProfileImage(snapshot.getString("ProfileImage"));

                    if (snapshot.contains("UserName"))
                        userDataModal.setUserName(snapshot.getString("UserName"));

                    if (snapshot.contains("PhoneNo"))
                        userDataModal.setPhoneNo(snapshot.getString("PhoneNo"));

                    if (snapshot.contains("IsProfileSetup"))
                        userDataModal.setProfileSetUp(snapshot.getBoolean("IsProfileSetup"));

                    // A missing Points field counts as zero. The other fields instead keep
                    // whatever an earlier snapshot set when they are absent.
                    if (snapshot.contains("Points"))
                        userDataModal.setPoints(snapshot.getLong("Points"));
                    else
                    {
                        userDataModal.setPoints(0L);
                    }

                    // Each activity map is read only if it is a HashMap. Date is taken only when
                    // it is a String, and No_of_times only when it is a Long, otherwise the
                    // counter falls back to 0. Example: a map holding only No_of_times 3 sets the
                    // counter to 3 and keeps the old date.
                    if (snapshot.contains("Spin_And_Earn"))
                        if (snapshot.get("Spin_And_Earn") instanceof HashMap) {
                            Map<String, Object> spin_And_Earn = (HashMap<String, Object>) snapshot.get("Spin_And_Earn");
                            if (spin_And_Earn.containsKey("Date"))
                                if (spin_And_Earn.get("Date") instanceof String)
                                    userDataModal.setSpinAndEarnDate((String) spin_And_Earn.get("Date"));

                            if (spin_And_Earn.containsKey("No_of_times") && spin_And_Earn.get("No_of_times") instanceof Long)
                                userDataModal.setSpinAndEarnNumber((Long) spin_And_Earn.get("No_of_times"));
                            else {
                                userDataModal.setSpinAndEarnNumber(0L);

                            }

                        }

                    // Captcha and watch counters are parsed the same way, though on this screen
                    // setUserData and the spin logic read only points and the spin fields.
                    if (snapshot.contains("Captcha_And_Earn"))
                        if (snapshot.get("Captcha_And_Earn") instanceof HashMap) {
                            Map<String, Object> captcha_and_earn = (HashMap<String, Object>) snapshot.get("Captcha_And_Earn");
                            if (captcha_and_earn.containsKey("Date"))
                                if (captcha_and_earn.get("Date") instanceof String)
                                    userDataModal.setCaptchaDate((String) captcha_and_earn.get("Date"));

                            if (captcha_and_earn.containsKey("No_of_times") && captcha_and_earn.get("No_of_times") instanceof Long)
                                userDataModal.setCaptchaAndEarnNo((Long) captcha_and_earn.get("No_of_times"));
                            else {
                                userDataModal.setCaptchaAndEarnNo(0L);

                            }

                        }

                    if (snapshot.contains("Watch_And_Earn"))
                        if (snapshot.get("Watch_And_Earn") instanceof HashMap) {
                            Map<String, Object> watch_and_earn = (HashMap<String, Object>) snapshot.get("Watch_And_Earn");
                            if (watch_and_earn.containsKey("Date"))
                                if (watch_and_earn.get("Date") instanceof String)
                                    userDataModal.setWatchAndEarnDate((String) watch_and_earn.get("Date"));

                            if (watch_and_earn.containsKey("No_of_times") && watch_and_earn.get("No_of_times") instanceof Long)
                                userDataModal.setWatchAndEarnNo((Long) watch_and_earn.get("No_of_times"));
                            else {
                                userDataModal.setWatchAndEarnNo(0L);


                            }

                        }


                    // setUserData reads the model just filled, so it must come after the parsing
                    // above.
                    hideProgress();
                    setUserData();

                } else {
                    // A missing document leaves userDataModal null if it was never set, which
                    // keeps play inert.
                    Log.d("TAG", "Current data: null");
                    hideProgress();
                }
            }
        });


        // Twelve segments, added in list positions 0 to 11, labelled 0, 1, 2, 5, 10, 20, 50, 60,
        // 100, 500, 2000 and 5000, with alternating colours. The play handler only ever targets
        // positions 1 to 5.
        LuckyItem luckyItem1 = new LuckyItem();
        luckyItem1.text = "0";
        luckyItem1.icon = R.drawable.sad_emoji_small;
        luckyItem1.color = 0xff001891;
        data.add(luckyItem1);

        LuckyItem luckyItem2 = new LuckyItem();
        luckyItem2.text = "1";
        luckyItem2.icon = R.drawable.test2;
        luckyItem2.color = 0xff024EA8;
        data.add(luckyItem2);

        LuckyItem luckyItem3 = new LuckyItem();
        luckyItem3.text = "2";
        luckyItem3.icon = R.drawable.test3;
        luckyItem3.color = 0xff001891;
        data.add(luckyItem3);

        LuckyItem luckyItem4 = new LuckyItem();
        luckyItem4.text = "5";
        luckyItem4.icon = R.drawable.test4;
        luckyItem4.color = 0xff024EA8;
        data.add(luckyItem4);

        LuckyItem luckyItem5 = new LuckyItem();
        luckyItem5.text = "10";
        luckyItem5.icon = R.drawable.test5;
        luckyItem5.color = 0xff001891;
        data.add(luckyItem5);

        LuckyItem luckyItem6 = new LuckyItem();
        luckyItem6.text = "20";
        luckyItem6.icon = R.drawable.test6;
        luckyItem6.color = 0xff024EA8;
        data.add(luckyItem6);

        LuckyItem luckyItem7 = new LuckyItem();
        luckyItem7.text = "50";
        luckyItem7.icon = R.drawable.test7;
        luckyItem7.color = 0xff001891;
        data.add(luckyItem7);

        LuckyItem luckyItem10 = new LuckyItem();
        luckyItem10.text = "60";
        luckyItem10.icon = R.drawable.test8;
        luckyItem10.color = 0xff024EA8;
        data.add(luckyItem10);

        LuckyItem luckyItem8 = new LuckyItem();
        luckyItem8.text = "100";
        luckyItem8.icon = R.drawable.test9;
        luckyItem8.color = 0xff001891;
        data.add(luckyItem8);

        LuckyItem luckyItem9 = new LuckyItem();
        luckyItem9.text = "500";
        luckyItem9.icon = R.drawable.test10;
        luckyItem9.color = 0xff024EA8;
        data.add(luckyItem9);

        LuckyItem luckyItem11 = new LuckyItem();
        luckyItem11.text = "2000";
        luckyItem11.icon = R.drawable.test1;
        luckyItem11.color = 0xff001891;
        data.add(luckyItem11);

        LuckyItem luckyItem12 = new LuckyItem();
        luckyItem12.text = "5000";
        luckyItem12.icon = R.drawable.test2;
        luckyItem12.color = 0xff024EA8;
        data.add(luckyItem12);

        luckyWheel.setData(data);
        // getRandomRound gives 10 to 14, chosen once per screen and passed to the wheel's round
        // setting.
        luckyWheel.setRound(getRandomRound());



        findViewById(R.id.play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Before the first snapshot there is no count or date to check, so the tap is
                // ignored.
                if (userDataModal == null)
                    return;


                // The limit applies only when the stored date equals today's string; a date from
                // another day means the counter is stale and spinning is allowed. At the limit, a
                // user with any points gets the buy dialog, but the toast still shows and no spin
                // starts.
                if (userDataModal.getSpinAndEarnDate() != null && DateUtils.getTodayDateInYearMonthDayString().equals(userDataModal.getSpinAndEarnDate())) {
                    if (userDataModal.getSpinAndEarnNumber() >= Constants.SPIN_LIMIT_PER_DAY) {
                        if (userDataModal.getPoints() > 0) {
                            showConfirmPriceItem(userDataModal.getPoints(), Constants.PRICE_OF_FIVE_SPIN);
                        }
                        Toast.makeText(SpinAndEarn.this, "Sorry Your Limit Extended, Try Tommorrow", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }



                // Weighted choice from 0 to 99: 0-19 targets position 1 (20%), 20-59 position 2
                // (40%), 60-89 position 3 (30%), 90-94 position 4 (5%), 95-99 position 5 (5%).
                // Example: 73 falls in the third band and targets position 3.
                int index = getRandomIndex();
                // Stays disabled until the wheel's selection callback re-enables it, so another
                // tap cannot start a second spin while one is running.
                play.setEnabled(false);
                spinnerStartSound.start();
                Log.d("TAG", "onClick: " + index);
                if (index < 20) {
                    luckyWheel.startLuckyWheelWithTargetIndex(1);  // 0
                } else if (index < 60) {
                    luckyWheel.startLuckyWheelWithTargetIndex(2);  // 1
                } else if (index < 90) {
                    luckyWheel.startLuckyWheelWithTargetIndex(3);  // 2
                } else if (index < 95) {
                    luckyWheel.startLuckyWheelWithTargetIndex(4);
                } else {
                    luckyWheel.startLuckyWheelWithTargetIndex(5);
                }
            }
        });


        // Re-enabling play here pairs with the disable in the click handler. The index this
        // callback reports decides the award.
        luckyWheel.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyRoundItemSelectedListener() {
            @Override
            public void LuckyRoundItemSelected(int index) {
                play.setEnabled(true);
                Log.d("TAG", "LuckyRoundItemSelected: " + index);

                giveUserPointsAndIncrementNo(index);
            }
        });


    }

    /**
     * Maps the wheel index to points: 1 gives 0, 2 gives 1, 3 gives 2, 4 gives 5, 5 gives 10, and
     * any other index gives 0. It shows the matching popup, sound and toast, then records the spin
     * even when nothing was won. Example: index 4 writes a Points increment of 5, a transaction
     * with Points 5, and today's counter plus one.
     */
    private void giveUserPointsAndIncrementNo(int index) {
        if (userDataModal == null)
            return;


        long points = 0;
        switch (index) {
            case 1:
                // 0 index..
                initiatePopupWindowforlose();
                spinnerNoCreditsSound.start();
                toast("Sorry Try Again");
                break;
            case 2:
                points = 1;
                spinnerCreditsSound.start();
                initiatePopupWindowforCong("You Won The Lucky Spin", points + "");
                toast("Congratulation " + points + " Point Added");
                break;
            case 3:
                points = 2;
                initiatePopupWindowforCong("You Won The Lucky Spin", points + "");
                spinnerCreditsSound.start();
                toast("Congratulation " + points + " Point Added");
                break;
            case 4:
                points = 5;
                initiatePopupWindowforCong("You Won The Lucky Spin", points + "");
                spinnerCreditsSound.start();
                toast("Congratulation " + points + " Point Added");
                break;
            case 5:
                points = 10;
                initiatePopupWindowforCong("You Won The Lucky Spin", points + "");
                spinnerCreditsSound.start();
                toast("Congratulation " + points + " Point Added");
                break;


        }



        Map<String, Object> data = new HashMap<>();
        Map<String, Object> spinAndEarn = new HashMap<>();
        Map<String, Object> pastTransaction = new HashMap<>();

        WriteBatch batch = firestoreDb.batch();
        DocumentReference doc = firestoreDb.collection("Users").document(mAuth.getUid()).collection("pastTransaction").document();
        DocumentReference user = firestoreDb.collection("Users").document(mAuth.getUid());

        pastTransaction.put("Message", "Coins Added From Spin Wheel");
        pastTransaction.put("transactionType", "Spin_And_Earn");
        pastTransaction.put("Points", points);
        // Server-side timestamp, so the record's time does not depend on the device clock.
        pastTransaction.put("Server_time", FieldValue.serverTimestamp());


        // Counter rule: on the same day as the stored date, the cached count goes up by one; on a
        // different day, or with no date yet, it restarts at 1. Example: a count of 3 for today
        // writes 4, while a count of 3 from another day writes 1.
        if (userDataModal.getSpinAndEarnDate() != null) {
            //Spin_And_Earn field is initialized so check for the current date
            if (DateUtils.getTodayDateInYearMonthDayString().equals(userDataModal.getSpinAndEarnDate())) {
                //Today date
                spinAndEarn.put("Date", DateUtils.getTodayDateInYearMonthDayString());
                // Built from the cached value, so it is only as current as the last snapshot.
                spinAndEarn.put("No_of_times", userDataModal.getSpinAndEarnNumber() + 1);

            } else {
                //Not equal today
                spinAndEarn.put("Date", DateUtils.getTodayDateInYearMonthDayString());
                spinAndEarn.put("No_of_times", 1);
            }
        } else {
            spinAndEarn.put("Date", DateUtils.getTodayDateInYearMonthDayString());
            spinAndEarn.put("No_of_times", 1);
        }


        data.put("Spin_And_Earn", spinAndEarn);
        // The increment is applied on the server, so the balance does not depend on the cached
        // Points value; a lose writes an increment of 0 and leaves it unchanged.
        data.put("Points", FieldValue.increment(points));

        // Merge keeps the user's other fields; Spin_And_Earn is sent as one map holding both Date
        // and No_of_times.
        batch.set(user, data, SetOptions.merge());
        batch.set(doc, pastTransaction, SetOptions.merge());

        // Neither outcome refreshes the screen directly; the snapshot listener picks up the
        // committed write. hideProgress dismisses the dialog only if it is showing.
        batch.commit()
                .addOnSuccessListener(this, new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        hideProgress();

                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        hideProgress();
                        Toast.makeText(SpinAndEarn.this, "Unable to give you the points", Toast.LENGTH_SHORT).show();
                    }
                });


    }

    /**
     * Long, styled toast used for spin results; other messages on this screen use a plain Toast.
     */
    private void toast(String message) {
        StyleableToast.makeText(this, message, Toast.LENGTH_LONG, R.style.mytoast).show();
    }

    /**
     * Builds a full-screen popup for a win, loads its banner with the shared request and fills in
     * the message and coin text. Any failure while building it is only printed, and the caller
     * still goes on to write the award.
     */
    private void initiatePopupWindowforCong(String message, String coins) {
        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.screen_popup_dialog_win, findViewById(R.id.popup_element));


            // The last argument makes the popup focusable, so touches go to it while it is
            // showing.
            winPopup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            winPopup.showAtLocation(layout, Gravity.CENTER, 0, 0);

            // Any dismissal, by the close button or by back, is what triggers the interstitial.
            winPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                    Log.d("TAG", "onDismiss: ");
                    loadInterAdd();


                }
            });


            ImageView btn_close = layout.findViewById(R.id.btn_close_popup);
            ImageView imageView = layout.findViewById(R.id.imageView);
            GlideApp.with(this).load(R.drawable.win_dialog).into(imageView);
            TextView winningMessage_txt = layout.findViewById(R.id.winningMessage_txt);
            TextView coins_txt = layout.findViewById(R.id.coins_txt);
            AdView adView = layout.findViewById(R.id.adView);

            adView.loadAd(adRequest);

            winningMessage_txt.setText(message);
            coins_txt.setText(coins);


            // The listener reads winPopup at click time, so it closes the popup created most
            // recently here.
            btn_close.setOnClickListener(closeWinPopupListener);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same flow as the win popup but with the no-win image and no text to fill.
     */
    private void initiatePopupWindowforlose() {
        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.screen_popup_dialog_lose, findViewById(R.id.popup_element));


            losePopup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            losePopup.showAtLocation(layout, Gravity.CENTER, 0, 0);

            losePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    loadInterAdd();
                }
            });
            ImageView btn_close = layout.findViewById(R.id.btn_close_popup);
            ImageView imageView = layout.findViewById(R.id.imageView);
            GlideApp.with(this).load(R.drawable.dialog_image_no_win).into(imageView);
            AdView adView = layout.findViewById(R.id.adView);
            adView.loadAd(adRequest);

            btn_close.setOnClickListener(closeLosePopupListener);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Shows the interstitial only if loading has finished; otherwise the dismissal passes without
     * an ad.
     */
    private void loadInterAdd() {

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

    }

    /**
     * Field initialisers run before onCreate, so both listeners exist by the time any popup is
     * built.
     */
    private View.OnClickListener closeWinPopupListener = new View.OnClickListener() {
        public void onClick(View v) {
            winPopup.dismiss();
        }
    };


    private View.OnClickListener closeLosePopupListener = new View.OnClickListener() {
        public void onClick(View v) {
            losePopup.dismiss();
        }
    };

    /**
     * Only defers to the default menu handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the balance and today's remaining spins: the limit minus today's count, or the full
     * limit when the stored date is absent or from another day. Example: with a limit of 10 and a
     * count of 7 for today, the button reads PLAY - 3.
     */
    private void setUserData() {

        if (userDataModal == null)
            return;

        pointsTV.setText(" " + userDataModal.getPoints());

        if (userDataModal.getSpinAndEarnDate() != null) {
            if (DateUtils.getTodayDateInYearMonthDayString().equals(userDataModal.getSpinAndEarnDate())) {
                // A purchase lowers the count by five, which raises this figure by five.
                play.setText("PLAY - " + (Constants.SPIN_LIMIT_PER_DAY - userDataModal.getSpinAndEarnNumber()));
            } else {
                play.setText("PLAY - " + Constants.SPIN_LIMIT_PER_DAY);
            }
        } else {
            play.setText("PLAY - " + Constants.SPIN_LIMIT_PER_DAY);
        }

    }




    /**
     * One loading dialog that ignores outside touches, created once and reused by showProgress and
     * hideProgress.
     */
    private void progressConfigurations() {
        progressDialog = new MyProgressDialog(this, "Loading");
        progressDialog.setCanceledOnTouchOutside(false);
    }

    public void showProgress(String message) {
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    @Override
    public void onPause() {
        hideProgress();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the three players created in onCreate; start() must not be called on them after
        // this.
        spinnerStartSound.release();
        spinnerCreditsSound.release();
        spinnerNoCreditsSound.release();
        super.onDestroy();
    }

    /**
     * Does nothing when the dialog is not showing, so callers can call it after any outcome.
     */
    public void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Builds a new dialog each time with the user's balance and the price, and registers this
     * activity as its confirm listener.
     */
    private void showConfirmPriceItem(long points, long price) {
        itemPurchaseDialog = new ItemPurchaseDialog(this, points, price);
        itemPurchaseDialog.setClickListner(this);
        itemPurchaseDialog.show();
    }


    /**
     * Uniform value from 0 to 99, fed to the weighted bands in the play handler.
     */
    private int getRandomIndex() {
        return new Random().nextInt(100);
    }

    /**
     * Returns 10 to 14.
     */
    private int getRandomRound() {
        return new Random().nextInt(5) + 10;
    }


    /**
     * Wheel segments. The list is created with the activity, before onCreate adds to it, and is
     * handed to the wheel with setData.
     */
    List<LuckyItem> data = new ArrayList<>();

    /**
     * Called by ItemPurchaseDialog on confirm. It re-checks the cached balance against the price,
     * then in one merged write subtracts the price and lowers today's spin counter by five, giving
     * five more spins under the daily limit. Example: a count of 12 for today becomes 7; if the
     * stored date is not today, the counter becomes 0 with today's date.
     */
    @Override
    public void onPurchaseConfirmed() {


        if (userDataModal.getPoints() < Constants.PRICE_OF_FIVE_SPIN) {
            //No points
            Toast.makeText(this, "You Do Not Have Enough Points", Toast.LENGTH_SHORT).show();
            return;
        }

        // Unlike a spin, this write shows the progress dialog until the commit finishes.
        showProgress(" ");


        Map<String, Object> data = new HashMap<>();
        Map<String, Object> spinAndEarn = new HashMap<>();


        WriteBatch batch = firestoreDb.batch();
        DocumentReference user = firestoreDb.collection("Users").document(mAuth.getUid());

        if (userDataModal.getSpinAndEarnDate() != null) {
            //Spin_And_Earn field is initialized so check for the current date
            if (DateUtils.getTodayDateInYearMonthDayString().equals(userDataModal.getSpinAndEarnDate())) {
                //Today date
                spinAndEarn.put("Date", DateUtils.getTodayDateInYearMonthDayString());
                spinAndEarn.put("No_of_times", userDataModal.getSpinAndEarnNumber() - 5);

            } else {
                //Not equal today
                spinAndEarn.put("Date", DateUtils.getTodayDateInYearMonthDayString());
                spinAndEarn.put("No_of_times", 0);
            }
        } else {
            spinAndEarn.put("Date", DateUtils.getTodayDateInYearMonthDayString());
            spinAndEarn.put("No_of_times", 0);
        }


        data.put("Spin_And_Earn", spinAndEarn);
        // A negative increment applied on the server, independent of the cached balance.
        data.put("Points", FieldValue.increment(-Constants.PRICE_OF_FIVE_SPIN));

        batch.set(user, data, SetOptions.merge());

        batch.commit()
                .addOnSuccessListener(this, new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        hideProgress();

                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        hideProgress();
                        Toast.makeText(SpinAndEarn.this, "Unable to give you the points", Toast.LENGTH_SHORT).show();
                    }
                });


    }
}
