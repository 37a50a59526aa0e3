/*
 * Robolectric tests start MainActivity, the home screen, against seeded user, offer, video and
 * image data, then check what it shows and which screens or links it opens. seed writes that data,
 * row forces a list to lay out a given row, next takes the next intent the activity started, and
 * browserOnly narrows intent resolution to an http/https browser. Menu entries and home tiles are
 * expected to start nothing until idle() runs posted work. Row clicks start their intent at once.
 * The link tests call browserOnly partway through, so the same activity is checked first with
 * default resolution and then with only a browser installed.
 */
package com.torvofen.earnTreasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.database.FirebaseDatabase;
import com.torvofen.earnTreasure.Activities.MainActivity;
import com.torvofen.earnTreasure.HelperClass.DateUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Set;

/** The home screen, its navigation, refer & earn, links, notification extras and exit. */
public class HomeJobsTest extends AppTest {

    /** Scrolls a list to row i and lays it out at once (the home carousels' timers also scroll). */
    static View row(RecyclerView rv, int i) {
        // scrollToPosition only requests a scroll. The explicit measure and layout below make the
        // layout manager place row i now, so findViewByPosition can return its view.
        rv.scrollToPosition(i);
        // The EXACTLY specs reuse the list's current size, so the pass repositions the children
        // without resizing the list.
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        return rv.getLayoutManager().findViewByPosition(i);
    }

    /** Only a web browser is installed: intents nothing can handle fail as on a device. */
    static void browserOnly() {
        // With checkActivities on, startActivity throws ActivityNotFoundException for intents that
        // no registered activity resolves. Without it, Robolectric accepts every intent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The filter below covers only ACTION_VIEW with the DEFAULT category and the http and
        // https schemes. market: links and intents aimed at a shop app's package therefore find no
        // handler.
        ComponentName browser = new ComponentName("org.browser", "org.browser.Main");
        pm.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        pm.addIntentFilterForActivity(browser, filter);
    }

    /**
     * getNextStartedActivity removes the oldest unread started intent and returns it, or returns
     * null when none is queued. Each call consumes one intent.
     */
    static Intent next(MainActivity home) {
        return shadowOf(home).getNextStartedActivity();
    }

    /** A set-up user, five offers and videos (the newest offer an amazon link) and the tiles' images. */
    private String seed() {
        // Points 1250 and a Watch_And_Earn entry dated today with count 3. The home test later
        // expects 1250 and 5 on screen for these values.
        String uid = signIn("UserName", "Asha", "IsProfileSetup", true, "Points", 1250L,
                "Watch_And_Earn", map("Date", DateUtils.getTodayDateInYearMonthDayString(), "No_of_times", 3L));
        String[] offerLinks = {"shop.example/o1", "https://www.flipkart.com/f2", "https://shop.example/o3", "shop.example/o4", "www.amazon.in/deal"};
        for (int i = 1; i <= 5; i++) {
            // Item i gets Server_time i seconds, so o5 and v5 are the newest and o1 and v1 the
            // oldest.
            put("Offers/o" + i, "Server_time", new Date(i * 1000L), "Offer_link", offerLinks[i - 1], "Offer_Image_link", "https://img.invalid/o" + i);
            put("Videos/v" + i, "Server_time", new Date(i * 1000L), "videoName", "Video " + i, "video_link", "https://www.youtube.com/watch?v=id" + i);
        }
        // The tile images are written as one map under Images in the realtime database, keyed by
        // tile name.
        FirebaseDatabase.getInstance().getReference("Images").setValue(map("Captcha_And_Earn", "https://img.invalid/captcha",
                "Spin_And_Earn", "https://img.invalid/spin", "Watch_And_Earn", "https://img.invalid/watch", "ReferAndEarn", "https://img.invalid/refer"));
        return uid;
    }

