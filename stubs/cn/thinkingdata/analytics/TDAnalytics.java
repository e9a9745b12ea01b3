// Stand-in for the ThinkingData analytics SDK: track writes the event and its properties to the
// Android log under the tag "TDAnalytics".
package cn.thinkingdata.analytics;

import android.util.Log;

import org.json.JSONObject;

public class TDAnalytics {

    public static void track(String eventName, JSONObject properties) {
        Log.i("TDAnalytics", eventName + " " + properties);
    }
}
