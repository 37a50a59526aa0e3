/*
 * Tests launch the app the way the system does: they resolve the manifest's launcher intent, start
 * it, and then start the activity that launcher asked for. Each test checks the screen it lands
 * on, and for links, the FriendId extra handed on. An optional Uri becomes the launcher intent's
 * data, as a tapped link would.
 */
package com.torvofen.earnTreasure;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The manifest's launcher routes the user. README's start command runs the first test.
 */
public class StartTest extends AppTest {

    /** Starts the launcher activity as the system does, then the screen it opens. */
    private Activity launch(Uri link) throws Exception {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        // getLaunchIntentForPackage resolves the MAIN/LAUNCHER activity declared in the manifest.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        launcher.setData(link);
        Activity start = start(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher);
        Intent next = shadowOf(start).getNextStartedActivity();
        // Only the launcher's first started intent is followed, and the landed activity receives
        // that intent.
        Activity landed = start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        System.out.println("Landed on " + landed.getClass().getSimpleName());
        return landed;
    }

    @Test
    public void newUserLandsOnRegister() throws Exception {
        assertEquals("RegisterActivity", launch(null).getClass().getSimpleName());
    }

    @Test
    public void setUpUserLandsOnMain() throws Exception {
        signIn("UserName", "Asha", "IsProfileSetup", true);
        assertEquals("MainActivity", launch(null).getClass().getSimpleName());
    }

    @Test
    public void referralLinkHandsOnFriendId() throws Exception {
        // The text between "id?" and the closing "/" of the inner link, here friend42, must arrive
        // as FriendId.
        Activity landed = launch(Uri.parse("https://links.example/?link=https://www.example.com/id?friend42/&apn=com.torvofen.earnTreasure"));
        assertEquals("friend42", landed.getIntent().getStringExtra("FriendId"));
        // Links with no id, or with an empty one, still land on registration, without a FriendId.
        for (String cutOff : new String[] {"https://www.example.com/id?", "https://www.example.com/id?/"}) {
            landed = launch(Uri.parse(cutOff));
            assertEquals("RegisterActivity", landed.getClass().getSimpleName());
            assertEquals(null, landed.getIntent().getStringExtra("FriendId"));
        }
    }
}
