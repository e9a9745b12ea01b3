/*
 * Robolectric tests of the game activity and the plugin behind it, read through the Android log.
 * UnitySendMessage calls appear under the tag "Unity" and analytics tracks under "TDAnalytics",
 * and logs(tag) turns a tag's messages into a list to compare. launch grants the plugin's
 * permissions, sets up the activity and idles the main looper so the posted ad loads answer.
 * AdManagerTest reuses launch and logs. Anything produced by a posted callback is checked only
 * after idling or advancing the main looper.
 */
package com.lu.plugin.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lu.plugin.LUPlugin;
import com.lu.plugin.mgr.AdManager;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    /** Launches the game with its permissions granted and answers the first ad loads. */
    public static ActivityController<GameActivity> launch() {
        // Granting these first means the activity makes no permission request, as the first test
        // checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LUPlugin.getPermissions());
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        // Runs the posted load answers, so load success events are logged before launch returns.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    public static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static ViewGroup content(GameActivity activity) {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void launchRequestsPermissionsAndItsResultStartsPlugin() {
        // Without grants, the activity requests permissions with code 1024 and starts nothing, so
        // Unity's log stays empty.
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        ViewGroup unity = (ViewGroup) content(activity).getChildAt(0);
        assertTrue(unity.getChildAt(0) instanceof ImageView);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1024, request.requestCode);
        assertTrue(logs("Unity").isEmpty());

        // Both permissions denied still starts the plugin.
        activity.onRequestPermissionsResult(1024, request.requestedPermissions,
            new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        // Both load starts come before either success, because the loaders answer through messages
        // posted to the main looper.
        assertEquals(List.of("AdManager.OnAdLoadStart Video", "AdManager.OnAdLoadStart Native",
            "AdManager.OnAdLoadSuccess Video", "AdManager.OnAdLoadSuccess Native"), logs("Unity"));

        ShadowLog.clear();
        GameActivity granted = launch().get();
        assertNull(shadowOf(granted).getLastRequestedPermission());
        assertTrue(logs("Unity").contains("AdManager.OnAdLoadSuccess Native"));
    }

    @Test
    public void hideLoadingViewShowsSplashOnlyAfterTheFirstGame() throws InterruptedException {
        GameActivity first = launch().get();
        ViewGroup unity = (ViewGroup) content(first).getChildAt(0);
        // On the first game, hideLoadingView empties the Unity view at once and schedules no
        // splash.
        first.hideLoadingView();
        assertEquals(0, unity.getChildCount());

        // Saved preferences persist across launches within one test, so this second launch is not
        // the first game.
        launch().get().hideLoadingView();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logs("Unity").stream().noneMatch(msg -> msg.startsWith("AdManager.OnAdShow")));
        // The splash is not shown on the first idle; it appears only after this real-time wait and
        // a second idle.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        // One show: the first game's hideLoadingView scheduled none.
        assertEquals(1, Collections.frequency(logs("Unity"), "AdManager.OnAdShow Native"));
        // One analytics event in total, with an empty situation because no video was shown.
        assertEquals(List.of("ad_show {\"ad_type\":\"Native\",\"situation\":\"\"}"), logs("TDAnalytics"));
    }

    @Test
    public void rewardedVideoPlaysThroughAndLoadsTheNext() {
        launch();
        ShadowLog.clear();
        // The ad here plays through within the call. The next load starts in that same call, and
        // both analytics events carry "revive".
        AdManager.showVideo("revive");
        assertEquals(List.of("AdManager.OnAdShow Video", "AdManager.OnAdClose Video",
            "AdManager.OnAdShowEnd Video", "AdManager.OnAdLoadStart Video"), logs("Unity"));
        assertEquals(List.of("ad_show {\"ad_type\":\"Video\",\"situation\":\"revive\"}",
            "ad_show_end {\"ad_type\":\"Video\",\"situation\":\"revive\"}"), logs("TDAnalytics"));

        // The next ad is not loaded yet: the show toasts and loads instead.
        AdManager.showVideo("revive");
        assertEquals("广告尚未加载，请稍后再试！", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        // The second success comes from the load started by the failed show.
        assertEquals(2, Collections.frequency(logs("Unity"), "AdManager.OnAdLoadSuccess Video"));
    }

    @Test
    public void nativeClickReleasesTheAdAndShowsNothingUntilEnabled() {
        GameActivity activity = launch().get();
        // Child 0 is the Unity view and child 1 the ad container.
        ViewGroup container = (ViewGroup) content(activity).getChildAt(1);
        AdManager.showSplash();
        // A click removes the ad view and relays the click. The ad_click event is the second
        // analytics entry, after ad_show.
        container.getChildAt(0).performClick();
        assertEquals(0, container.getChildCount());
        assertTrue(logs("Unity").contains("AdManager.OnAdClick Native"));
        assertEquals("ad_click {\"ad_type\":\"Native\",\"situation\":\"\"}", logs("TDAnalytics").get(1));

        shadowOf(Looper.getMainLooper()).idle();
        // Right after the click, the native unit is still inside its disable window, so nothing is
        // shown.
        AdManager.showSplash();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, container.getChildCount());
        // 10 s matches AdUnitBase's default mReloadInterval of 10000 ms, after which enable
        // returns true and the show adds one view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        AdManager.showSplash();
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void loginAndBannerShowReachUnity() {
        GameActivity activity = launch().get();
        activity.onLogin(0, "abc");
        activity.onAdShow("Banner");
        // The login reaches Unity as JSON with type and id. A banner show produces no analytics
        // event, unlike the video and native shows above.
        assertTrue(logs("Unity").containsAll(List.of("PlatformManager.OnLogin {\"type\":0,\"id\":\"abc\"}", "AdManager.OnAdShow Banner")));
        assertTrue(logs("TDAnalytics").isEmpty());
    }

    @Test
    public void startVibratorPlaysThePattern() {
        GameActivity activity = launch().get();
        long[] pattern = {0, 200, 100, 200};
        // A repeat of -1 means the pattern plays once, per the Android Vibrator API.
        activity.StartVibrator(pattern, -1);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertArrayEquals(pattern, shadowOf(vibrator).getPattern());
        assertEquals(-1, shadowOf(vibrator).getRepeat());
    }

    @Test
    public void oaidIsStoredAndLoggedOnlyWithASupplier() {
        GameActivity activity = launch().get();
        SharedPreferences store = activity.getSharedPreferences("LocalStore", Context.MODE_PRIVATE);
        // With no ANDROID_ID set, nothing is logged under "OAID" or stored.
        assertTrue(logs("OAID").isEmpty());
        assertFalse(store.contains("OAID"));

        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        launch();
        // Once an ANDROID_ID exists, the next launch logs it under "OAID" and saves it under the
        // key "OAID".
        assertEquals(List.of("a1b2c3"), logs("OAID"));
        assertEquals("a1b2c3", store.getString("OAID", null));
    }

    @Test
    public void destroyReleasesTheNativeAd() {
        ActivityController<GameActivity> controller = launch();
        ViewGroup container = (ViewGroup) content(controller.get()).getChildAt(1);
        AdManager.showSplash();
        assertEquals(1, container.getChildCount());
        // Destroying the activity releases the native ad, which removes its view from the
        // container.
        controller.destroy();
        assertEquals(0, container.getChildCount());
    }
}
