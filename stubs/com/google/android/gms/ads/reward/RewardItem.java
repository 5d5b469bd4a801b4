// Stand-in for Google Mobile Ads: the reward a finished video grants.
package com.google.android.gms.ads.reward;

public interface RewardItem {
    int getAmount();
}
