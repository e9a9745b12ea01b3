/*
 * Loads and shows a single template ad from the mediation SDK inside a full-screen, centered
 * RelativeLayout added on top of the activity's content. The constructor calls the inherited
 * load(). The loadAd override tears down any previous ad, creates the template loader and
 * container once, then requests one ad. onTemplateAdLoaded keeps the first ad, which makes isReady
 * true, and show() renders it on the UI thread. A click or dismiss reports to the listener,
 * destroys the ad, calls disable() and requests a new one, while a load error reports and calls
 * reload().
 */
package com.lu.channel.mi.ad;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.widget.RelativeLayout;

import com.lu.common.ad.AdUnit;
import com.lu.common.ad.AdUnitBase;
import com.lu.common.listener.IAdListener;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

public class NativeTemplateAd extends AdUnitBase implements MMAdTemplate.TemplateAdListener, MMTemplateAd.TemplateAdInteractionListener {

    private static final String TAG = "NativeTemplateAd";

    /**
     * Template loader, created once with the unit id and reused for every later load.
     */
    private MMAdTemplate mAdTemplate;
    /**
     * The loaded ad that show() renders; being non-null is the whole readiness test, and onDestroy
     * clears it.
     */
    private MMTemplateAd mAd;
    /**
     * Created once and attached to the activity, then passed as the template container where the
     * SDK draws each ad.
     */
    private RelativeLayout mNativeContainer = null;

    public NativeTemplateAd(Activity activity, AdUnit unit, IAdListener listener) {
        super(activity, unit, listener);
        load();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mActivity == null) return;
        // The destroy runs on the UI thread; runOnUiThread runs it at once when already there,
        // otherwise it is queued.
        mActivity.runOnUiThread(() -> {
            if (mAd != null) {
                mAd.destroy();
                mAd = null;
            }
        });
    }

    @Override
    public boolean isReady() {
        return mAd != null;
    }

    @Override
    public void show() {
        if (mActivity == null || !mAdUnit.enable) return;
        // An ad that is missing or blocked by enable() is not shown; a load is requested instead,
        // so the caller must call show() again after onAdReady.
        if (!isReady() || !enable()) {
            load();
            return;
        }
        mActivity.runOnUiThread(() -> {
            renderAd();
        });
    }

    private void renderAd() {
        mAd.showAd(this);
    }

    @Override
    protected void loadAd() {
        if (mActivity == null || mIsLoading || !mAdUnit.enable) return;
        // Drops the previous ad first, so isReady stays false until the new load callback arrives.
        onDestroy();
        if (mAdTemplate == null) {
            mAdTemplate = new MMAdTemplate(mActivity, mAdUnit.getId());
            mAdTemplate.onCreate();
        }
        if (mNativeContainer == null) {
            mNativeContainer = new RelativeLayout(mActivity);
            mNativeContainer.setGravity(Gravity.CENTER);
            mActivity.runOnUiThread(() -> {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                mActivity.addContentView(mNativeContainer, params);
            });
        }
        MMAdConfig config = new MMAdConfig();
        config.imageWidth = 1920;
        config.imageHeight = 1080;
        // Only one ad is requested, which is why onTemplateAdLoaded uses just the first list
        // entry.
        config.adCount = 1;
        config.setTemplateContainer(mNativeContainer);

        mAdTemplate.load(config, this);
        // onAdLoad is reported when the request is sent, before any result.
        mListener.onAdLoad("Native");
    }

    @Override
    public void onTemplateAdLoaded(List<MMTemplateAd> list) {
        Log.e(TAG, "onTemplateAdLoaded");
        // A null or empty list is ignored: no ready callback is sent and mIsLoading keeps its
        // value.
        if (list != null && list.size() > 0) {
            mIsLoading = false;
            mAd = list.get(0);
            mListener.onAdReady("Native");
        }
    }

    @Override
    public void onTemplateAdLoadError(MMAdError mmAdError) {
        Log.e(TAG, "onTemplateAdLoadError:" + mmAdError.errorMessage);
        mListener.onAdFailed("Native", mmAdError.errorMessage);
        mIsLoading = false;
        reload();
    }

    @Override
    public void onError(MMAdError mmAdError) {
        Log.e(TAG, "onError:" + mmAdError.errorMessage);
    }

    @Override
    public void onAdLoaded() { }

    @Override
    public void onAdRenderFailed() { }

    @Override
    public void onAdShow() {
        Log.e(TAG, "onAdShow");
        mListener.onAdShow("Native");
    }

    @Override
    public void onAdClicked() {
        Log.e(TAG, "onAdClicked");
        mListener.onAdClick("Native");
        // After a click the shown ad is destroyed, disable() is called and loadAd starts the next
        // request, so the ad is not shown twice.
        onDestroy();
        disable();
        loadAd();
    }

    @Override
    public void onAdDismissed() {
        mListener.onAdClose("Native");
        onDestroy();
        disable();
        loadAd();
    }
}
