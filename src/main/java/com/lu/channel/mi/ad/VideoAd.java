/*
 * Loads and plays a rewarded video through the mediation SDK and reports each step to the listener
 * with the tag "Video". The constructor calls the inherited load(). loadAd clears the ready and
 * completion flags, builds the config, creates the loader once and requests a video.
 * onRewardVideoAdLoaded stores the ad, registers this object for playback callbacks and sets
 * mIsReady, which show() needs before it plays. On close or skip, a video that was completed or
 * rewarded causes one onAdShowEnd, and the next video is then loaded.
 */
package com.lu.channel.mi.ad;

import android.app.Activity;
import android.util.Log;

import com.lu.common.ad.AdUnit;
import com.lu.common.ad.AdUnitBase;
import com.lu.common.listener.IAdListener;
import com.lu.common.utils.LogUtil;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public class VideoAd extends AdUnitBase implements
    MMRewardVideoAd.RewardVideoAdInteractionListener,
    MMAdRewardVideo.RewardVideoAdListener {

    private static final String TAG = "VideoAd";

    private MMAdRewardVideo mAdRewardVideo = null;
    private MMRewardVideoAd mRewardVideoAd = null;
    /**
     * Set by the completion or reward callback and read on close or skip, so onAdShowEnd fires at
     * most once per playback.
     */
    private boolean mIsVideoComplete = false;
    public VideoAd(Activity activity, AdUnit unit, IAdListener listener) {
        super(activity, unit, listener);
        // Set before load() so the interval applies from the very first load on.
        mReloadInterval = 5000;
        load();
    }

    @Override
    protected void loadAd() {
        if (mActivity == null || !mAdUnit.enable) return;
        // Cleared so show() cannot play the old ad while the new request is still pending.
        mIsReady = false;
        mIsLoading = true;
        mIsVideoComplete = false;
        MMAdConfig adConfig = new MMAdConfig();
        // 获取当前Activity 若想监听激励视频的各种回调 MMAdConfig setRewardVideoActivity
        adConfig.supportDeeplink=true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.rewardCount = 5;
        adConfig.rewardName = "金币";
        adConfig.userId = "test1234";
        adConfig.setRewardVideoActivity(mActivity);
        // 1.创建实例
        if(mAdRewardVideo==null){
            mAdRewardVideo = new MMAdRewardVideo(mActivity, mAdUnit.getId());
        }
        // 2.调用load广告  参数: config & listener
        mAdRewardVideo.load(adConfig, this);
        // Reported as soon as the request is sent, before the SDK answers.
        mListener.onAdLoad("Video");
    }

    @Override
    public void show() {
        if (mActivity == null || !mAdUnit.enable) return;
        if (mIsReady) {
            mActivity.runOnUiThread(()->{
                if(mRewardVideoAd!=null){
                    // onAdShow is reported when playback is requested, not from the SDK's
                    // onAdShown callback.
                    mListener.onAdShow("Video");
                    mRewardVideoAd.showAd(mActivity);
                }
            });
        } else {
            // When not ready, the user sees a toast and a new load starts; this call plays
            // nothing.
            LogUtil.showCenterToast(mActivity, "广告尚未加载，请稍后再试！");
            load();
        }
    }

    // 激励视频广告播放打开
    @Override
    public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
        Log.e(TAG, "onAdShown");
    }

    // 激励视频广告被点击
    @Override
    public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
        Log.e(TAG, "onAdClicked");
        mListener.onAdClick("Video");
    }

    // 激励视频广告播放出错
    @Override
    public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
        Log.e(TAG, "onAdError:" + mmAdError.errorMessage);
        mListener.onAdFailed("Video", mmAdError.errorMessage);
    }

    // 激励视频广告播放完成
    @Override
    public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
        Log.e(TAG, "onAdVideoComplete");
        mIsVideoComplete = true;
    }

    // 激励视频广告播放关闭
    @Override
    public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
        Log.e(TAG, "onAdClosed");
        mListener.onAdClose("Video");
        // Example: onAdReward sets the flag, then on close the listener gets onAdClose followed by
        // onAdShowEnd and the flag is reset; closing before completion sends only onAdClose.
        if (mIsVideoComplete) {
            mIsVideoComplete = false;
            mListener.onAdShowEnd("Video");
        }
        // The override is called directly, so the next video is requested right after each close.
        loadAd();
    }

    // 激励视频播放达到可发放奖励节点
    @Override
    public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
        Log.e(TAG, "onAdReward");
        mIsVideoComplete = true;
    }

    // 跳过激励视频广告
    @Override
    public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
        Log.e(TAG, "onAdVideoSkipped");
        // Skipping follows the same rule as closing: onAdShowEnd is sent only if completion or
        // reward was already seen.
        if (mIsVideoComplete) {
            mIsVideoComplete = false;
            mListener.onAdShowEnd("Video");
        }
        loadAd();
    }

    // 激励视频加载成功回调
    @Override
    public void onRewardVideoAdLoaded(MMRewardVideoAd video) {
        Log.e(TAG, "onRewardVideoAdLoaded");
        if (video != null) {
            mIsReady = true;
            mRewardVideoAd = video;
            // Without this registration the close, reward and skip callbacks would not reach this
            // object.
            mRewardVideoAd.setInteractionListener(this);
            mListener.onAdReady("Video");
        }
    }

    // 激励视频加载失败回调
    @Override
    public void onRewardVideoAdLoadError(MMAdError mmAdError) {
        Log.e(TAG, "onRewardVideoAdLoadError:" + mmAdError);
        mListener.onAdFailed("Video", mmAdError.errorMessage);
        // After reporting the failure, retrying is left to the inherited reload().
        reload();
    }
}
