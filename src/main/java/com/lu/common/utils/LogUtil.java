/*
 * Shows a short toast centred on screen, posting the work through runOnUiThread so callers on any
 * thread can use it.
 */
package com.lu.common.utils;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Toast;

public class LogUtil {

    public static void showCenterToast(Activity activity, String msg) {
        activity.runOnUiThread(() -> {
            Toast toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        });
    }
}
