package com.lu.common.listener;

/**
 * Events of one ad unit. type is the ad type, such as "Video" or "Native".
 */
public interface IAdListener {
    void onAdLoad(String type);

    void onAdReady(String type);

    void onAdFailed(String type, String msg);

    void onAdShow(String type);

    void onAdShowEnd(String type);

    void onAdClose(String type);

    void onAdClick(String type);
}
