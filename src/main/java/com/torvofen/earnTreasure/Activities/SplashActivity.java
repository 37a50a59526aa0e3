/*
 * Routes each launch. It makes sure a Firebase user exists, signing in anonymously if needed, then
 * reads that user's Users document and starts either the home screen or the registration screen.
 * Both paths meet in openNextScreen, which also copies a referral uid from the launch link into
 * the next intent and then finishes the splash.
 */
package com.torvofen.earnTreasure.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The launcher: signs in when nobody is, then opens RegisterActivity for a user whose profile is
 * not set up, else MainActivity. Opened from a referral link (".../id?<uid>/"), it hands that uid
 * on as the "FriendId" extra; a link cut off before the uid hands on none.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        // With no current user, an anonymous account is created first. Its uid is only known once
        // the task succeeds, so the next screen is chosen inside the callback.
        if (mAuth.getCurrentUser() == null) {
            mAuth.signInAnonymously().addOnSuccessListener(this, new OnSuccessListener<AuthResult>() {
                @Override
                public void onSuccess(AuthResult authResult) {
                    openNextScreen(authResult.getUser().getUid());
                }
            });
        } else {
            openNextScreen(mAuth.getUid());
        }
    }

    private void openNextScreen(String uid) {
        FirebaseFirestore.getInstance().collection("Users").document(uid).get()
                .addOnCompleteListener(this, new OnCompleteListener<DocumentSnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                        // A failed read, a missing document, or a missing or false IsProfileSetup
                        // all yield false, because Boolean.TRUE.equals(null) is false. Each of
                        // these sends the user to RegisterActivity.
                        boolean isProfileSetup = task.isSuccessful() && Boolean.TRUE.equals(task.getResult().getBoolean("IsProfileSetup"));
                        Intent intent = new Intent(SplashActivity.this, isProfileSetup ? MainActivity.class : RegisterActivity.class);
                        Uri link = getIntent().getData();
                        // The pattern takes everything after "id?" up to the next slash, so
                        // ".../id?abc123/" gives "abc123". A launch without a link is matched
                        // against an empty string, which never finds, so no FriendId is added.
                        Matcher friendId = Pattern.compile("id\\?([^/]+)").matcher(link == null ? "" : link.toString());
                        if (friendId.find()) {
                            intent.putExtra("FriendId", friendId.group(1));
                        }
                        startActivity(intent);
                        // Finishing takes the splash off the back stack, so Back from the next
                        // screen does not return to it.
                        finish();
                    }
                });
    }
}
