/*
 * Takes the device OAID from the identifier SDK's support callback and passes it to the GameSdk
 * that owns the callback, which records it and then continues through onOaidReady.
 */
package com.taldalor.rqgame;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class OaidListener implements IIdentifierListener {

    public OaidCallback callback;
    /**
     * Ten seconds, in milliseconds.
     */
    public int timeout = 10 * 1000;

    public OaidListener(OaidCallback callback) {
        this.callback = callback;
    }

    @Override
    public void OnSupport(boolean isSupported, IdSupplier supplier) {
        // With no supplier, this method returns without calling onOaidReady.
        if (supplier == null) {
            return;
        }
        String oaid = supplier.getOAID();
        // The callback must be a GameSdk.OaidHandler, or the cast below throws ClassCastException.
        if (callback != null) {
            // Store the OAID on the owning SDK, persist and log it, then let the SDK continue.
            GameSdk sdk = ((GameSdk.OaidHandler) callback).owner;
            sdk.deviceInfo.oaid = oaid;
            LocalStore.put("OAID", oaid);
            sdk.log(GameSdk.LogLevel.info, "OAID", oaid);
            sdk.onOaidReady();
        }
    }

    public interface OaidCallback {
    }
}
