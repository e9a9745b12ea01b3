/*
 * Holds what each ad unit subclass shares: the activity, unit, listener, ready and loading flags,
 * and a main-looper handler. Subclasses supply loadAd and show. load just calls loadAd, and reload
 * posts that same load to run mReloadInterval ms later, which onDestroy cancels. disable only
 * records the uptime, and enable reports whether the unit may be used again.
 */
package com.lu.common.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lu.common.listener.IAdListener;

/**
 * Base of an ad unit: reloads after mReloadInterval, and after disable() stays disabled for
 * mReloadInterval.
 */
public abstract class AdUnitBase {

    protected Activity mActivity;
    protected AdUnit mAdUnit;
    protected IAdListener mListener;
    protected boolean mIsReady = false;
    protected boolean mIsLoading = false;
    protected long mReloadInterval = 10000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so the removeCallbacks in onDestroy drops every pending reload,
     * including repeats from several reload calls.
     */
    private final Runnable mReload = this::load;
    private long mDisableTime = -1;

    public AdUnitBase(Activity activity, AdUnit unit, IAdListener listener) {
        mActivity = activity;
        mAdUnit = unit;
        mListener = listener;
    }

    protected abstract void loadAd();

    public abstract void show();

    public void load() {
        loadAd();
    }

    public void reload() {
        mHandler.postDelayed(mReload, mReloadInterval);
    }

    public boolean isReady() {
        return mIsReady;
    }

    public void onDestroy() {
        mHandler.removeCallbacks(mReload);
    }

    public void disable() {
        mDisableTime = SystemClock.uptimeMillis();
    }

    public boolean enable() {
        // A unit never disabled gives true. With the default 10000 ms, a disable at uptime 5000
        // gives false until uptime 15000.
        return mDisableTime < 0 || SystemClock.uptimeMillis() - mDisableTime >= mReloadInterval;
    }
}
