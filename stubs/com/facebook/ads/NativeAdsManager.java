// Stand-in for Facebook Audience Network: loads the given number of native ads at once.
package com.facebook.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class NativeAdsManager {
    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }

    private final Context context;
    private final String placementId;
    private final int count;
    private Listener listener;
    final List<NativeAd> ads = new ArrayList<>();

    public NativeAdsManager(Context context, String placementId, int count) {
        this.context = context;
        this.placementId = placementId;
        this.count = count;
    }

    public void setListener(Listener adsListener) {
        listener = adsListener;
    }

    public void loadAds(NativeAd.MediaCacheFlag flag) {
        ads.clear();
        for (int i = 0; i < count; i++) {
            NativeAd ad = new NativeAd(context, placementId);
            ad.serve();
            ads.add(ad);
        }
        // onAdError is never called here; the real manager reports it when no ads can be loaded.
        if (listener != null) {
            listener.onAdsLoaded();
        }
    }
}
