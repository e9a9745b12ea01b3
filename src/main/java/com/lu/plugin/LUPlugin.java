/*
 * Entry points the game activity calls. onCreate must come first, since it stores the activity and
 * listener that initPlugin later hands to GameSdk and AdManager. onDestroy releases the ads, and
 * the other lifecycle hooks do nothing.
 */
package com.lu.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.lu.common.listener.ILUListener;
import com.lu.plugin.mgr.AdManager;
import com.taldalor.rqgame.GameSdk;

/**
 * Starts the SDKs for the game activity and hands its lifecycle on.
 */
public class LUPlugin {

    /**
     * True on the game's first launch on the device, false on every later one.
     */
    public static boolean isFirstGame;

    private static Activity sActivity;
    private static ILUListener sListener;

    public static void onCreate(Activity activity, ILUListener listener) {
        sActivity = activity;
        sListener = listener;
        SharedPreferences prefs = activity.getSharedPreferences("LUPlugin", Context.MODE_PRIVATE);
        // With no saved "played" key, the default false makes isFirstGame true. The next line then
        // saves true, so every later onCreate gives false.
        isFirstGame = !prefs.getBoolean("played", false);
        prefs.edit().putBoolean("played", true).apply();
    }

    public static String[] getPermissions() {
        return new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    public static void initPlugin() {
        // Called before onCreate, this passes a null activity and listener on.
        new GameSdk().init(sActivity);
        AdManager.init(sActivity, sListener);
    }

    public static void onNewIntent(Intent intent) {
    }

    public static void onDestroy() {
        AdManager.onDestroy();
    }

    public static void onPause() {
    }

    public static void onResume() {
    }
}
