/*
 * Robolectric tests that start the game from its manifest launcher entry, drive it with
 * native-bridge messages and check the log lines written by the ad, Chartboost and app-events
 * classes, and the intents the activity starts. The bridge posts each message to the main looper,
 * so send idles the looper before anything is asserted. logs and count read the captured log in
 * the order it was written. QuitDialogTest reuses launch, send and count.
 */
package com.game.pet.line;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.easyndk.classes.AndroidNDKHelper;
import com.google.android.gms.ads.AdView;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /** Starts the activity that the manifest's launcher entry names, as a phone does. */
    @SuppressWarnings("unchecked")
    static ActivityController<AppActivity> launch() throws Exception {
        // Null when no activity in this package answers MAIN with LAUNCHER, which would make the
        // next line throw a NullPointerException.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.game.pet.line");
        // Loading the class named by the manifest makes the test follow the real launcher entry;
        // if that entry names anything but AppActivity, the later assignment from get() throws
        // ClassCastException.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        // setup takes the activity through create, start, post-create, resume and visible; the
        // first test expects the ads' posted load callbacks to have run by the time it returns.
        return (ActivityController<AppActivity>) Robolectric.buildActivity(type, launcher).setup();
    }

    /** The game's native side sends a message through the NDK bridge. */
    static void send(String method, String params) {
        AndroidNDKHelper.receiveCppMessage(method, params);
        // Runs the posted call and anything it posts in turn, such as a Chartboost cache request.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    static long count(String tag, String msg) {
        return logs(tag).stream().filter(msg::equals).count();
    }

    @Test
    public void startShowsAdsAndLifecycleReachesThem() throws Exception {
        ActivityController<AppActivity> controller = launch();
        AppActivity activity = controller.get();
        FrameLayout content = activity.findViewById(android.R.id.content);
        // The banner is expected as the last child of content, laid over the game's view.
        AdView banner = (AdView) content.getChildAt(content.getChildCount() - 1);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        // The exact order is asserted: the first interstitial loads and is shown, the banner
        // loads, then a second interstitial loads, so reordering these calls breaks the test.
        assertEquals(Arrays.asList("interstitial loaded", "interstitial shown", "banner loaded", "interstitial loaded"), logs("Ads"));
        assertTrue(logs("Chartboost").containsAll(Arrays.asList("session started for YOUR_CHARTBOOST_APP_ID",
                "INTERSTITIAL 'Default' CACHED", "started with AppActivity")));
        // The banner's enabled state is what this test watches: it is expected to drop on stop and
        // to come back on restart.
        assertTrue(banner.isEnabled());

        controller.pause().stop();
        // The app events logger answers each activateApp and deactivateApp with a line.
        List<String> events = logs("com.facebook.appevents.AppEventsLogger");
        assertEquals(1, events.stream().filter(m -> m.startsWith("activateApp")).count());
        assertEquals(1, events.stream().filter(m -> m.startsWith("deactivateApp")).count());
        assertFalse(banner.isEnabled());
        assertEquals(1, count("Chartboost", "stopped with AppActivity"));
        controller.restart().resume();
        assertTrue(banner.isEnabled());
        controller.pause().stop().destroy();
        assertEquals(1, count("Ads", "banner destroyed"));
        assertEquals(1, count("Chartboost", "destroyed with AppActivity"));
    }

    @Test
    public void loadInterstitialShowsOnlyACachedOneAndCachesTheNext() throws Exception {
        AppActivity activity = launch().get();
        // The second call comes before the next interstitial is cached, so it shows nothing.
        AndroidNDKHelper.receiveCppMessage("LoadInterstitial", "{}");
        send("LoadInterstitial", "{}");
        assertEquals(1, count("Chartboost", "interstitial shown"));

        // Taken as a baseline, since launch and the first show have already cached interstitials.
        long cached = count("Chartboost", "INTERSTITIAL 'Default' CACHED");
        send("LoadInterstitial", "{}");
        // Chartboost's back handling closes the interstitial on screen and calls its close and
        // dismiss callbacks.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The dismissed interstitial and the call each cache the next one.
        assertEquals(cached + 2, count("Chartboost", "INTERSTITIAL 'Default' CACHED"));
        assertEquals(2, count("Chartboost", "interstitial shown"));
    }

    @Test
    public void loadInterstitialAdmobAlternates() throws Exception {
        launch();
        // Drops the launch's log lines, whose interstitial shown would otherwise be counted.
        ShadowLog.clear();
        send("LoadInterstitialAdmob", "{}");
        // Either network may go first; only the total is checked here.
        assertEquals(1, count("Chartboost", "interstitial shown") + count("Ads", "interstitial shown"));
        send("LoadInterstitialAdmob", "{}");
        assertEquals(1, count("Chartboost", "interstitial shown"));
        assertEquals(1, count("Ads", "interstitial shown"));
    }

    @Test
    public void scoreReachesTheLeaderboardOnlyWhenSignedIn() throws Exception {
        AppActivity activity = launch().get();
        // Sent before sign-in; the leaderboard keeps the maximum, so had 90 been submitted the
        // extra would read 90, not 70.
        AppActivity.sendToAndroidWidthHeight(90);
        activity.beginUserInitiatedSignIn();
        AppActivity.sendToAndroidWidthHeight(70);
        send("showMoreGames", "{}");
        Intent board = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("YOUR_LEADERBOARD_ID", board.getStringExtra("leaderboardId"));
        assertEquals(70L, board.getLongExtra("bestScore", 0));
    }

    @Test
    public void showMoreGamesSignsInFirstThenOpensTheLeaderboard() throws Exception {
        AppActivity activity = launch().get();
        send("showMoreGames", "{}");
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertTrue(activity.isSignedIn());
        send("showMoreGames", "{}");
        // The leaderboard is started for a result with request code 2.
        assertEquals(2, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void openRatePageFallsBackToHttpWithoutAStore() throws Exception {
        AppActivity activity = launch().get();
        send("openRatePage", "{}");
        // With activity checks off, Robolectric records the market intent even though no store app
        // is installed.
        assertEquals("market://details?id=com.game.pet.line", shadowOf(activity).getNextStartedActivity().getDataString());

        String http = "http://play.google.com/store/apps/details?id=com.game.pet.line";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(http)), browser);
        // From here an intent that nothing resolves fails to start, so the market link fails and
        // only the http link, which the registered browser answers, can open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        send("openRatePage", "{}");
        assertEquals(http, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void backOnlyClosesAnInterstitialAndEndMeOpensTheQuitScreen() throws Exception {
        AppActivity activity = launch().get();
        send("LoadInterstitial", "{}");
        // With an interstitial on screen, endMe closes it instead of quitting.
        send("endMe", "{}");
        assertEquals(1, count("Chartboost", "interstitial closed"));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // Back with nothing on screen neither finishes the game nor starts a screen.
        assertNull(shadowOf(activity).getNextStartedActivity());

        send("endMe", "{}");
        assertEquals(quitdialog.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
