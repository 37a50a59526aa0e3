/*
 * Exercises the account screens under Robolectric. Each test signs in, starts RegisterActivity or
 * ProfileActivity, acts through views and dialogs, then checks the stored Firestore documents,
 * saved preferences, toasts and next screen. The private helpers wrap the common steps, and click
 * always calls idle() afterwards so pending tasks and callbacks finish before the assertions read
 * their effects.
 */
package com.torvofen.earnTreasure;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.torvofen.earnTreasure.Activities.ProfileActivity;
import com.torvofen.earnTreasure.Activities.RegisterActivity;
import com.torvofen.earnTreasure.HelperClass.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** Profile setup, referral bonus and picture (RegisterActivity); profile and logout (ProfileActivity). */
public class AccountJobsTest extends AppTest {

    /**
     * A null friendId still adds the extra, with a null value, which the tests use to register
     * without a referral.
     */
    private static RegisterActivity register(String friendId) {
        return start(RegisterActivity.class, new Intent().putExtra("FriendId", friendId));
    }

    /**
     * Fills both fields, then taps create. When called twice in one test, the second call
     * overwrites the first values.
     */
    private static void submit(Activity activity, String name, String email) {
        ((EditText) activity.findViewById(R.id.edit_name_profile_txt)).setText(name);
        ((EditText) activity.findViewById(R.id.edit_email_profile_txt)).setText(email);
        click(activity, R.id.reg_create_btn);
    }

