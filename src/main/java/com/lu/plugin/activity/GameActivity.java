/*
 * Hosts the Unity player and links the plugin layer to the Unity scene. onCreate puts a
 * placeholder ImageView over the Unity view, stores a static instance and passes itself to
 * LUPlugin as the listener, then checks runtime permissions. The plugins start only once no
 * permission is missing or the permission request has been answered. Lifecycle events are passed
 * on to LUPlugin. Each ILUListener callback is sent to Unity with UnitySendMessage, addressed to
 * the "PlatformManager" or "AdManager" object, and ad show, click and show-end events are also
 * sent to analytics.
 */
package com.lu.plugin.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lu.common.listener.ILUListener;
import com.lu.plugin.LUPlugin;
import com.lu.plugin.mgr.AdManager;
import com.lu.braravia.ThinkingAnalytics;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class GameActivity extends UnityPlayerActivity implements ILUListener {

    private static String TAG = "GameActivity";
    /**
     * Names of the Unity GameObjects that receive the messages; the method name and string
     * argument follow in each call.
     */
    private static String kAdManager = "AdManager";
    private static String kPlatformManager = "PlatformManager";
    /**
     * Static reference set in onCreate, so other code can reach the running activity.
     */
    public static GameActivity mInstance;

    private ImageView mLoadingView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The placeholder is added before plugin setup and stays until hideLoadingView removes it.
        showLoadingView();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        mInstance = this;
        LUPlugin.onCreate(this, this);
        checkAndRequestPermission();
    }

    private void showLoadingView() {
        mLoadingView = new ImageView(this);
        // Queued to the UI thread, where the view is added on top of the Unity player.
        runOnUiThread(() -> mUnityPlayer.addView(mLoadingView));
    }
    public void hideLoadingView() {
        if (!LUPlugin.isFirstGame) {
            // When this is not the first game, the splash ad is shown 1000 ms later from the
            // Timer's own thread, not the UI thread.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    AdManager.showSplash();
                }
            }, 1000);
        }
        // A second call finds the field already null and skips the removal.
        if(mLoadingView==null){
            return;
        }
        runOnUiThread(() -> {
            mUnityPlayer.removeView(mLoadingView);
            mLoadingView = null;
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LUPlugin.onNewIntent(intent);
    }

    private void initPlugins() {
        LUPlugin.initPlugin();
    }

    private void checkAndRequestPermission() {
        String[] permissions = LUPlugin.getPermissions();
        // Below Android M, or with no permissions listed, the plugins start at once; otherwise
        // only the ungranted permissions are requested, e.g. with A granted and B not, only B is
        // asked for.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions != null && permissions.length != 0) {
            List<String> requestPermission = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int checkRet = checkSelfPermission(permission);
                if (checkRet != PackageManager.PERMISSION_GRANTED) {
                    requestPermission.add(permission);
                }
            }
            if (requestPermission.size() == 0) {
                this.initPlugins();
            } else {
                String[] permissionsArray = new String[requestPermission.size()];
                requestPermission.toArray(permissionsArray);
                // Request code 1024 must match the check in onRequestPermissionsResult.
                this.requestPermissions(permissionsArray, 1024);
            }
        } else {
            //Android 6.0以下 默认有权限，或无需申请权限
            this.initPlugins();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The plugins start once the answer arrives, whether or not the user granted the
        // permissions.
        if (requestCode == 1024) {
            this.initPlugins();
        }
    }

    @Override
    protected void onDestroy() {
        // LUPlugin is shut down before the Unity activity tears itself down.
        LUPlugin.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LUPlugin.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LUPlugin.onResume();
    }

    @Override
    public void onLogin(int ret, String msg) {
        try {
            JSONObject data = new JSONObject();
            // Unity receives JSON like {"type": ret, "id": msg}; if building it throws, only a log
            // line is written and no message is sent.
            data.put("type", ret);
            data.put("id", msg);
            UnityPlayer.UnitySendMessage(kPlatformManager, "OnLogin", data.toString());
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onLaunchFromGameCenter() {
        UnityPlayer.UnitySendMessage(kPlatformManager, "OnLaunchFromGameCenter", "");
    }

    @Override
    public void onBillingSuccess(String msg) {
        UnityPlayer.UnitySendMessage(kPlatformManager, "OnBillingSuccess", msg);
    }

    @Override
    public void onBillingFailed(String msg) {
        UnityPlayer.UnitySendMessage(kPlatformManager, "OnBillingFailed", msg);
    }
    
    @Override
    public void onUpdateData(String msg) {
        UnityPlayer.UnitySendMessage(kPlatformManager, "OnUpdateData", msg);
    }

    @Override
    public void onAdLoadStart(String msg) {
        UnityPlayer.UnitySendMessage(kAdManager, "OnAdLoadStart", msg);
    }

    @Override
    public void onAdLoadSuccess(String msg) {
        UnityPlayer.UnitySendMessage(kAdManager, "OnAdLoadSuccess", msg);
    }

    @Override
    public void onAdLoadFailed(String msg) {
        UnityPlayer.UnitySendMessage(kAdManager, "OnAdLoadFailed", msg);
    }

    @Override
    public void onAdShow(String msg) {
        UnityPlayer.UnitySendMessage(kAdManager, "OnAdShow", msg);
        // Banner shows go to Unity but are not tracked; other ad types are logged with
        // AdManager.situation.
        if (msg.equals("Banner")) return;
        ThinkingAnalytics.onAdTrack("ad_show", msg, AdManager.situation);
    }

    @Override
    public void onAdShowEnd(String msg) {
        // Only video completions are tracked, and the tracking call comes before the Unity
        // message.
        if(msg.equals("Video"))
            ThinkingAnalytics.onAdTrack("ad_show_end", msg, AdManager.situation);
        UnityPlayer.UnitySendMessage(kAdManager, "OnAdShowEnd", msg);
    }

    @Override
    public void onAdClose(String msg) {
        UnityPlayer.UnitySendMessage(kAdManager, "OnAdClose", msg);
    }

    @Override
    public void onAdClick(String msg) {
        UnityPlayer.UnitySendMessage(kAdManager, "OnAdClick", msg);
        if (msg.equals("Banner")) return;
        // Clicks other than banners are tracked with an empty situation string, not
        // AdManager.situation.
        ThinkingAnalytics.onAdTrack("ad_click", msg, "");
    }

    public void StartVibrator(long[] pattern, int repeat){
        Vibrator vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
        // Android's vibrate(pattern, repeat) alternates wait and vibrate times from the pattern,
        // and repeat is the index to loop from, or -1 to play the pattern once.
        vibrator.vibrate(pattern,repeat);
    }
}
