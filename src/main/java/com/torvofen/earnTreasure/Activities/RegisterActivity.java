/*
 * Collects a display name, an optional email and an optional profile photo, saves them to the
 * signed-in user's document in the Firestore "Users" collection, then opens MainActivity. Picking
 * a photo shows it with Glide and uploads it to Firebase Storage at once. The upload stores its
 * download URL on profileImagePf, which the create button reads later, so the photo is saved only
 * if its upload has finished by then. When the activity is started with a "FriendId" extra, a
 * successful save is followed by a Firestore transaction that credits referral points to both
 * users and records the transfer. One progress dialog, built in onCreate, is shown and hidden by
 * the upload, the save and onPause.
 */
package com.torvofen.earnTreasure.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.model.Image;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.Transaction;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.UploadTask;
import com.torvofen.earnTreasure.Constants.Constants;
import com.torvofen.earnTreasure.DataModals.ImageModal;
import com.torvofen.earnTreasure.GlideApp;
import com.torvofen.earnTreasure.HelperClass.MyProgressDialog;
import com.torvofen.earnTreasure.HelperClass.PreferenceUtils;
import com.torvofen.earnTreasure.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.regex.Pattern;

public class RegisterActivity extends AppCompatActivity {
    /**
     * Passed to ImagePicker as the request code; onActivityResult checks only the result code, so
     * any RESULT_OK result is handled as a profile pick.
     */
    private static final int PROFILE_PICK_CODE = 67;
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 58;

    @BindView(R.id.profile_image_edit)
    CircleImageView profileImageEdit;
    @BindView(R.id.edit_name_profile_txt)
    EditText editNameProfileTxt;
    @BindView(R.id.text_input_layout1)
    TextInputLayout textInputLayout1;
    @BindView(R.id.edit_email_profile_txt)
    EditText editEmailProfileTxt;
    @BindView(R.id.text_input_layout2)
    TextInputLayout textInputLayout2;
    @BindView(R.id.reg_create_btn)
    Button regCreateBtn;


    private FirebaseStorage firebaseStorage;
    private FirebaseFirestore firestoreDb;
    private FirebaseAuth mAuth;

    /**
     * Id of the referring user, read from the "FriendId" extra; null when the extra is absent,
     * which skips the referral transaction.
     */
    private String ReferalUserId;



    private MyProgressDialog progressDialog;

