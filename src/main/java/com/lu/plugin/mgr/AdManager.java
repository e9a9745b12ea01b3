/*
 * init wraps the game's ILUListener in one IAdListener that both ads share. It renames each event
 * on the way: onAdLoad becomes onAdLoadStart, onAdReady becomes onAdLoadSuccess, and onAdFailed
 * becomes onAdLoadFailed after logging its message. showVideo stores the caller's situation in the
 * public field before showing. showSplash leaves the field unchanged, so it holds the last video's
 * situation, or an empty string if no video was shown.
 */
package com.lu.plugin.mgr;

import android.app.Activity;
import android.util.Log;

import com.lu.channel.mi.ad.NativeTemplateAd;
import com.lu.channel.mi.ad.VideoAd;
import com.lu.common.ad.AdUnit;
import com.lu.common.listener.IAdListener;
import com.lu.common.listener.ILUListener;

/**
 * Owns the rewarded video and the full-screen native template ad, which is the splash, and hands
 * their events to the game. Before init, showVideo and showSplash do nothing.
 */
public class AdManager {

    private static final String TAG = "AdManager";
    // Placeholders for the ad platform's position ids.
    private static final String VIDEO_ID = "mi_video_position_id";
    private static final String NATIVE_ID = "mi_native_position_id";

    /**
     * Starts empty, which is why native ad events in the tests report an empty situation.
     */
    public static String situation = "";

    static IAdListener sListener;
    static VideoAd sVideoAd;
    static NativeTemplateAd sNativeAd;

    public static void init(Activity activity, ILUListener luListener) {
        sListener = new IAdListener() {
            @Override
            public void onAdLoad(String type) {
                luListener.onAdLoadStart(type);
            }

            @Override
            public void onAdReady(String type) {
                luListener.onAdLoadSuccess(type);
            }

            @Override
            public void onAdFailed(String type, String msg) {
                Log.e(TAG, type + " failed: " + msg);
                // Only the type reaches the game; the failure message goes to the log alone.
                luListener.onAdLoadFailed(type);
            }

            @Override
            public void onAdShow(String type) {
                luListener.onAdShow(type);
            }

            @Override
            public void onAdShowEnd(String type) {
                luListener.onAdShowEnd(type);
            }

            @Override
            public void onAdClose(String type) {
                luListener.onAdClose(type);
            }

            @Override
            public void onAdClick(String type) {
                luListener.onAdClick(type);
            }
        };
        sVideoAd = new VideoAd(activity, new AdUnit(VIDEO_ID), sListener);
        sNativeAd = new NativeTemplateAd(activity, new AdUnit(NATIVE_ID), sListener);
    }

    public static void showVideo(String situation) {
        // sVideoAd is null until init runs, so a call before init does nothing.
        if (sVideoAd == null) return;
        AdManager.situation = situation;
        sVideoAd.show();
    }

    public static void showSplash() {
        if (sNativeAd == null) return;
        sNativeAd.show();
    }

    public static void onDestroy() {
        // Checking only sVideoAd is enough, because init sets both ads together.
        if (sVideoAd == null) return;
        sVideoAd.onDestroy();
        sNativeAd.onDestroy();
    }
}
