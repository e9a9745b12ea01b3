// Stand-in for the MSA OAID SDK: the device's ANDROID_ID serves as its OAID, and a device without
// one gets no supplier.
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {

    public static void InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        String oaid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        listener.OnSupport(oaid != null, oaid == null ? null : () -> oaid);
    }
}
