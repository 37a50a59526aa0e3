/*
 * Lets a signed-in user type the text shown in a generated captcha image, records each checked
 * attempt in Firestore, and pays points only for a correct answer. A snapshot listener on the
 * user's Users document rebuilds userDataModal, then refreshes the points label and the attempts
 * left shown on the submit button. On submit, the daily limit is checked against the cached date
 * and count. A match calls giveUserPointsAndIncrementNo and a mismatch calls incrementNoOnly; each
 * commits a batch that updates Captcha_And_Earn and adds a pastTransaction entry. A win or lose
 * popup follows, dismissing it shows the interstitial if one has loaded, and a new captcha
 * replaces the old one.
 */
package com.torvofen.earnTreasure.Activities;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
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
import com.torvofen.earnTreasure.HelperClass.MainCaptchaHyosoka;
import com.torvofen.earnTreasure.HelperClass.MyProgressDialog;
import com.torvofen.earnTreasure.HelperClass.TextCaptchaHyosoka;
import com.torvofen.earnTreasure.R;

import java.util.HashMap;
import java.util.Map;

public class CaptaSolveActivity extends AppCompatActivity {

    @BindView(R.id.pointsTV)
    TextView pointsTV;
    @BindView(R.id.adView_captcha)
    AdView adViewCaptcha;

    ImageView captchaImage;
    EditText userCaptcha;
    //buttons
    Button submitBtn;

    /**
     * Answer of the captcha now on screen. It is replaced after every counted submission, so each
     * captcha gets exactly one counted attempt.
     */
    String answer;

    private InterstitialAd mInterstitialAd;
    private AdRequest adRequest;
    /**
     * Kept in fields so the close-button listeners declared near the end of the class can dismiss
     * the popup most recently shown.
     */
    private PopupWindow winPopup;
    private PopupWindow losePopup;

    private FirebaseAuth mAuth;
    /**
     * Local copy of the user's Firestore document, null until the first snapshot arrives. The
     * daily-limit check and both batch writes take the stored date and count from it.
     */
    private UserDataModal userDataModal;
    FirebaseFirestore firestoreDb;

    private MediaPlayer spinnerStartSound;
    private MediaPlayer spinnerCreditsSound;
    private MediaPlayer spinnerNoCreditsSound;
    private MyProgressDialog progressDialog;


