/*
 * init opens LocalStore first, then asks MdidSdkHelper for the OAID. It passes an OaidListener
 * built around an OaidHandler, whose owner field points back to this instance. log writes every
 * message at info level.
 */
package com.taldalor.rqgame;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;

/**
 * Reads the device's OAID into deviceInfo and keeps it in LocalStore.
 */
public class GameSdk {

    private static final String TAG = "GameSdk";

    public enum LogLevel { info }

    public DeviceInfo deviceInfo = new DeviceInfo();

    public void init(Context context) {
        LocalStore.init(context);
        MdidSdkHelper.InitSdk(context, false, new OaidListener(new OaidHandler(this)));
    }

    public void log(LogLevel level, String tag, String msg) {
        // level is ignored; every message goes through Log.i.
        Log.i(tag, msg);
    }

    public void onOaidReady() {
        log(LogLevel.info, TAG, "ready");
    }

    public static class OaidHandler implements OaidListener.OaidCallback {

        public GameSdk owner;

        public OaidHandler(GameSdk owner) {
            this.owner = owner;
        }
    }
}