    /**
     * Idling after the click lets any save or load it started complete before the caller asserts.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Returns null when the field shows no error, so assertNull can check that an earlier error
     * was cleared.
     */
    private static String error(Activity activity, int layout) {
        CharSequence error = ((TextInputLayout) activity.findViewById(layout)).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void setUpProfileSavesUserAndOpensHome() {
        String uid = signIn();
        RegisterActivity activity = register(null);
        // Spaces around the name are expected to be trimmed before saving, both in the document
        // and in the nickname preference.
        submit(activity, "  Asha Rao ", "asha.rao@mail.example.com");
        Map<String, Object> user = read("Users/" + uid);
        assertEquals("Asha Rao", user.get("UserName"));
        assertEquals(uid, user.get("UserId"));
        assertTrue(user.get("Server_time") instanceof Date);
        assertEquals(true, user.get("IsProfileSetup"));
        assertEquals("asha.rao@mail.example.com", user.get("Email"));
        // No picture was picked, so no ProfileImage key may be written.
        assertFalse(user.containsKey("ProfileImage"));
        assertEquals("Asha Rao", PreferenceUtils.getNickname());
        assertEquals(uid, PreferenceUtils.getUserId());
        assertEquals("MainActivity", nextScreen(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void setUpProfileRejectsEmptyNameAndBadEmail() {
        String uid = signIn();
        RegisterActivity activity = register(null);
        // An empty name is reported on the name field.
        submit(activity, "", "asha@mail.example.com");
        assertEquals("Please Enter Your Name", error(activity, R.id.text_input_layout1));
        submit(activity, "Asha", "asha@mail");
        // Once the name is valid its error is cleared, and "asha@mail" is still rejected on the
        // email field.
        assertNull(error(activity, R.id.text_input_layout1));
        assertEquals("Please Enter A Valid Email", error(activity, R.id.text_input_layout2));
        // Neither failed submit may write the user, set the nickname or leave the screen.
        assertNull(read("Users/" + uid));
        assertEquals("", PreferenceUtils.getNickname());
        assertNull(nextScreen(activity));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void referralCreditsBothUsers() {
        // The friend starts at 100 points and the new user at 20. A bonus of 500 each gives 600
        // and 520.
        put("Users/friend42", "UserName", "Ravi", "Points", 100L);
        String uid = signIn("Points", 20L);
        RegisterActivity activity = register("friend42");
        // Email is optional: an empty value is accepted and no Email key is stored.
        submit(activity, "Asha", "");
        assertEquals(520L, read("Users/" + uid).get("Points"));
        assertFalse(read("Users/" + uid).containsKey("Email"));
        assertEquals(600L, read("Users/friend42").get("Points"));
        Task<QuerySnapshot> referals = FirebaseFirestore.getInstance().collection("Referals").get();
        idle();
        List<DocumentSnapshot> docs = referals.getResult().getDocuments();
        assertEquals(1, docs.size());
        // One referral id keys the Referals record and both users' pastTransaction records, and
        // all three carry the same fields.
        String id = docs.get(0).getId();
        for (String path : new String[]{"Referals/" + id, "Users/" + uid + "/pastTransaction/" + id,
                "Users/friend42/pastTransaction/" + id}) {
            Map<String, Object> record = read(path);
            assertEquals(path, 500L, record.get("Points"));
            assertEquals("Referal", record.get("transactionType"));
            assertEquals("friend42", record.get("SendBy"));
            assertEquals(uid, record.get("RecievedBy"));
            assertEquals("Asha", record.get("UserName"));
        }
        assertEquals("MainActivity", nextScreen(activity));
    }

    @Test
    public void referralFromUnknownUserGivesNoBonus() {
        String uid = signIn();
        // The friend id names no user, so no bonus, no referral record and no friend document
        // should appear, yet registration still completes.
        RegisterActivity activity = register("nobody");
        submit(activity, "Asha", "");
        Task<QuerySnapshot> referals = FirebaseFirestore.getInstance().collection("Referals").get();
        idle();
        assertTrue(referals.getResult().isEmpty());
        assertFalse(read("Users/" + uid).containsKey("Points"));
        assertNull(read("Users/nobody"));
        assertEquals("MainActivity", nextScreen(activity));
    }

    /** Taps the picture, checks the picker request and answers it with the file's Uri. */
    private static void pick(RegisterActivity activity, File file) {
        click(activity, R.id.profile_image_edit);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // 67 is the request code the picker is expected to use. receiveResult then hands the
        // chosen file back through onActivityResult.
        assertEquals(67, picker.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    private static File png() throws Exception {
        File file = File.createTempFile("face", ".png");
        file.deleteOnExit();
        // A tiny 6 by 4 image is enough to make a real PNG file to upload.
        ImageIO.write(new BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    @Test
    public void pickedPictureIsShownUploadedAndSaved() throws Exception {
        String uid = signIn();
        File file = png();
        RegisterActivity activity = register(null);
        pick(activity, file);
        // The picked file's path is what Glide is asked to show in the picture view.
        assertEquals(file.getPath(), glideModel(activity.findViewById(R.id.profile_image_edit)));
        File uploaded = new File(System.getProperty("java.io.tmpdir"),
                "firebase-storage/Users/" + uid + "/Profile Pick/" + file.getName());
        assertArrayEquals(Files.readAllBytes(file.toPath()), Files.readAllBytes(uploaded.toPath()));
        submit(activity, "Asha", "");
        // The saved ProfileImage is the uploaded file's URL, not the local path.
        assertEquals(Uri.fromFile(uploaded).toString(), read("Users/" + uid).get("ProfileImage"));
    }

    @Test
    public void cancelledOrMissingPictureSavesNone() throws Exception {
        String uid = signIn();
        RegisterActivity activity = register(null);
        click(activity, R.id.profile_image_edit);
        // A cancelled picker returns no data and must show no toast.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        File missing = png();
        // Deleting the file leaves the picked Uri pointing at nothing. The toast must then name
        // that path, and no picture is saved.
        assertTrue(missing.delete());
        pick(activity, missing);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains(missing.getPath()));
        submit(activity, "Asha", "");
        assertFalse(read("Users/" + uid).containsKey("ProfileImage"));
        assertEquals("MainActivity", nextScreen(activity));
    }

    @Test
    public void profileShowsUserRefreshesAndOpensScreens() throws Exception {
        // These pairs seed the user's document with the values the screen is expected to show.
        String uid = signIn("UserName", "Asha", "Points", 150L, "PhoneNo", "9876543210",
                "ProfileImage", "https://img.invalid/asha.png");
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class).setup();
        ProfileActivity activity = controller.get();
        idle();
        assertEquals("Asha", text(activity, R.id.name_tv));
        // Points and phone number are shown with a leading space.
        assertEquals(" 150", text(activity, R.id.points));
        assertEquals(" 9876543210", text(activity, R.id.phone_tv));
        assertEquals("https://img.invalid/asha.png", glideModel(activity.findViewById(R.id.profile_image_pf)));
        click(activity, R.id.cashOut_btn);
        // Cash out opens WithdrawCoinActivity, and the past-transactions label opens
        // PastTransactionActivity.
        assertEquals("WithdrawCoinActivity", nextScreen(activity));
        click(activity, R.id.past_tranaction_tv);
        assertEquals("PastTransactionActivity", nextScreen(activity));
        put("Users/" + uid, "UserName", "Asha Rao");
        // Pausing and resuming makes the screen reload the user, so the changed name appears. The
        // expected " 0" means the reloaded document carries no points.
        controller.pause().resume();
        idle();
        assertEquals("Asha Rao", text(activity, R.id.name_tv));
        assertEquals(" 0", text(activity, R.id.points));
    }

    @Test
    public void profileWithoutUserDocumentCloses() {
        signIn();
        ProfileActivity activity = start(ProfileActivity.class, new Intent());
        // A signed-in user without a Users document gets this toast, and the screen closes.
        assertEquals(" Sorry Unable to fetch data", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void profileClosesWhenNobodyIsSignedIn() {
        // With nobody signed in, the screen already finishes in onCreate.
        assertTrue(Robolectric.buildActivity(ProfileActivity.class).create().get().isFinishing());
    }

    /**
     * Taps logout, checks that the dialog shows with the "Confirm Logout" title, and returns it.
     */
    private static AlertDialog confirmLogout(Activity activity) {
        click(activity, R.id.logout);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Confirm Logout", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        return dialog;
    }

    @Test
    public void logoutAsksThenSignsOutAndEnds() {
        String uid = signIn("UserName", "Asha");
        ProfileActivity activity = start(ProfileActivity.class, new Intent());
        AlertDialog dialog = confirmLogout(activity);
        // Declining closes the dialog, keeps the same user signed in and leaves the screen open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(uid, FirebaseAuth.getInstance().getUid());
        assertFalse(activity.isFinishing());

        dialog = confirmLogout(activity);
        // An array so the anonymous SecurityManager can record the exit status.
        final int[] exit = {-1};
        SecurityManager before = System.getSecurityManager();
        // Confirming logout is expected to call System.exit. This manager lets every other
        // permission check pass, records the exit status and throws instead, so the test JVM keeps
        // running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                exit[0] = status;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored in finally so later tests run without the exit trap.
            System.setSecurityManager(before);
        }
        assertEquals(0, exit[0]);
        // Before exiting, the user has been signed out and the screen finished.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(activity.isFinishing());
    }
}