    // captcha back
    @BindView(R.id.capta_back)
    ImageView captaBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capta_solve);
        // ButterKnife fills the @BindView fields here, so pointsTV, adViewCaptcha and captaBack
        // hold their views only after this call.
        ButterKnife.bind(this);

        submitBtn = findViewById(R.id.cek_btn);
        captchaImage = findViewById(R.id.captcha_im);
        userCaptcha = findViewById(R.id.insertedCaptca_et);

        adRequest = new AdRequest.Builder().build();
        adViewCaptcha.loadAd(adRequest);

        //inter ad
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.inter1));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // Reloading on close keeps an ad ready for the next popup dismissal, because loadInterAdd
        // shows nothing while a load is still pending.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());

            }
        });

        spinnerStartSound = MediaPlayer.create(this,R.raw.spinnerstart);
        spinnerCreditsSound = MediaPlayer.create(this,R.raw.credits);
        spinnerNoCreditsSound = MediaPlayer.create(this,R.raw.nocredits);


        // Must run before the snapshot listener is registered, since its callback calls
        // hideProgress, which reads progressDialog.
        progressConfigurations();

        // Image and answer come from the same object, so what is drawn always matches what is
        // compared; the submit handler makes a new one the same way.
        MainCaptchaHyosoka captcha = new TextCaptchaHyosoka(300, 100, 5, TextCaptchaHyosoka.TextOptions.NUMBERS_AND_LETTERS);
        captchaImage.setImageBitmap(captcha.image);
        answer = captcha.answer;


        firestoreDb = FirebaseFirestore.getInstance();
        mAuth = FirebaseAuth.getInstance();

        // Without a signed-in user there is no document id to listen to or write, so the activity
        // closes before any Firestore work starts.
        if (mAuth.getCurrentUser() == null) {
            finish();
            return;
        }

        DocumentReference userRef = firestoreDb.collection("Users").document(mAuth.getUid());

        // Passing the activity scopes the listener to it, so Firestore detaches it when the
        // activity stops. Every later change to the document, including this screen's own batch
        // writes, runs the callback again and refreshes the label and button.
        userRef.addSnapshotListener(this, new EventListener<DocumentSnapshot>() {
            @Override
            public void onEvent(DocumentSnapshot snapshot, FirebaseFirestoreException e) {
                if (e != null) {
                    Log.w("TAG", "Listen failed.", e);
                    return;
                }

                // A missing document is only logged. userDataModal then stays null and submissions
                // record nothing.
                if (snapshot != null && snapshot.exists()) {
                    Log.d("TAG", "Current data: " + snapshot.getData());

                    // Made only with the first snapshot: until then a submit finds no data and pays nothing.
                    if (userDataModal == null) userDataModal = new UserDataModal();
                    userDataModal.setUserId(snapshot.getId());

                    if (snapshot.contains("ProfileImage")) {
                        userDataModal.setProfileImage(snapshot.getString("ProfileImage"));
                    }

                    if (snapshot.contains("UserName")) {
                        userDataModal.setUserName(snapshot.getString("UserName"));
                    }

                    if (snapshot.contains("PhoneNo")) {
                        userDataModal.setPhoneNo(snapshot.getString("PhoneNo"));
                    }

                    if (snapshot.contains("IsProfileSetup")) {
                        userDataModal.setProfileSetUp(snapshot.getBoolean("IsProfileSetup"));
                    }

                    // An absent Points field is stored as 0, so the label never shows null.
                    if (snapshot.contains("Points")) {
                        userDataModal.setPoints(snapshot.getLong("Points"));
                    } else {
                        userDataModal.setPoints(0L);
                    }

                    if (snapshot.contains("Spin_And_Earn")) {

                        if (snapshot.get("Spin_And_Earn") instanceof HashMap) {
                            HashMap<String, Object> spinMap = (HashMap) snapshot.get("Spin_And_Earn");

                            if (spinMap.containsKey("Date")) {
                                if (spinMap.get("Date") instanceof String) {
                                    userDataModal.setSpinAndEarnDate((String) spinMap.get("Date"));
                                }
                            }
                            if (spinMap.containsKey("No_of_times") && spinMap.get("No_of_times") instanceof Long) {
                                userDataModal.setSpinAndEarnNumber((Long) spinMap.get("No_of_times"));
                            } else {
                                userDataModal.setSpinAndEarnNumber(0L);
                            }
                        }

                    }

                    // Only this map drives the limit check and the button text here. Spin_And_Earn
                    // and Watch_And_Earn are copied into the model, but this activity reads
                    // neither.
                    if (snapshot.contains("Captcha_And_Earn")) {

                        if (snapshot.get("Captcha_And_Earn") instanceof HashMap) {
                            HashMap<String, Object> captchaMap = (HashMap) snapshot.get("Captcha_And_Earn");

                            if (captchaMap.containsKey("Date")) {
                                if (captchaMap.get("Date") instanceof String) {
                                    userDataModal.setCaptchaDate((String) captchaMap.get("Date"));
                                }
                            }
                            // Firestore returns whole numbers as Long. A missing or non-Long count
                            // becomes 0, so a map holding only a date counts as no attempts yet.
                            if (captchaMap.containsKey("No_of_times") && captchaMap.get("No_of_times") instanceof Long) {
                                userDataModal.setCaptchaAndEarnNo((Long) captchaMap.get("No_of_times"));
                            } else {
                                userDataModal.setCaptchaAndEarnNo(0L);
                            }
                        }

                    }

                    if (snapshot.contains("Watch_And_Earn")) {

                        if (snapshot.get("Watch_And_Earn") instanceof HashMap) {
                            HashMap<String, Object> watchMap = (HashMap) snapshot.get("Watch_And_Earn");

                            if (watchMap.containsKey("Date")) {
                                if (watchMap.get("Date") instanceof String) {
                                    userDataModal.setWatchAndEarnDate((String) watchMap.get("Date"));
                                }
                            }
                            if (watchMap.containsKey("No_of_times") && watchMap.get("No_of_times") instanceof Long) {
                                userDataModal.setWatchAndEarnNo((Long) watchMap.get("No_of_times"));
                            } else {
                                userDataModal.setWatchAndEarnNo(0L);
                            }
                        }

                    }

                    hideProgress();

                    // Runs after every field is copied, so the label and button reflect the whole
                    // snapshot.
                    setUserData();
                } else {
                    Log.d("TAG", "Current data: null");
                }
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Empty input only sets a field error; no attempt is counted and the same captcha
                // stays.
                if (TextUtils.isEmpty(userCaptcha.getText())) {
                    userCaptcha.setError("Please Enter a valid Input");
                } else {
                    userCaptcha.setError(null);
                    hideSoftKeyboard(CaptaSolveActivity.this);
                    String insertedCaptcha = userCaptcha.getText().toString();

                    // The text is cleared before the null check, so a tap before the first
                    // snapshot discards the input and keeps the same captcha without recording
                    // anything.
                    userCaptcha.setText("");

                    if (userDataModal == null) {
                        return;
                    }

                    // The limit applies only when the stored date is today, so a count left from
                    // an earlier day never blocks. With a limit of L and today's stored count at
                    // L, the toast shows and the method returns with the captcha unchanged.
                    if (userDataModal.getCaptchaDate() != null) {
                        if (DateUtils.getTodayDateInYearMonthDayString().equals(userDataModal.getCaptchaDate())) {
                            if (userDataModal.getCaptchaAndEarnNo() >= Constants.CAPTA_AND_EARN_LIMIT_PER_DAY) {
                                Toast.makeText(CaptaSolveActivity.this, "Sorry Your Limit Extended, Try Tommorrow", Toast.LENGTH_SHORT).show();
                                return;

                            }

                        }

                    }

                    // Exact, case-sensitive string comparison. Both branches count as one attempt
                    // against the daily limit.
                    if (insertedCaptcha.equals(answer)) {
                        // win

                        // give points
                        giveUserPointsAndIncrementNo();
                        toast("Congratulation you got it correct");
                        initiatePopupWindowforCong("You Have Solved the Right Captcha", "" + Constants.CAPTCHA_AND_EARN_POINTS);
                        spinnerCreditsSound.start();

                    } else {
                        // limit increase
                        incrementNoOnly();
                        initiatePopupWindowforlose();
                        toast("Sorry , Incorrect Code");
                        spinnerNoCreditsSound.start();
                    }

                    // Runs after either branch, so a correct and a wrong answer both get a fresh
                    // captcha.
                    MainCaptchaHyosoka captcha = new TextCaptchaHyosoka(300, 100, 5, TextCaptchaHyosoka.TextOptions.NUMBERS_AND_LETTERS);
                    captchaImage.setImageBitmap(captcha.image);
                    answer = captcha.answer;

                }
            }


        });

    }

    /**
     * Takes the window token from the focused view and asks the input method service to close the
     * soft keyboard for that window.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                activity.getCurrentFocus().getWindowToken(), 0);
    }

    private void giveUserPointsAndIncrementNo() {
        if (userDataModal == null) {
            return;
        }
        Map userData = new HashMap<>();
        Map captchaMap = new HashMap<>();
        Map pastTranMap = new HashMap<>();
        WriteBatch writeBatch = firestoreDb.batch();
        DocumentReference userPastCaptchaRef = firestoreDb.collection("Users").
                document(mAuth.getUid()).collection("pastTransaction").document();

        DocumentReference userMainRef = firestoreDb.collection("Users").
                document(mAuth.getUid());


        pastTranMap.put("Message", "Coins Added From CAPTCHA");
        pastTranMap.put("transactionType", "Captcha_And_Earn");
        pastTranMap.put("Points", Constants.CAPTCHA_AND_EARN_POINTS);
        pastTranMap.put("Server_time", FieldValue.serverTimestamp());

        // The count continues only when the stored date is today; otherwise it restarts at 1 under
        // today's date. For example, today with 4 writes 5, and an earlier day with 4 writes 1.
        if (userDataModal.getCaptchaDate() != null) {
            if (DateUtils.getTodayDateInYearMonthDayString().equals(userDataModal.getCaptchaDate())) {
                captchaMap.put("Date", DateUtils.getTodayDateInYearMonthDayString());
                captchaMap.put("No_of_times", userDataModal.getCaptchaAndEarnNo() + 1L);
            } else {
                captchaMap.put("Date", DateUtils.getTodayDateInYearMonthDayString());
                captchaMap.put("No_of_times", 1);
            }
        } else {
            captchaMap.put("Date", DateUtils.getTodayDateInYearMonthDayString());
            captchaMap.put("No_of_times", 1);
        }


        userData.put("Captcha_And_Earn", captchaMap);
        // The increment is applied on the server, so the new total does not depend on the points
        // cached in userDataModal.
        userData.put("Points", FieldValue.increment(Constants.CAPTCHA_AND_EARN_POINTS));

        // Merge keeps the document's other fields, such as UserName and the other earn maps.
        writeBatch.set(userMainRef, userData, SetOptions.merge());
        writeBatch.set(userPastCaptchaRef, pastTranMap, SetOptions.merge());
        // Both callbacks are tied to the activity, and either outcome hides the progress dialog if
        // it is showing.
        writeBatch.commit().addOnSuccessListener(CaptaSolveActivity.this, new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

                hideProgress();
            }
        }).addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                hideProgress();
                Toast.makeText(CaptaSolveActivity.this, "Unable to give you the points", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same batch as giveUserPointsAndIncrementNo, but Points is left unchanged and the transaction
     * entry records 0 points. A wrong answer therefore still uses up one of the day's attempts.
     */
    private void incrementNoOnly() {
        if (userDataModal == null) {
            return;
        }
        Map userData = new HashMap<>();
        Map captchaMap = new HashMap<>();
        Map pastTranMap = new HashMap<>();
        WriteBatch writeBatch = firestoreDb.batch();
        DocumentReference userPastCaptchaRef = firestoreDb.collection("Users").
                document(mAuth.getUid()).collection("pastTransaction").document();

        DocumentReference userMainRef = firestoreDb.collection("Users").
                document(mAuth.getUid());


        pastTranMap.put("Message", "Coins Added From CAPTCHA");
        pastTranMap.put("transactionType", "Captcha_And_Earn");
        pastTranMap.put("Points", 0);
        pastTranMap.put("Server_time", FieldValue.serverTimestamp());

        if (userDataModal.getCaptchaDate() != null) {
            if (DateUtils.getTodayDateInYearMonthDayString().equals(userDataModal.getCaptchaDate())) {
                captchaMap.put("Date", DateUtils.getTodayDateInYearMonthDayString());
                captchaMap.put("No_of_times", userDataModal.getCaptchaAndEarnNo() + 1L);
            } else {
                captchaMap.put("Date", DateUtils.getTodayDateInYearMonthDayString());
                captchaMap.put("No_of_times", 1);
            }
        } else {
            captchaMap.put("Date", DateUtils.getTodayDateInYearMonthDayString());
            captchaMap.put("No_of_times", 1);
        }


        userData.put("Captcha_And_Earn", captchaMap);


        writeBatch.set(userMainRef, userData, SetOptions.merge());
        writeBatch.set(userPastCaptchaRef, pastTranMap, SetOptions.merge());
        writeBatch.commit().addOnSuccessListener(CaptaSolveActivity.this, new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

                hideProgress();
            }
        }).addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                hideProgress();
                Toast.makeText(CaptaSolveActivity.this, "Unable to give you the points", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the interstitial only once it has finished loading; otherwise the dismissal passes
     * with no ad.
     */
    private void loadInterAdd() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    private void progressConfigurations() {
        progressDialog = new MyProgressDialog(this, "Loading");
        progressDialog.setCanceledOnTouchOutside(false);
    }

    public void showProgress(String message) {
        progressDialog.setMessage(message);
        progressDialog.show();

    }

    /**
     * Called after each snapshot. When the stored date is today, the button shows the limit minus
     * today's count; with a count of 3 it reads the limit less 3. Any other date, or none, shows
     * the full limit.
     */
    private void setUserData() {


        if (userDataModal == null) {
            return;
        }


        pointsTV.setText(" " + userDataModal.getPoints());


        if (userDataModal.getCaptchaDate() != null) {
            if (DateUtils.getTodayDateInYearMonthDayString().equals(userDataModal.getCaptchaDate())) {

                submitBtn.setText("SUBMIT  - " + (Constants.CAPTA_AND_EARN_LIMIT_PER_DAY - userDataModal.getCaptchaAndEarnNo()));
            } else {
                submitBtn.setText("SUBMIT  - " + Constants.CAPTA_AND_EARN_LIMIT_PER_DAY);
            }
        } else {
            submitBtn.setText("SUBMIT  - " + Constants.CAPTA_AND_EARN_LIMIT_PER_DAY);
        }


    }


    //Win Popup

    private void initiatePopupWindowforCong(String message, String coins) {

        // Any exception while building the popup is printed and swallowed, so the submission flow
        // carries on without a popup.
        try {
            // We need to get the instance of the LayoutInflater
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.screen_popup_dialog_win,
                    findViewById(R.id.popup_element));
            // The popup fills the screen and takes focus, so touches go to it until it closes. Any
            // dismissal then calls loadInterAdd.
            winPopup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            winPopup.showAtLocation(layout, Gravity.CENTER, 0, 0);

            winPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    loadInterAdd();
                }
            });

            ImageView btnClosePopup = layout.findViewById(R.id.btn_close_popup);
            ImageView imageView = layout.findViewById(R.id.imageView);
            GlideApp.with(this).load(R.drawable.win_dialog).into(imageView);
            TextView winning_message = layout.findViewById(R.id.winningMessage_txt);
            TextView coins_txt = layout.findViewById(R.id.coins_txt);
            AdView adView = layout.findViewById(R.id.adView);
            // Reuses the banner request built in onCreate for the popup's own ad view.
            adView.loadAd(adRequest);
            winning_message.setText(message);
            coins_txt.setText(coins);

            //close button
            btnClosePopup.setOnClickListener(closeWinPopupListener);


        } catch (Exception e) {
            e.printStackTrace();

        }


    }

    //lose dialog

    private void initiatePopupWindowforlose() {

        // Same construction as the win popup, with its own image and no message or coin text.
        try {
            // We need to get the instance of the LayoutInflater
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.screen_popup_dialog_lose,
                    findViewById(R.id.popup_element));
            losePopup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            losePopup.showAtLocation(layout, Gravity.CENTER, 0, 0);

            losePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    loadInterAdd();
                }
            });

            ImageView btnClosePopup = layout.findViewById(R.id.btn_close_popup);
            ImageView imageView = layout.findViewById(R.id.imageView);
            GlideApp.with(this).load(R.drawable.dialog_image_no_win).into(imageView);

            AdView adView = layout.findViewById(R.id.adView);
            adView.loadAd(adRequest);


            //close button
            btnClosePopup.setOnClickListener(closeLosePopupListener);


        } catch (Exception e) {
            e.printStackTrace();

        }


    }

    /**
     * Reads winPopup at click time, so it closes whichever win popup was created last.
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

    @Override
    public void onPause() {
        // Hides the dialog before the activity leaves the foreground, so it is not left over the
        // paused window.
        hideProgress();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Frees the three players' native resources once the screen is finished with them.
        spinnerStartSound.release();
        spinnerCreditsSound.release();
        spinnerNoCreditsSound.release();
        super.onDestroy();
    }

    private void toast(String msg){
        StyleableToast.makeText(CaptaSolveActivity.this, msg, Toast.LENGTH_LONG, R.style.mytoast).show();
    }

    /**
     * Dismisses only when the dialog is showing, so the listener, batch callbacks and onPause can
     * all call it regardless of its state.
     */
    public void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
