/*
 * Sends an analytics event through TDAnalytics.track with the ad type and situation as its JSON
 * properties. If building them throws JSONException, the message is logged under this tag and
 * nothing is tracked.
 */
package com.lu.braravia;

import android.util.Log;

import cn.thinkingdata.analytics.TDAnalytics;

import org.json.JSONException;
import org.json.JSONObject;

public class ThinkingAnalytics {

    private static final String TAG = "ThinkingAnalytics";

    public static void onAdTrack(String event, String adType, String situation) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("ad_type", adType);
            properties.put("situation", situation);
            TDAnalytics.track(event, properties);
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
    }
}
