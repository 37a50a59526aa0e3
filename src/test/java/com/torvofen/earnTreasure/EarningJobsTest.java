/*
 * Tests the earning screens: watch and earn on the home screen, the spin wheel and buying more
 * spins, the image captcha, and the math captcha generator. The helpers work on one signed-in user
 * whose uid user() stores. merge changes one field of that user, field reads one back, and past
 * lists the pastTransaction records. Each daily counter is a map of Date and No_of_times. The
 * tests show that a counter dated on an earlier day starts again at 1, and that one already at
 * today's limit is refused with LIMIT. spinOut and popup read the result of a spin or a captcha
 * after the wheel's timed work has run.
 */
package com.torvofen.earnTreasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;
import com.torvofen.earnTreasure.Activities.CaptaSolveActivity;
import com.torvofen.earnTreasure.Activities.MainActivity;
import com.torvofen.earnTreasure.Activities.SpinAndEarn;
import com.torvofen.earnTreasure.HelperClass.DateUtils;
import com.torvofen.earnTreasure.HelperClass.ItemPurchaseDialog;
import com.torvofen.earnTreasure.HelperClass.MathOperationCaptchaHyosoka;
import com.torvofen.earnTreasure.HelperClass.MathOperationCaptchaHyosoka.MathOptions;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rubikstudio.library.LuckyWheelView;

/** Watch, spin, buy spins, captcha and math captcha. */
public class EarningJobsTest extends AppTest {
    /**
     * Built with the app's own date helper, so expected counter maps use the same date format the
     * app writes.
     */
    private static final String TODAY = DateUtils.getTodayDateInYearMonthDayString();
    private static final String LIMIT = "Sorry Your Limit Extended, Try Tommorrow";
    /**
     * Set by user(); merge, field and past all need it, so each test calls user() first.
     */
    private String uid;

    /** A set-up user with 10 Points, plus the given fields. */
    private void user(Object... extra) {
        // List.of is immutable, so it is copied before the extras are appended. The base class's
        // map puts pairs in order, so a repeated key in extra wins: user("Points", 0L) stores 0,
        // not 10.
        List<Object> fields = new ArrayList<>(List.of("UserName", "Asha", "IsProfileSetup", true, "Points", 10L));
        Collections.addAll(fields, extra);
        uid = signIn(fields.toArray());
    }

    private void merge(String field, Object value) {
        // Merging rewrites only this field, and idle() delivers the change to any open screen's
        // listener; the counter text updates after this alone.
        ref("Users/" + uid).set(Map.of(field, value), SetOptions.merge());
        idle();
    }

    private Object field(String name) {
        return read("Users/" + uid).get(name);
    }

    private static Map<String, Object> day(String date, long times) {
        return Map.of("Date", date, "No_of_times", times);
    }

    /** The user's pastTransaction records as "type points message". */
    private List<String> past() {
        // Read through the user's pastTransaction subcollection; each record must carry a Date as
        // Server_time.
        Task<QuerySnapshot> task = ref("Users/" + uid).collection("pastTransaction").get();
        idle();
        List<String> out = new ArrayList<>();
        for (DocumentSnapshot d : task.getResult()) {
            assertTrue(d.get("Server_time") instanceof java.util.Date);
            out.add(d.get("transactionType") + " " + d.get("Points") + " " + d.get("Message"));
        }
        return out;
    }

    private static void spinOut() {
        // Runs the main looper's delayed tasks over 5 seconds of virtual time, which the tests
        // take as long enough for a spin to settle and pay out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /** The popup on screen: the win popup's message and coins, or "lose". */
    private static String popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        View view = window.getContentView();
        TextView message = view.findViewById(R.id.winningMessage_txt);
        // Only the win popup has winningMessage_txt, so a missing view marks the lose popup.
        return message == null ? "lose" : message.getText() + " " + text(view, R.id.coins_txt);
    }

