/*
 * Tests the content screens: the paged offer and video lists, category rows on the home screen and
 * their sub-list, the about screen opened from the drawer, and the location permission helper.
 * Each test seeds Firestore documents through the base class, starts an activity, then reads rows,
 * Glide models, toasts and started intents. The offer and video tests share pagesOfSeven, passing
 * one function that turns a row view into a comparable value and one that gives the expected value
 * for document number i.
 */
package com.torvofen.earnTreasure;

import static com.torvofen.earnTreasure.HomeJobsTest.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.torvofen.earnTreasure.Activities.AboutUsActivity;
import com.torvofen.earnTreasure.Activities.MainActivity;
import com.torvofen.earnTreasure.Activities.OffersListActicity;
import com.torvofen.earnTreasure.Activities.SubCategorylistActivity;
import com.torvofen.earnTreasure.Activities.VideoListActivity;
import com.torvofen.earnTreasure.HelperClass.CheckPermission;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.function.Function;
import java.util.function.IntFunction;

/** All offers, all videos, category offers, about us, location permission. */
public class ContentJobsTest extends AppTest {

    /**
     * Scrolls a list of 16 documents to its end as a user does: 7 a page newest first, the loading
     * row last while more may follow, the next 7 after the last shown, and no more after the short page.
     */
    static void pagesOfSeven(RecyclerView rv, Function<View, Object> shown, IntFunction<Object> doc) {
        // Document i has a Server_time of i seconds, so newest first means document 16 is in row 0
        // and document 1 is in row 15.
        RecyclerView.LayoutManager rows = rv.getLayoutManager();
        assertEquals(doc.apply(16), shown.apply(rows.findViewByPosition(0)));
        // The counts are seven documents plus the loading row (8), then fourteen plus the loading
        // row (15).
        for (int count : new int[] {8, 15}) {
            assertEquals(count, rv.getAdapter().getItemCount());
            rv.scrollBy(0, 100000);
            // Before the looper runs, the last row is still the loading row; idle() then lets the
            // next page's query complete and replace it.
            assertTrue(rows.findViewByPosition(count - 1) instanceof ProgressBar);
            idle();
            // Traced: with count 8, rows 0 to 6 hold documents 16 to 10, so row 7 now shows
            // document 17 - 8 = 9; with count 15, row 14 shows document 2.
            assertEquals(doc.apply(17 - count), shown.apply(rows.findViewByPosition(count - 1)));
        }
        // The third page holds only documents 2 and 1, fewer than seven, so no loading row is
        // added: 14 + 2 = 16 rows.
        assertEquals(16, rv.getAdapter().getItemCount());
        // Scrolling past the short page must not start another load, so the count stays at 16.
        rv.scrollBy(0, 100000);
        idle();
        assertEquals(16, rv.getAdapter().getItemCount());
        assertEquals(doc.apply(1), shown.apply(rows.findViewByPosition(15)));
    }

    @Test
    public void allOffersPageNewestFirstAndOpenLinks() {
        for (int i = 1; i <= 16; i++) {
            put("Offers/o" + i, "Server_time", new Date(i * 1000L), "Offer_link", "shop.example/o" + i, "Offer_Image_link", "https://img.invalid/o" + i);
        }
        OffersListActicity list = start(OffersListActicity.class, null);
        RecyclerView rv = list.findViewById(R.id.offers_list);
        pagesOfSeven(rv, v -> glideModel(v.findViewById(R.id.offer_image_iv)), i -> "https://img.invalid/o" + i);
        // Row 15 is the oldest document, o1.
        rv.getLayoutManager().findViewByPosition(15).performClick();
        Intent link = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://shop.example/o1", link.getDataString());
    }

