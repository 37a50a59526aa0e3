/*
 * Shows the signed-in user's profile: on each resume it reads the user's document from the
 * Firestore "Users" collection keyed by the auth UID, copies its fields into a UserDataModal, and
 * renders image, name, points and phone. onCreate must run first, since it binds the views and
 * creates the Firestore and auth handles, the progress dialog and the banner ad; it closes the
 * screen at once when nobody is signed in. Buttons open the withdrawal or past-transaction screens
 * or confirm a logout, which signs out and ends the process.
 */
package com.torvofen.earnTreasure.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.torvofen.earnTreasure.DataModals.UserDataModal;
import com.torvofen.earnTreasure.GlideApp;
import com.torvofen.earnTreasure.HelperClass.MyProgressDialog;
import com.torvofen.earnTreasure.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

public class ProfileActivity extends AppCompatActivity {
    @BindView(R.id.profile_image_pf)
    CircleImageView profileImagePf;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.points)
    TextView points;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.logout)
    TextView logout;
    @BindView(R.id.profile_data_show_ll)
    LinearLayout profileDataShowLl;
    @BindView(R.id.profile_data_show_nested)
    ScrollView profileDataShowNested;
    @BindView(R.id.profile_setup_btn)
    Button profileSetupBtn;
    @BindView(R.id.set_up_profile_ll)
    LinearLayout setUpProfileLl;
    @BindView(R.id.profile_coordinate_layout)
    CoordinatorLayout profileCoordinateLayout;
    @BindView(R.id.cashOut_btn)
    Button cashOutBtn;
    @BindView(R.id.past_tranaction_tv)
    TextView pastTranactionTv;
    @BindView(R.id.adView_profile)
    AdView adViewProfile;
    /**
     * A single instance is reused across resumes, so a top-level field that a later fetch lacks
     * keeps its earlier value; only Points is reset, to 0.
     */
    private UserDataModal userDataModal;
    private FirebaseAuth mAuth;
    /**
     * Created once in progressConfigurations; showProgress and hideProgress dereference it, so
     * both rely on onCreate having run.
     */
    private MyProgressDialog progressDialog;
    private FirebaseFirestore firestoreDb;
    private AdRequest mADRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);

        this.firestoreDb = FirebaseFirestore.getInstance();
        this.mAuth = FirebaseAuth.getInstance();
        this.userDataModal = new UserDataModal();
        mADRequest = new AdRequest.Builder().build();
        adViewProfile.loadAd(mADRequest);

        // Built before the sign-in check, so hideProgress, which onPause calls, has a dialog to
        // test even when the activity finishes below.
        progressConfigurations();

        // Without a signed-in user there is no UID to look up in onResume, so the screen closes
        // before loading anything.
        if (mAuth.getCurrentUser() == null) {
            finish();
            return;
        }


    }


    @Override
    protected void onResume() {
        // Runs on every resume, so returning from the withdrawal or transaction screens fetches
        // the document again and refreshes the points shown.
        super.onResume();
        if (progressDialog == null && firestoreDb == null) {
            return;
        }
        // The message is replaced with a single space before showing; the dialog is dismissed by
        // the callbacks below or by onPause.
        showProgress(" ");
        // Passing this as the activity scopes both listeners to it, so the Task API removes them
        // when the activity stops and a late result does not touch a stopped screen.
        firestoreDb.collection("Users").document(mAuth.getUid()).get().addOnSuccessListener(this, new OnSuccessListener<DocumentSnapshot>() {
            @Override
            public void onSuccess(DocumentSnapshot documentSnapshot) {
                // A UID with no Users document closes the screen; the dialog is not dismissed here
                // but by onPause as the activity finishes.
                if (!documentSnapshot.exists()) {

                    Toast.makeText(ProfileActivity.this, " Sorry Unable to fetch data", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }

                userDataModal.setUserId(documentSnapshot.getId());

                if (documentSnapshot.contains("ProfileImage")) {
                    userDataModal.setProfileImage(documentSnapshot.getString("ProfileImage"));
                }
                if (documentSnapshot.contains("UserName")) {
                    userDataModal.setUserName(documentSnapshot.getString("UserName"));
                }
                if (documentSnapshot.contains("PhoneNo")) {
                    userDataModal.setPhoneNo(documentSnapshot.getString("PhoneNo"));
                }
                if (documentSnapshot.contains("IsProfileSetup")) {
                    userDataModal.setProfileSetUp(documentSnapshot.getBoolean("IsProfileSetup"));
                }
                // Unlike the other top-level fields, a missing Points is set to 0, so the label
                // shows " 0" rather than a value left over from an earlier fetch.
                if (documentSnapshot.contains("Points")) {
                    userDataModal.setPoints(documentSnapshot.getLong("Points"));
                }
                else {
                    userDataModal.setPoints(0L);
                }

                // Each counter is a nested map holding a String Date and a Long No_of_times. The
                // instanceof checks skip values of other types rather than failing on the cast. A
                // present map whose count is not a Long resets the count to 0 (Firestore whole
                // numbers arrive as Long, so 3 stays 3, while a stored 3.0 becomes 0). A missing
                // map leaves both date and count untouched.
                if (documentSnapshot.contains("Spin_And_Earn") && documentSnapshot.get("Spin_And_Earn") instanceof HashMap) {
                    HashMap hashMap = (HashMap) documentSnapshot.get("Spin_And_Earn");
                    if (hashMap.containsKey("Date") && hashMap.get("Date") instanceof String) {
                        userDataModal.setSpinAndEarnDate((String) hashMap.get("Date"));
                    }

                    if (hashMap.containsKey("No_of_times") && hashMap.get("No_of_times") instanceof Long) {
                        userDataModal.setSpinAndEarnNumber((Long) hashMap.get("No_of_times"));
                    } else {
                        userDataModal.setSpinAndEarnNumber(0L);
                    }
                }

                // Same rules as the spin counter, applied to the captcha fields.
                if (documentSnapshot.contains("Captcha_And_Earn") && documentSnapshot.get("Captcha_And_Earn") instanceof HashMap) {
                    HashMap hashMap = (HashMap) documentSnapshot.get("Captcha_And_Earn");
                    if (hashMap.containsKey("Date") && hashMap.get("Date") instanceof String) {
                        userDataModal.setCaptchaDate((String) hashMap.get("Date"));
                    }
                    if (hashMap.containsKey("No_of_times") && hashMap.get("No_of_times") instanceof Long) {
                        userDataModal.setCaptchaAndEarnNo((Long) hashMap.get("No_of_times"));
                    } else {
                        userDataModal.setCaptchaAndEarnNo(0L);
                    }
                }

                // Same rules again, for the watch counter.
                if (documentSnapshot.contains("Watch_And_Earn") && documentSnapshot.get("Watch_And_Earn") instanceof HashMap) {
                    HashMap hashMap = (HashMap) documentSnapshot.get("Watch_And_Earn");
                    if (hashMap.containsKey("Date") && hashMap.get("Date") instanceof String) {
                        userDataModal.setWatchAndEarnDate((String) hashMap.get("Date"));
                    }

                    if (hashMap.containsKey("No_of_times") && hashMap.get("No_of_times") instanceof Long) {
                        userDataModal.setWatchAndEarnNo((Long) hashMap.get("No_of_times"));
                    } else {
                        userDataModal.setWatchAndEarnNo(0L);
                    }
                }

                // Only a fetch that found a document gets here, so the views are filled only from
                // real data.
                hideProgress();
                setUserData();

            }
        }).addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // A failed read dismisses the dialog at once and closes the screen with the same
                // message as a missing document.
                hideProgress();
                Toast.makeText(ProfileActivity.this, " Sorry Unable to fetch data", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * Image and name are applied only when present, so the layout's own defaults stay otherwise.
     * Points and phone are prefixed with a space, e.g. 120 points shows as " 120".
     */
    private void setUserData() {
        if (userDataModal == null) {
            return;
        }
        if (profileImagePf != null && userDataModal.getProfileImage() != null) {
            // GlideApp loads the stored ProfileImage string asynchronously into the circular view.
            GlideApp.with(this).load(userDataModal.getProfileImage()).into(profileImagePf);
        }
        if (nameTv != null && userDataModal.getUserName() != null) {
            nameTv.setText(userDataModal.getUserName());
        }
        if (points != null) {
            points.setText(" " + userDataModal.getPoints());
        }
        phoneTv.setText(" " + userDataModal.getPhoneNo());
    }

    private void progressConfigurations() {
        progressDialog = new MyProgressDialog(this, "Loading");
        // A touch outside the dialog does not cancel it, so it stays up until hideProgress
        // dismisses it.
        progressDialog.setCanceledOnTouchOutside(false);
    }

    public void showProgress(String msg) {
        progressDialog.setMessage(msg);
        progressDialog.show();
    }


    @Override
    public void onPause() {
        // Dismissing here keeps the dialog from outliving the visible activity, e.g. when finish()
        // is called after a missing document or when another screen opens during a load.
        hideProgress();
        super.onPause();
    }

    public void hideProgress() {

        // The isShowing check makes repeated calls harmless, e.g. onFailure followed by onPause.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    /**
     * Bound in the generated view binding through a debouncing click listener.
     */
    @OnClick(R.id.cashOut_btn)
    public void onViewClicked() {
        startActivity(new Intent(this, WithdrawCoinActivity.class));
    }

    @OnClick(R.id.past_tranaction_tv)
    public void onPastTransactionClicked() {
        startActivity(new Intent(this, PastTransactionActivity.class));
    }

    @OnClick(R.id.logout)
    public void onLogoutButtonClicked() {
        // With no signed-in user there is nothing to sign out, so no dialog is shown.
        if (mAuth == null || mAuth.getUid() == null) {
            return;
        }

        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Confirm Logout")
                .setMessage("Are you sure you want to Logout?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // After signOut and finish, System.exit(0) ends the whole app process, so
                        // no activity left on the back stack resumes with the old session.
                        mAuth.signOut();
                        finish();
                        System.exit(0);
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

}