    @Test
    public void watchAndEarnPaysFiveFromEachOfItsThreeViews() {
        user();
        MainActivity main = start(MainActivity.class, new Intent());
        // With no record for today, eight views remain.
        assertEquals("8", text(main, R.id.watch_earn_tv));
        int[] views = {R.id.watch_earn_iv, R.id.watch_earn_tv, R.id.watch_earn_iv_1};
        for (int i = 1; i <= 3; i++) {
            main.findViewById(views[i - 1]).performClick();
            idle();
            // Traced for the second tap: the balance is 10 + 5 * 2 = 20, the counter is today with
            // 2, and the label shows 8 - 2 = 6.
            assertEquals(10L + 5 * i, field("Points"));
            assertEquals(day(TODAY, i), field("Watch_And_Earn"));
            assertEquals(String.valueOf(8 - i), text(main, R.id.watch_earn_tv));
            assertEquals("Congratulation Points Added", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(Collections.nCopies(3, "Watch_And_Earn 5 Coins Added From Watch And Earn"), past());
    }

    @Test
    public void watchAndEarnCountsAfreshEachDayAndStopsAtEight() {
        // An old record already at eight counts as a new day, so the first tap pays and resets the
        // counter to 1.
        user("Watch_And_Earn", day("2000-01-01", 8));
        MainActivity main = start(MainActivity.class, new Intent());
        assertEquals("8", text(main, R.id.watch_earn_tv));
        main.findViewById(R.id.watch_earn_iv).performClick();
        idle();
        assertEquals(day(TODAY, 1), field("Watch_And_Earn"));
        assertEquals(15L, field("Points"));

        // The counter reaches today's limit of eight, so the label drops to 0 and the next tap
        // changes nothing but the toast.
        merge("Watch_And_Earn", day(TODAY, 8));
        assertEquals("0", text(main, R.id.watch_earn_tv));
        main.findViewById(R.id.watch_earn_iv).performClick();
        idle();
        assertEquals(LIMIT, ShadowToast.getTextOfLatestToast());
        assertEquals(15L, field("Points"));
        assertEquals(day(TODAY, 8), field("Watch_And_Earn"));
        assertEquals(1, past().size());
    }

    @Test
    public void playSpinsTheWheelAndPaysWhereItStops() throws Exception {
        // The old date's 1000 is ignored, so the full 1000 daily spins show as remaining.
        user("Spin_And_Earn", day("2000-01-01", 1000));
        ActivityController<SpinAndEarn> controller = Robolectric.buildActivity(SpinAndEarn.class, new Intent()).setup();
        idle();
        SpinAndEarn spin = controller.get();
        Button play = spin.findViewById(R.id.play);
        assertEquals("PLAY - 1000", play.getText().toString());
        play.performClick();
        // Play stays disabled while the wheel turns, so a spin cannot be started twice.
        assertFalse(play.isEnabled());
        spinOut();
        assertTrue(play.isEnabled());
        long won = (Long) field("Points") - 10;
        // Whatever slot the wheel stops on, the gain is one of the five prize values.
        assertTrue(String.valueOf(won), List.of(0L, 1L, 2L, 5L, 10L).contains(won));
        assertEquals(day(TODAY, 1), field("Spin_And_Earn"));
        assertEquals(List.of("Spin_And_Earn " + won + " Coins Added From Spin Wheel"), past());
        // The balance label carries a leading space.
        assertEquals(" " + (10 + won), text(spin, R.id.pointsTV));
        assertEquals("PLAY - 999", play.getText().toString());
        assertEquals(won == 0 ? "lose" : "You Won The Lucky Spin " + won, popup());

        // Its three sounds are released when the screen closes.
        List<MediaPlayer> sounds = new ArrayList<>();
        // The MediaPlayer fields are found by type through reflection; three are expected.
        for (java.lang.reflect.Field field : SpinAndEarn.class.getDeclaredFields()) {
            field.setAccessible(true);
            if (field.getType() == MediaPlayer.class) sounds.add((MediaPlayer) field.get(spin));
        }
        assertEquals(3, sounds.size());
        // Running the full lifecycle to destroy must release every player, which leaves it in the
        // END state.
        controller.pause().stop().destroy();
        for (MediaPlayer sound : sounds) assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
    }

    @Test
    public void eachWheelTargetPaysItsPointsWithItsPopup() {
        user();
        SpinAndEarn spin = start(SpinAndEarn.class, new Intent());
        LuckyWheelView wheel = spin.findViewById(R.id.luckyWheel);
        // pays[target - 1] is what target index target pays; index 1 pays 0 and shows the lose
        // popup.
        long[] pays = {0, 1, 2, 5, 10};
        long points = 10;
        List<String> records = new ArrayList<>();
        for (int target = 1; target <= 5; target++) {
            wheel.startLuckyWheelWithTargetIndex(target);
            spinOut();
            long won = pays[target - 1];
            points += won;
            // Each target index sits 30 degrees further on, so the wheel's rotation plus (target -
            // 1) * 30 must be a whole turn; for target 3, a rotation of 300 gives 360.
            assertEquals(0f, (wheel.getRotation() + (target - 1) * 30) % 360, 0.01f);
            // Winnings add up across spins: 10, 11, 13, 18, 28.
            assertEquals(points, field("Points"));
            assertEquals(day(TODAY, target), field("Spin_And_Earn"));
            assertEquals(" " + points, text(spin, R.id.pointsTV));
            assertEquals("PLAY - " + (1000 - target), text(spin, R.id.play));
            assertEquals(target == 1 ? "lose" : "You Won The Lucky Spin " + won, popup());
            records.add("Spin_And_Earn " + won + " Coins Added From Spin Wheel");
        }
        List<String> stored = past();
        // Both lists are sorted so the order the query returns records in does not matter.
        Collections.sort(records);
        Collections.sort(stored);
        assertEquals(records, stored);
    }

    @Test
    public void pastThousandSpinsFivePointsBuyFiveMore() {
        // Today's counter is already at 1000, so no spins remain and a tap opens the purchase
        // dialog instead.
        user("Spin_And_Earn", day(TODAY, 1000));
        SpinAndEarn spin = start(SpinAndEarn.class, new Intent());
        assertEquals("PLAY - 0", text(spin, R.id.play));
        spin.findViewById(R.id.play).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ItemPurchaseDialog && dialog.isShowing());
        assertEquals("10", ((TextView) dialog.findViewById(R.id.coins_txt)).getText().toString());
        assertEquals("5", ((TextView) dialog.findViewById(R.id.item_price_tv)).getText().toString());
        dialog.findViewById(R.id.confirm_buy_button).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // Buying costs 5 points and takes 5 off today's count: 10 - 5 = 5 points and 1000 - 5 =
        // 995 used, so five spins remain.
        assertEquals(5L, field("Points"));
        assertEquals(day(TODAY, 995), field("Spin_And_Earn"));
        assertEquals("PLAY - 5", text(spin, R.id.play));
        assertEquals(" 5", text(spin, R.id.pointsTV));
    }

    @Test
    public void pastThousandSpinsTooFewPointsBuyNothing() {
        // The later "Points", 0L pair replaces the default 10.
        user("Spin_And_Earn", day(TODAY, 1000), "Points", 0L);
        SpinAndEarn spin = start(SpinAndEarn.class, new Intent());
        // With 0 points, a tap shows LIMIT and no new dialog, so the latest dialog must still be
        // this one.
        Dialog before = ShadowDialog.getLatestDialog();
        spin.findViewById(R.id.play).performClick();
        spinOut();
        assertEquals(LIMIT, ShadowToast.getTextOfLatestToast());
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertEquals(day(TODAY, 1000), field("Spin_And_Earn"));

        // With 3 points the dialog does open, but 3 is below the price of 5, so confirming writes
        // nothing and records no transaction.
        merge("Points", 3L);
        spin.findViewById(R.id.play).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("3", ((TextView) dialog.findViewById(R.id.coins_txt)).getText().toString());
        dialog.findViewById(R.id.confirm_buy_button).performClick();
        spinOut();
        assertEquals("You Do Not Have Enough Points", ShadowToast.getTextOfLatestToast());
        assertEquals(3L, field("Points"));
        assertEquals(day(TODAY, 1000), field("Spin_And_Earn"));
        assertEquals(List.of(), past());
    }

    private static String answer(CaptaSolveActivity activity) throws Exception {
        // The expected text is read from the activity's private answer field so the test can type
        // the right captcha.
        java.lang.reflect.Field answer = CaptaSolveActivity.class.getDeclaredField("answer");
        answer.setAccessible(true);
        return (String) answer.get(activity);
    }

    private static Bitmap shown(Activity activity) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.captcha_im)).getDrawable()).getBitmap();
    }

    private static void submit(Activity activity, String typed) {
        EditText field = activity.findViewById(R.id.insertedCaptca_et);
        field.requestFocus();
        shadowOf(activity).setCurrentFocus(field);
        // Typing goes through virtual keyboard key events on the focused field, as a user's input
        // would, and the check below confirms the text arrived.
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(typed.toCharArray())) {
            field.dispatchKeyEvent(key);
        }
        assertEquals(typed, field.getText().toString());
        activity.findViewById(R.id.cek_btn).performClick();
        idle();
    }

    @Test
    public void rightCaptchaPaysTwoAndShowsANewOne() throws Exception {
        user("Captcha_And_Earn", day("2000-01-01", 500));
        // A right answer sent before the user's data has arrived leaves the balance as it is.
        CaptaSolveActivity early = Robolectric.buildActivity(CaptaSolveActivity.class, new Intent()).create().get();
        submit(early, answer(early));
        assertEquals(10L, field("Points"));
        assertEquals(List.of(), past());

        // After loading, today has no record, so all 500 submits remain; the label has two spaces
        // before the dash.
        CaptaSolveActivity captcha = start(CaptaSolveActivity.class, new Intent());
        assertEquals("SUBMIT  - 500", text(captcha, R.id.cek_btn));
        Bitmap first = shown(captcha);
        String answer = answer(captcha);
        submit(captcha, answer);
        // A right answer pays 2, so 10 + 2 = 12. The field is cleared, and a new bitmap and a new
        // five-character answer replace the old ones.
        assertEquals(12L, field("Points"));
        assertEquals(day(TODAY, 1), field("Captcha_And_Earn"));
        assertEquals(List.of("Captcha_And_Earn 2 Coins Added From CAPTCHA"), past());
        assertEquals("You Have Solved the Right Captcha 2", popup());
        assertEquals("SUBMIT  - 499", text(captcha, R.id.cek_btn));
        assertEquals(" 12", text(captcha, R.id.pointsTV));
        assertEquals("", text(captcha, R.id.insertedCaptca_et));
        assertNotSame(first, shown(captcha));
        assertNotEquals(answer, answer(captcha));
        assertEquals(5, answer(captcha).length());
    }

    @Test
    public void wrongEmptyAndOverLimitCaptchasPayNothing() throws Exception {
        user();
        CaptaSolveActivity captcha = start(CaptaSolveActivity.class, new Intent());
        EditText typed = captcha.findViewById(R.id.insertedCaptca_et);
        Bitmap first = shown(captcha);
        // Empty input only sets an error: no counter, no record, and the same bitmap stays.
        submit(captcha, "");
        assertEquals("Please Enter a valid Input", typed.getError().toString());
        assertNull(field("Captcha_And_Earn"));
        assertEquals(List.of(), past());
        assertSame(first, shown(captcha));

        // A wrong answer still uses one of the day's submits, records 0 coins, shows the lose
        // popup and draws a new captcha.
        submit(captcha, "wrong!");
        assertNull(typed.getError());
        assertEquals(10L, field("Points"));
        assertEquals(day(TODAY, 1), field("Captcha_And_Earn"));
        assertEquals(List.of("Captcha_And_Earn 0 Coins Added From CAPTCHA"), past());
        assertEquals("lose", popup());
        assertEquals("SUBMIT  - 499", text(captcha, R.id.cek_btn));
        assertNotSame(first, shown(captcha));

        // At today's limit of 500, even the right answer is refused and nothing is written.
        merge("Captcha_And_Earn", day(TODAY, 500));
        assertEquals("SUBMIT  - 0", text(captcha, R.id.cek_btn));
        submit(captcha, answer(captcha));
        assertEquals(LIMIT, ShadowToast.getTextOfLatestToast());
        assertEquals(10L, field("Points"));
        assertEquals(day(TODAY, 500), field("Captcha_And_Earn"));
        assertEquals(1, past().size());
    }

    /** Records the text drawn from char arrays, as the math captcha draws it. */
    @Implements(Canvas.class)
    public static class DrawnText extends ShadowLegacyCanvas {
        /**
         * Static, so it collects text from every canvas; the test clears it before each captcha.
         */
        static final StringBuilder TEXT = new StringBuilder();

        @Implementation
        @Override
        protected void drawText(char[] text, int index, int count, float x, float y, Paint paint) {
            // Only the char[] overload is recorded, so text drawn through other drawText forms is
            // not captured.
            TEXT.append(text, index, count);
        }
    }

    /** The captcha seeds its Random with the time: each one is made in a new millisecond. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    @Config(shadows = DrawnText.class)
    public void mathCaptchaAnswersTheSumItDraws() {
        for (MathOptions option : MathOptions.values()) {
            // PLUS_MINUS captchas are drawn 300 by 100, and the other options 240 by 80.
            int width = option == MathOptions.PLUS_MINUS ? 300 : 240;
            int height = option == MathOptions.PLUS_MINUS ? 100 : 80;
            Set<Character> operators = new HashSet<>();
            // Sixty captchas per option give each of its operators a chance to appear for the set
            // check below.
            for (int i = 0; i < 60; i++) {
                DrawnText.TEXT.setLength(0);
                MathOperationCaptchaHyosoka captcha = new MathOperationCaptchaHyosoka(width, height, option);
                assertEquals(width, captcha.image.getWidth());
                assertEquals(height, captcha.image.getHeight());
                String drawn = DrawnText.TEXT.toString();
                // The drawn text must be one digit from 1 to 9, an operator, then another such
                // digit.
                assertTrue(drawn, drawn.matches("[1-9][-+*][1-9]"));
                int a = drawn.charAt(0) - '0';
                int b = drawn.charAt(2) - '0';
                char operator = drawn.charAt(1);
                // Traced: "7-3" gives 4 and "2*5" gives 10; the answer must be that number as a
                // string.
                int result = operator == '+' ? a + b : operator == '-' ? a - b : a * b;
                // A subtraction is never drawn with a larger second digit.
                assertTrue(drawn, result >= 0);
                assertEquals(drawn, String.valueOf(result), captcha.answer);
                operators.add(operator);
                long now = System.currentTimeMillis();
                while (System.currentTimeMillis() == now) {
                    Thread.onSpinWait();
                }
            }
            // PLUS_MINUS must produce only + and -; every other option must produce all three
            // operators.
            assertEquals(option == MathOptions.PLUS_MINUS ? Set.of('+', '-') : Set.of('+', '-', '*'), operators);
        }
    }
}
