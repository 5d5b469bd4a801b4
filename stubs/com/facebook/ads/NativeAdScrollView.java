// Stand-in for Facebook Audience Network: one title per loaded ad in a horizontal scroll.
package com.facebook.ads;

import android.content.Context;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NativeAdScrollView extends HorizontalScrollView {
    public NativeAdScrollView(Context context, NativeAdsManager manager, NativeAdView.Type type) {
        super(context);
        LinearLayout row = new LinearLayout(context);
        for (NativeAd ad : manager.ads) {
            TextView item = new TextView(context);
            item.setText(ad.getAdTitle());
            row.addView(item);
        }
        addView(row);
    }
}