    @Test
    public void homeShowsUserCategoriesNewestRowsAndTileImages() throws Exception {
        String uid = seed();
        // Snapshot of the live threads, so threads the activity starts can be found later by
        // difference.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        MainActivity home = controller.get();
        View header = ((NavigationView) home.findViewById(R.id.navigation)).getHeaderView(0);
        assertEquals("Asha", text(home, R.id.name_toolbar));
        assertEquals("Asha", text(header, R.id.name_nav_tv));
        // Points are shown with a leading space: 1250 becomes " 1250".
        assertEquals(" 1250", text(header, R.id.points_nav_tv));
        assertEquals(" 1250", text(home, R.id.balance_text));
        // With today's date and count 3 stored, the watch tile reads 5.
        assertEquals("5", text(home, R.id.watch_earn_tv));
        // This write happens while the screen is open, and no idle() follows it, so the views must
        // follow the document live. With a past date, the tile shows the stored count 8 unchanged.
        put("Users/" + uid, "UserName", "Asha", "Points", 1300L, "Watch_And_Earn", map("Date", "2000-01-01", "No_of_times", 8L));
        assertEquals(" 1300", text(home, R.id.balance_text));
        assertEquals(" 1300", text(header, R.id.points_nav_tv));
        assertEquals("8", text(home, R.id.watch_earn_tv));

        RecyclerView categories = home.findViewById(R.id.category_rv);
        String[] names = new String[6];
        // Each position is scrolled in and laid out first, because a list only holds views for
        // rows it has laid out.
        for (int i = 0; i < 6; i++) names[i] = text(row(categories, i), R.id.category_name);
        assertEquals(6, categories.getAdapter().getItemCount());
        assertEquals(Arrays.asList(home.getResources().getStringArray(R.array.categories_Name)), Arrays.asList(names));

        RecyclerView offers = home.findViewById(R.id.offers_rv_main), videos = home.findViewById(R.id.videos_rv_main);
        // Five offers and five videos are seeded, but each home list holds four.
        assertEquals(4, offers.getAdapter().getItemCount());
        assertEquals(4, videos.getAdapter().getItemCount());
        for (int i = 0; i < 4; i++) {
            // Row i holds item 5 - i: row 0 is o5, the newest at 5000 ms, and row 3 is o2. The
            // oldest, o1, is left out.
            assertEquals("https://img.invalid/o" + (5 - i), glideModel(row(offers, i).findViewById(R.id.offer_image_iv)));
            assertEquals("Video " + (5 - i), text(row(videos, i), R.id.video_name_cv));
        }

        assertEquals("https://img.invalid/captcha", glideModel(home.findViewById(R.id.CaptchaAndEarnIv)));
        assertEquals("https://img.invalid/spin", glideModel(home.findViewById(R.id.spinAndEarnIv)));
        assertEquals("https://img.invalid/watch", glideModel(home.findViewById(R.id.watch_earn_iv)));
        assertEquals("https://img.invalid/refer", glideModel(home.findViewById(R.id.refer_and_earn_iv)));

        // The carousels' two timers end with the screen.
        List<Thread> timers = new ArrayList<>(Thread.getAllStackTraces().keySet());
        // Only threads born during setup remain; the filter below keeps those with
        // java.util.Timer's default "Timer-" name prefix.
        timers.removeAll(before);
        timers.removeIf(thread -> !thread.getName().startsWith("Timer-"));
        assertEquals(2, timers.size());
        // The full pause, stop, destroy sequence runs the activity's teardown, which must end both
        // timer threads.
        controller.pause().stop().destroy();
        for (Thread timer : timers) {
            // The join is bounded at 2 s, so a timer left running fails the assertion instead of
            // hanging the test.
            timer.join(2000);
            assertFalse(timer.isAlive());
        }
    }

    @Test
    public void homeClosesWithoutSignInOrUserDocumentAndAsksForInternet() {
        // Before any signIn in this test, create alone already leaves the activity finishing.
        assertTrue(Robolectric.buildActivity(MainActivity.class).create().get().isFinishing());

        // Signed in with no user fields. The screen then finishes with a toast whose text starts
        // with a space.
        signIn();
        assertTrue(start(MainActivity.class, null).isFinishing());
        assertEquals(" Sorry Unable to fetch data", ShadowToast.getTextOfLatestToast());

        signIn("UserName", "Asha");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, starting the screen shows the "Internet Not Available" dialog.
        // Its positive button finishes the activity once idle() runs.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity home = start(MainActivity.class, null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Internet Not Available", text(dialog.getWindow().getDecorView(), R.id.alertTitle));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void everyEntryOpensItsScreenAfterTheInterstitial() {
        seed();
        final MainActivity home = start(MainActivity.class, null);
        final NavigationView nav = home.findViewById(R.id.navigation);
        Object[][] items = {{R.id.spinAndEarn, "SpinAndEarn"}, {R.id.CaptchaAndEarn, "CaptaSolveActivity"},
                {R.id.videos, "VideoListActivity"}, {R.id.offers, "OffersListActicity"}, {R.id.my_profile, "ProfileActivity"},
                {R.id.my_balance, "ProfileActivity"}, {R.id.withdraw_history, "PastTransactionActivity"}};
        for (Object[] item : items) {
            // Clicks are checked twice: nothing may be started before idle(), which also shows the
            // previous entry's intent was consumed. After idle(), the expected screen must follow.
            nav.getMenu().performIdentifierAction((Integer) item[0], 0);
            assertNull(next(home));
            idle();
            // Screens are matched by simple class name, exactly as spelled in the table.
            assertEquals(item[1], nextScreen(home));
        }
        // Each section's first title child and its open-all view lead to the same list.
        ViewGroup offersTitle = (ViewGroup) home.findViewById(R.id.openAllOffers).getParent();
        ViewGroup videosTitle = (ViewGroup) home.findViewById(R.id.openAllVideos).getParent();
        Object[][] views = {{home.findViewById(R.id.spinAndEarnIv), "SpinAndEarn"}, {home.findViewById(R.id.CaptchaAndEarnIv), "CaptaSolveActivity"},
                {offersTitle.getChildAt(0), "OffersListActicity"}, {home.findViewById(R.id.openAllOffers), "OffersListActicity"},
                {videosTitle.getChildAt(0), "VideoListActivity"}, {home.findViewById(R.id.openAllVideos), "VideoListActivity"},
                {home.findViewById(R.id.balance_card), "ProfileActivity"}, {nav.getHeaderView(0).findViewById(R.id.profile_image_nav), "ProfileActivity"}};
        for (Object[] view : views) {
            ((View) view[0]).performClick();
            assertNull(next(home));
            idle();
            assertEquals(view[1], nextScreen(home));
        }

        // Rate and update first open the market: URI. Privacy policy opens a fixed https page.
        String market = "market://details?id=com.torvofen.earnTreasure";
        String web = "https://play.google.com/store/apps/details?id=com.torvofen.earnTreasure";
        nav.getMenu().performIdentifierAction(R.id.rate, 0);
        assertEquals(market, next(home).getDataString());
        nav.getMenu().performIdentifierAction(R.id.update, 0);
        assertEquals(market, next(home).getDataString());
        nav.getMenu().performIdentifierAction(R.id.privacyPolicy, 0);
        assertEquals("https://policy.example/home", next(home).getDataString());
        // Once market: has no handler, rate and update are expected to open the https Play Store
        // URL instead.
        browserOnly();
        nav.getMenu().performIdentifierAction(R.id.rate, 0);
        assertEquals(web, next(home).getDataString());
        nav.getMenu().performIdentifierAction(R.id.update, 0);
        assertEquals(web, next(home).getDataString());
    }