    @Test
    public void allVideosPageNewestFirstWithThumbnailsAndOpenLinks() {
        for (int i = 1; i <= 16; i++) {
            put("Videos/v" + i, "Server_time", new Date(i * 1000L), "videoName", "Video " + i,
                    "video_link", i == 1 ? "youtu.be/id1" : "https://www.youtube.com/watch?v=id" + i);
        }
        VideoListActivity list = start(VideoListActivity.class, null);
        RecyclerView rv = list.findViewById(R.id.video_list);
        pagesOfSeven(rv, v -> text(v, R.id.video_name_cv) + " " + glideModel(v.findViewById(R.id.video_image_cv)),
                i -> "Video " + i + " https://img.youtube.com/vi/id" + i + "/0.jpg");
        rv.getLayoutManager().findViewByPosition(15).findViewById(R.id.video_image_cv).performClick();
        assertEquals("http://youtu.be/id1", shadowOf(list).getNextStartedActivity().getDataString());
        rv.getLayoutManager().findViewByPosition(14).findViewById(R.id.video_image_cv).performClick();
        assertEquals("https://www.youtube.com/watch?v=id2", shadowOf(list).getNextStartedActivity().getDataString());
    }

    @Test
    public void categoryTapListsThatCategorysRowsAndOpensLinks() {
        signIn("UserName", "Asha");
        put("Categories/c1", "categoryId", "MenFashion", "categoryName", "Shirts", "Offer_link", "shirts.example");
        put("Categories/c2", "categoryId", "Electronics", "categoryName", "Phones", "Offer_link", "https://phones.example");
        put("Categories/c3", "categoryId", "MenFashion", "categoryName", "Shoes", "Offer_link", "https://shoes.example");
        MainActivity home = start(MainActivity.class, null);
        // The test expects a tap on the home list's row at index 1 to pass categoryId "MenFashion"
        // to the sub-category screen.
        row(home.findViewById(R.id.category_rv), 1).performClick();
        idle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SubCategorylistActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("MenFashion", intent.getStringExtra("categoryId"));

        SubCategorylistActivity list = start(SubCategorylistActivity.class, intent);
        RecyclerView rv = list.findViewById(R.id.sub_category_rv);
        // Only c1 and c3 share that categoryId. The Electronics document c2 must not be listed,
        // and the two rows keep the order Shirts, Shoes.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertArrayEquals(new String[] {"Shirts", "Shoes"}, new String[] {text(row(rv, 0), R.id.subCategory_name), text(row(rv, 1), R.id.subCategory_name)});
        row(rv, 0).performClick();
        assertEquals("http://shirts.example", shadowOf(list).getNextStartedActivity().getDataString());
        row(rv, 1).performClick();
        assertEquals("https://shoes.example", shadowOf(list).getNextStartedActivity().getDataString());
    }

    @Test
    public void aboutUsOpensFromTheDrawerAndShowsItsText() {
        signIn("UserName", "Asha");
        MainActivity home = start(MainActivity.class, null);
        ((NavigationView) home.findViewById(R.id.navigation)).getMenu().performIdentifierAction(R.id.aboutUs, 0);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), intent.getComponent().getClassName());
        AboutUsActivity about = start(AboutUsActivity.class, intent);
        assertEquals(about.getString(R.string.about_us), text(about, R.id.about_us_tv));
        assertTrue(text(about, R.id.about_us_tv).startsWith("EarnTreasure lets you earn points"));
    }

    @Test
    public void locationPermissionIsCheckedThenRequestedOrExplained() {
        Activity screen = start(AboutUsActivity.class, null);
        String fine = Manifest.permission.ACCESS_FINE_LOCATION;
        // Nothing has been granted yet, so the check is false and the request below goes out with
        // the caller's request code, 7.
        assertFalse(CheckPermission.checkPermission(screen));
        CheckPermission.requestPermission(screen, 7);
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(new String[] {fine}, request.requestedPermissions);
        assertEquals(7, request.requestCode);

        // With the rationale flag set, the request still asks for fine location only, and the
        // latest toast shows the explanation.
        shadowOf(screen.getPackageManager()).setShouldShowRequestPermissionRationale(fine, true);
        Activity other = start(AboutUsActivity.class, null);
        CheckPermission.requestPermission(other, 7);
        assertArrayEquals(new String[] {fine}, shadowOf(other).getLastRequestedPermission().requestedPermissions);
        assertEquals("GPS permission allows us to access location data.", ShadowToast.getTextOfLatestToast());

        // The grant is made on the application, and the check then passes for the first screen
        // too.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(fine);
        assertTrue(CheckPermission.checkPermission(screen));
    }
}
