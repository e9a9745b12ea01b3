/*
 * Callbacks the plugin makes into the game. AdManager passes each ad one the ad type string, such
 * as "Video" or "Native", not a message, even for a failed load.
 */
package com.lu.common.listener;

/**
 * Plugin callbacks for the game.
 */
public interface ILUListener {
    void onLogin(int ret, String msg);

    void onLaunchFromGameCenter();

    void onBillingSuccess(String msg);

    void onBillingFailed(String msg);

    void onUpdateData(String msg);

    void onAdLoadStart(String msg);

    void onAdLoadSuccess(String msg);

    void onAdLoadFailed(String msg);

    void onAdShow(String msg);

    void onAdShowEnd(String msg);

    void onAdClose(String msg);

    void onAdClick(String msg);
}
