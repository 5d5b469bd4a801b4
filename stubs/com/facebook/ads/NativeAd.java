// Stand-in for Facebook Audience Network: every load is served at once with texts made from the placement.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd implements Ad {
    public enum MediaCacheFlag {
        ALL
    }

    /** The icon, a solid colour here. */
    public static class Image {
        final int color;

        Image(int color) {
            this.color = color;
        }
    }

    private static int served = 0;

    private final String placementId;
    private AdListener listener;
    private View.OnTouchListener touchListener;
    private List<View> registeredViews;
    private boolean loaded = false;
    private int number;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd() {
        serve();
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    void serve() {
        number = ++served;
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public String getAdTitle() {
        return "Ad " + number;
    }

    public String getAdBody() {
        return "Ad " + number + " of " + placementId;
    }

    public String getAdSocialContext() {
        return number + " players";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Install";
    }

    public Image getAdIcon() {
        return new Image(Color.rgb(40 * number % 256, 120, 200));
    }

    /**
     * Paints the icon's colour at once; the real method downloads the image from its URL in the
     * background.
     */
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        imageView.setImageDrawable(new ColorDrawable(image.color));
    }

    public void setOnTouchListener(View.OnTouchListener onTouchListener) {
        touchListener = onTouchListener;
    }

    /** A click on a listed view reaches the touch listener and then counts as a click on the ad. */
    public void registerViewForInteraction(View view, List<View> clickableViews) {
        registeredViews = clickableViews;
        for (final View clickable : clickableViews) {
            clickable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (touchListener != null) {
                        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0);
                        touchListener.onTouch(v, down);
                        down.recycle();
                    }
                    if (listener != null) {
                        listener.onAdClicked(NativeAd.this);
                    }
                }
            });
        }
        // The impression is logged as soon as the views are registered; the real SDK logs it only
        // once the ad is shown on screen.
        if (listener != null) {
            listener.onLoggingImpression(this);
        }
    }

    public void unregisterView() {
        if (registeredViews != null) {
            for (View clickable : registeredViews) {
                clickable.setOnClickListener(null);
            }
            registeredViews = null;
        }
    }

    public void destroy() {
        loaded = false;
        listener = null;
    }
}
