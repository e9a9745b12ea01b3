/*
 * Drives the ads that AdManager holds directly, using GameActivityTest's launch and logs, and
 * checks what reaches Unity's log after each event.
 */
package com.lu.plugin.mgr;

import static com.lu.plugin.activity.GameActivityTest.launch;
import static com.lu.plugin.activity.GameActivityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lu.channel.mi.ad.VideoAd;
import com.lu.common.ad.AdUnit;
import com.lu.plugin.activity.GameActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Test
    public void skipBeforeTheRewardSendsNoShowEnd() {
        launch();
        ShadowLog.clear();
        // A skip before any reward sends neither show end nor close; only the next load starts.
        AdManager.sVideoAd.onAdVideoSkipped(null);
        assertEquals(List.of("AdManager.OnAdLoadStart Video"), logs("Unity"));
    }

    @Test
    public void nativeDismissReachesUnity() {
        launch();
        ShadowLog.clear();
        // A dismissal is relayed as a close, followed at once by the next load.
        AdManager.sNativeAd.onAdDismissed();
        assertEquals(List.of("AdManager.OnAdClose Native", "AdManager.OnAdLoadStart Native"), logs("Unity"));
    }

    @Test
    public void loadErrorReachesUnityAndReloadsAfterTheInterval() {
        GameActivity activity = launch().get();
        ShadowLog.clear();
        // An empty ad id makes the loader answer with an error. Building the VideoAd alone starts
        // its load.
        new VideoAd(activity, new AdUnit(""), AdManager.sListener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("AdManager.OnAdLoadStart Video", "AdManager.OnAdLoadFailed Video"), logs("Unity"));
        // At 4999 ms no reload has run yet; one more millisecond brings it. The video therefore
        // reloads after 5000 ms, not AdUnitBase's default of 10000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999));
        assertEquals(2, logs("Unity").size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("AdManager.OnAdLoadStart Video", logs("Unity").get(2));
    }
}
