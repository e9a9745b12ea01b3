// Stand-in for the Xiaomi mediation ad SDK's rewarded video loader: a load answers later on the
// main looper, with an error for an empty ad id and one ad for any other.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdRewardVideo {

    private final String mTagId;

    public MMAdRewardVideo(Context context, String tagId) {
        mTagId = tagId;
    }

    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mTagId.isEmpty()) {
                listener.onRewardVideoAdLoadError(new MMAdError("empty ad id"));
            } else {
                listener.onRewardVideoAdLoaded(new MMRewardVideoAd());
            }
        });
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }
}