    /**
     * Null until a picture is picked; its download path stays null until uploadImage succeeds.
     */
    ImageModal profileImagePf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Must run after setContentView, because binding looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);

        firebaseStorage = FirebaseStorage.getInstance();
        firestoreDb = FirebaseFirestore.getInstance();
        mAuth = FirebaseAuth.getInstance();

       // The dialog must exist before showProgress, hideProgress or onPause touch it.
       progressConfigurations();


       ReferalUserId = getIntent().getStringExtra("FriendId");

    }





    private void showSnackbar(int messageId, int actionId, View.OnClickListener listener) {
        Snackbar.make(findViewById(android.R.id.content), getString(messageId), Snackbar.LENGTH_INDEFINITE)
                .setAction(getString(actionId), listener).show();
    }

    @OnClick(R.id.profile_image_edit)
    public void onProfileImageEditClicked() {
        openMediaPicker(PROFILE_PICK_CODE);
    }

    @OnClick(R.id.reg_create_btn)
    public void onRegCreateBtnClicked() {
        HashMap<String, Object> userData = new HashMap<>();
       if (validateForm()) {

           showProgress("Uploading....");
           userData.put("UserName", editNameProfileTxt.getText().toString().trim());
           userData.put("UserId", mAuth.getUid());
           // A placeholder that Firestore replaces with the server's clock when the write lands.
           userData.put("Server_time", FieldValue.serverTimestamp());
           // A tap made while the upload is still running omits ProfileImage; merge then keeps any
           // value already stored.
           if (profileImagePf != null && profileImagePf.getDownloadPath() != null)
               userData.put("ProfileImage", profileImagePf.getDownloadPath());
           userData.put("IsProfileSetup", true);
           // Email is written only when typed; validateForm has already checked its format.
           if (!TextUtils.isEmpty(editEmailProfileTxt.getText()))
               userData.put("Email", editEmailProfileTxt.getText().toString().trim());

           // Merge overwrites only the keys in userData, so fields such as Points survive a repeat
           // registration; passing this ties the listeners to the activity's lifecycle.
           firestoreDb.collection("Users").document(mAuth.getUid()).set(userData, SetOptions.merge())
                   .addOnSuccessListener(this, new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {

                    // The nickname must be stored here first, because the transaction below reads
                    // it back for the transfer record.
                    PreferenceUtils.setNickname(editNameProfileTxt.getText().toString().trim());
                    PreferenceUtils.setUserId(mAuth.getUid());

                   if (ReferalUserId !=null) {
                    // Firestore may rerun apply on contention, and every read in a transaction
                    // must come before its writes, so both gets come first.
                    firestoreDb.runTransaction(new Transaction.Function<Boolean>() {
                         @Nullable
                         @Override
                         public Boolean apply(@NonNull Transaction transaction) throws FirebaseFirestoreException {
                             DocumentSnapshot ReferedUserSnap = transaction.get(firestoreDb.collection("Users").document(ReferalUserId));
                             DocumentSnapshot userSnap =  transaction.get(firestoreDb.collection("Users").document(mAuth.getUid()));
                             // The user's document was just written above; if the referrer's
                             // document is missing, nothing is written and false is returned, yet
                             // the result is never checked.
                             if (ReferedUserSnap.exists() && userSnap.exists()) {

                                 // A missing Points field counts as 0: with a bonus of 10, a
                                 // referrer holding 50 ends at 60 and a new user without Points
                                 // ends at 10.
                                 long ReferedUserPoints = 0L;
                                 if(ReferedUserSnap.contains("Points"))
                                     ReferedUserPoints = ReferedUserSnap.getLong("Points");

                                 long userPoints = 0L;
                                 if(userSnap.contains("Points"))
                                 userPoints = userSnap.getLong("Points");

                                 HashMap<String ,Object> pastTransactionData = new HashMap<>();
                                 HashMap<String ,Object> updateUserData = new HashMap<>();
                                 HashMap<String ,Object> updateRefers = new HashMap<>();

                                 // An auto-id document whose id is reused below, so the shared
                                 // record and both per-user copies carry the same id.
                                 DocumentReference referalRef = firestoreDb.collection("Referals").document();

                                 DocumentReference userPastTransactionRef = firestoreDb.collection("Users").document(mAuth.getUid())
                                         .collection("pastTransaction").document(referalRef.getId());
                                 DocumentReference friendPastTransactionRef = firestoreDb.collection("Users").document(ReferalUserId)
                                         .collection("pastTransaction").document(referalRef.getId());
                                 // The same map is written to all three locations.
                                 pastTransactionData.put("Points", Constants.REFERAL_POINTS);
                                 pastTransactionData.put("Server_time", FieldValue.serverTimestamp());
                                 pastTransactionData.put("UserId", mAuth.getUid());
                                 pastTransactionData.put("RecievedBy", mAuth.getUid());
                                 pastTransactionData.put("SendBy", ReferalUserId);
                                 pastTransactionData.put("UserName", PreferenceUtils.getNickname());
                                 pastTransactionData.put("transactionType","Referal");
                                 pastTransactionData.put("Message", "Coins Added From Referal");

                                 // Totals come from values read inside this transaction, so a
                                 // concurrent change to either balance makes Firestore retry
                                 // rather than lose points.
                                 updateUserData.put("Points", Constants.REFERAL_POINTS + userPoints);
                                 updateRefers.put("Points", Constants.REFERAL_POINTS + ReferedUserPoints);

                                 // Record the referral for both users and credit both with the bonus
                                 transaction.set(referalRef, pastTransactionData, SetOptions.merge());
                                 transaction.set(userPastTransactionRef, pastTransactionData, SetOptions.merge());
                                 transaction.set(friendPastTransactionRef, pastTransactionData, SetOptions.merge());
                                 // Merge replaces only Points on each user's document.
                                 transaction.set(ReferedUserSnap.getReference(), updateRefers, SetOptions.merge());
                                 transaction.set(userSnap.getReference(), updateUserData, SetOptions.merge());

                                 return  true;
                             }

                             return false;
                         }
                     }).addOnSuccessListener(new OnSuccessListener<Boolean>() {
                        @Override
                        public void onSuccess(Boolean result) {
                            // Registration is already saved, so the app moves on whether or not
                            // the referral transaction succeeds.
                            startActivity(new Intent(RegisterActivity.this,MainActivity.class));
                            hideProgress();
                            finish();
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            // A failed transaction writes none of its changes, yet navigation
                            // still proceeds.
                            startActivity(new Intent(RegisterActivity.this,MainActivity.class));
                            hideProgress();
                            finish();
                        }
                    });
                   } else {
                       startActivity(new Intent(RegisterActivity.this,MainActivity.class));
                       hideProgress();
                       finish();
                   }
                }
            }).addOnFailureListener(this, new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {

                    // The screen stays open so the user can retry the save.
                    hideProgress();
                    Toast.makeText(RegisterActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            });

        }


    }


    /**
     * Requires a name and accepts a blank email, but a typed email must match isValidEmail; the
     * first failure returns false, and each passing check clears its old error.
     */
    private boolean validateForm() {
        if (TextUtils.isEmpty(editNameProfileTxt.getText())) {
            textInputLayout1.setError("Please Enter Your Name");
            return false;
        } else {
            textInputLayout1.setError(null);
        }

        if (!TextUtils.isEmpty(editEmailProfileTxt.getText())) {

            if (!isValidEmail(editEmailProfileTxt.getText().toString().trim())) {
                textInputLayout2.setError("Please Enter A Valid Email");
                return false;
            } else {
                textInputLayout2.setError(null);
            }
        }

        return true;
    }

    private boolean isValidEmail(String addressString) {

        return Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")
                .matcher(addressString).matches();
    }


    private void openMediaPicker(int profilePickCode) {
        // Single-image mode; the pick returns to onActivityResult under profilePickCode.
        ImagePicker.create(RegisterActivity.this)
                .single()
                .start(profilePickCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick leaves any earlier image and its download path untouched.
        if (resultCode == RESULT_OK) {
            Image result = ImagePicker.getFirstImageOrNull(data);

            // Replaces any earlier pick, so an earlier download path is dropped until the new
            // upload completes.
            profileImagePf = new ImageModal(result.getName(), result.getPath());

            // The preview loads from the local file before any upload.
            GlideApp.with(this).load(profileImagePf.getFilePath()).into(profileImageEdit);

            // Upload starts on pick, not on the create button.
            uploadImage(profileImagePf);
        }
    }

    /**
     * Uploads the profile image to Firebase Storage under the current user's id.
     */
    public void uploadImage(ImageModal image){
        // The dialog is shown before the sign-in check; on that early finish, onPause dismisses
        // it.
        showProgress("Uploading Profile Image");

        if (mAuth.getCurrentUser() == null) {
            finish();
            return;
        }

        firebaseStorage.getReference().child("Users")
                .child(mAuth.getUid())
                .child("Profile Pick")
                .child(image.getFileName())
                .putFile(Uri.parse("file://" + image.getFilePath()))
                    .addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                        @Override
                        public void onSuccess(UploadTask.TaskSnapshot uploadedTaskSnapshot) {

                            if (uploadedTaskSnapshot != null) {
                                Uri downloadUrl = uploadedTaskSnapshot.getDownloadUrl();
                                // Writes to the field rather than the image parameter; both are
                                // the same object when called from onActivityResult.
                                profileImagePf.setDownloadPath(downloadUrl.toString());

                            }

                            hideProgress();

                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            // On failure the download path stays null, so the save leaves out
                            // ProfileImage.
                            Toast.makeText(RegisterActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                            hideProgress();
                        }
                    });
    }

    private void progressConfigurations() {
        // "Loading" is only the initial text; showProgress replaces it each time.
        progressDialog = new MyProgressDialog(this, "Loading");
        progressDialog.setCanceledOnTouchOutside(false);

    }

    /**
     * Reuses the single dialog, so a second call while it is showing only changes the message.
     */
    public void showProgress(String message) {
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    @Override
    public void onPause() {
        // Dismisses the dialog whenever the activity leaves the foreground, including after
        // startActivity and finish.
        hideProgress();
        super.onPause();
    }

    public void hideProgress() {
        // The isShowing check makes repeated calls no-ops.
        if (progressDialog.isShowing()) progressDialog.dismiss();
    }

}
