// Stand-in for the Xiaomi mediation ad SDK's reward.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
