// Stand-in for the Xiaomi mediation ad SDK's template ad loader: a load answers later on the main
// looper, with an error for an empty ad id and one ad for any other.
package com.xiaomi.ad.mediation.template;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdTemplate {

    private final String mTagId;
    private Handler mHandler;

    public MMAdTemplate(Context context, String tagId) {
        mTagId = tagId;
    }

    public void onCreate() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    public void load(MMAdConfig config, TemplateAdListener listener) {
        mHandler.post(() -> {
            if (mTagId.isEmpty()) {
                listener.onTemplateAdLoadError(new MMAdError("empty ad id"));
            } else {
                listener.onTemplateAdLoaded(Collections.singletonList(new MMTemplateAd(config.getTemplateContainer())));
            }
        });
    }

    public interface TemplateAdListener {
        void onTemplateAdLoaded(List<MMTemplateAd> list);

        void onTemplateAdLoadError(MMAdError error);
    }
}