    @Test
    public void referSharesTheLinkWithTheUsersUid() {
        String uid = seed();
        MainActivity home = start(MainActivity.class, null);
        home.findViewById(R.id.refer_and_earn_iv).performClick();
        // The share intent appears only after idle(). Its text must hold the referral link with
        // the user's uid followed by "/".
        idle();
        Intent share = next(home);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://www.example.com/id?" + uid + "/"));
    }

    @Test
    public void homeRowsOpenLinksInShopAppsOrBrowser() {
        seed();
        MainActivity home = start(MainActivity.class, null);
        RecyclerView offers = home.findViewById(R.id.offers_rv_main);
        String[][] expected = {{"http://www.amazon.in/deal", "in.amazon.mShop.android.shopping"}, {"http://shop.example/o4", null},
                {"https://shop.example/o3", null}, {"https://www.flipkart.com/f2", "com.flipkart.android"}};
        for (int i = 0; i < 4; i++) {
            row(offers, i).performClick();
            Intent link = next(home);
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals(expected[i][0], link.getDataString());
            assertEquals(expected[i][1], link.getPackage());
        }
        // Video row 1 is v4, so its image opens v4's YouTube link.
        row(home.findViewById(R.id.videos_rv_main), 1).findViewById(R.id.video_image_cv).performClick();
        assertEquals("https://www.youtube.com/watch?v=id4", next(home).getDataString());

        // With only a browser, the amazon app package cannot resolve, so the same row's intent
        // must arrive with no package.
        browserOnly();
        row(offers, 0).performClick();
        Intent link = next(home);
        assertEquals("http://www.amazon.in/deal", link.getDataString());
        assertNull(link.getPackage());
    }

    @Test
    public void notificationExtrasOpenTheUrlOrTheScreen() {
        signIn("UserName", "Asha");
        // A "url" extra makes the screen open that address with ACTION_VIEW on start.
        Intent withUrl = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("url", "https://news.example/1");
        Intent opened = next(start(MainActivity.class, withUrl));
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://news.example/1", opened.getDataString());
        // Each "Screen" extra value opens the screen named beside it.
        String[][] screens = {{"Spin_And_Earn", "SpinAndEarn"}, {"Captcha_And_Earn", "CaptaSolveActivity"},
                {"Offers", "OffersListActicity"}, {"Videos", "VideoListActivity"}};
        for (String[] screen : screens) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("Screen", screen[0]);
            assertEquals(screen[1], nextScreen(start(MainActivity.class, intent)));
        }
    }

    @Test
    public void backAsksToConfirmExit() {
        signIn("UserName", "Asha");
        MainActivity home = start(MainActivity.class, null);
        // The first back press only shows "Confirm Exit". The negative button keeps the screen
        // open, a second back press shows the dialog again, and its positive button finishes the
        // activity.
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Confirm Exit", text(dialog.getWindow().getDecorView(), R.id.alertTitle));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(home.isFinishing());
    }
}
