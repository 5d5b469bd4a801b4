/*
 * Loads one Facebook native ad at a time and renders it into a LinearLayout supplied by the
 * caller. initView must run first to supply the Activity, placement ID and container. cacheAD then
 * releases any current ad and starts loading a new one with this object as listener. When the load
 * finishes, onAdLoaded renders the ad at once only if auto-show is on; otherwise show renders it
 * later. Rendering inflates a fresh layout into the container, fills its views from the ad and
 * registers them for clicks, and onDestroy releases the ad.
 */
package me.galvelor.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

public class FacebookNativeAd extends RewardAds implements AdListener {
    private final String TAG = FacebookNativeAd.class.getSimpleName();
    private LinearLayout    mNativeAdContainer = null;
    private LinearLayout adView = null;
    private NativeAd nativeAd = null;
    private Activity  mContext = null;
    /**
     * When true, the ad is rendered as soon as it loads; when false, rendering waits for show.
     */
    private boolean  mShowAuto = false;
    private Callback<Boolean> callback = null;
    private Runnable closeCallback = null;
    private String mPlacementID = null;

    /**
     * Failures are only logged; another attempt needs another cacheAD call.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e(TAG,"Native ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Ignores callbacks for an ad that has since been replaced or destroyed, so a late load
        // from an old request never renders.
        if( nativeAd == null || nativeAd != ad )
            return;
        Log.d(TAG, "Native ad is loaded and ready to be displayed!");
        if( mShowAuto )
            inflateAd();

    }

    @Override
    public void onAdClicked(Ad ad) {
        if( nativeAd == null || nativeAd != ad )
            return;
        Log.d(TAG, "Native ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        if( nativeAd == null || nativeAd != ad )
            return;
        Log.d(TAG, "Native ad impression logged!");
    }

    public void setShowAuto(boolean bAutoShow)
    {
        mShowAuto = bAutoShow;
    }

    /**
     * Only stores its arguments. Nothing loads until cacheAD, which depends on the context and
     * placement ID saved here.
     */
    public void initView(Activity _context, String _placementID, LinearLayout  _nativeAdContainer ) {
        mContext = _context;
        mNativeAdContainer = _nativeAdContainer;
        mPlacementID = _placementID;
        Log.d(TAG,"initView()");
    }

    public boolean  init( Callback<Boolean> _callback, Runnable _closeCallback )
    {
        callback = _callback;
        closeCallback = _closeCallback;
        Log.d(TAG,"init()");
        return true;
    }

    /**
     * Converts density-independent pixels to pixels, rounding to the nearest by adding 0.5 before
     * truncating. For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Does nothing when the view has no layout parameters or when they carry no margins.
     */
    public static void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Returns false only when no ad object exists, and returns true once the views are built and
     * registered.
     */
    protected boolean inflateAd() {
        if (nativeAd == null) {
            Log.d(TAG,"inflateAd()-false");
            return false;
        } else
        {
            // Detaches the ad from any view it was registered with, before it is registered again
            // with the new view below.
            nativeAd.unregisterView();

            // Drop the previously shown ad view before inflating a new one.
            if( adView != null )
            {
                mNativeAdContainer.removeView(adView);
                adView = null;
            }

            // Create native UI using the ad metadata.
            adView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.native_ad_layout, mNativeAdContainer, false);
            // The layout was inflated against the container with attachToRoot false, so it gets
            // the container's layout parameters without being attached. That is why it is added
            // here by hand.
            mNativeAdContainer.addView(adView);
            // Add the AdOptionsView
            LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
            AdChoicesView adChoicesView = new AdChoicesView(mContext, nativeAd, true);
            // Index 0 puts the ad choices view first in its container.
            adChoicesContainer.addView(adChoicesView, 0);

            // Add the AdIconView
            ImageView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
            // Add the AdTitle view
            TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
            // Add the AdMedia view
            MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
            // Add the Ad social context
            TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
            // Add the Ad body
            TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
            // Add the sponsored label
            TextView sponsoredLabel = adView.findViewById(R.id.sponsored_label);
            // Add the CTA button
            Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
            // Setting the Text
            nativeAdTitle.setText(nativeAd.getAdTitle());
            nativeAdBody.setText(nativeAd.getAdBody());
            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
            // call to action.
            nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

            NativeAd.Image adIcon = nativeAd.getAdIcon();
            // The SDK helper downloads the icon image and places it in the icon view.
            NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

            nativeAdMedia.setNativeAd(nativeAd);
            // Add listener to the MediaView
            nativeAdMedia.setListener(new MediaViewListener() {
                @Override
                public void onVolumeChange(MediaView mediaView, float volume) {
                    Log.i(TAG, "MediaViewEvent: Volume " + volume);
                }

                @Override
                public void onPause(MediaView mediaView) {
                    Log.i(TAG, "MediaViewEvent: Paused");
                }

                @Override
                public void onPlay(MediaView mediaView) {
                    Log.i(TAG, "MediaViewEvent: Play");
                }

                @Override
                public void onFullscreenBackground(MediaView mediaView) {
                    Log.i(TAG, "MediaViewEvent: FullscreenBackground");
                }

                @Override
                public void onFullscreenForeground(MediaView mediaView) {
                    Log.i(TAG, "MediaViewEvent: FullscreenForeground");
                }

                @Override
                public void onExitFullscreen(MediaView mediaView) {
                    Log.i(TAG, "MediaViewEvent: ExitFullscreen");
                }

                @Override
                public void onEnterFullscreen(MediaView mediaView) {
                    Log.i(TAG, "MediaViewEvent: EnterFullscreen");
                }

                @Override
                public void onComplete(MediaView mediaView) {
                    Log.i(TAG, "MediaViewEvent: Completed");
                }
            });

            // Setting the OnTouch listener to illustrate where are the clickable views.
            nativeAd.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only logs which part of the ad was pressed, based on the view ID.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        int viewId = v.getId();
                        if (viewId == R.id.native_ad_call_to_action) {
                            Log.d(TAG, "Call to action button clicked");
                        } else if (viewId == R.id.native_ad_media) {
                            Log.d(TAG, "Main image clicked");
                        } else {
                            Log.d(TAG, "Other ad component clicked");
                        }
                    }
                    // Returning false leaves the event unconsumed, so normal touch handling
                    // continues.
                    return false;
                }
            });

            // The whole container is registered as the ad's view, but only the call-to-action
            // button is listed as clickable.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdCallToAction);
            nativeAd.registerViewForInteraction(mNativeAdContainer,clickableViews);
            Log.d(TAG,"inflateAd()-true");
            return true;
        }
    }

    @Override
    public boolean isAdLoaded()
    {
        // False when no ad has been requested or after onDestroy; otherwise it is whatever the SDK
        // reports.
        return nativeAd != null? nativeAd.isAdLoaded():false;
    }

    @Override
    public void show()
    {
        // Renders whatever ad object exists; when there is none, nothing happens.
        if( nativeAd != null)
            inflateAd();
    }

    @Override
    void onPause(){
    }

    @Override
    void onResume(){
    }

    @Override
    public void onDestroy()
    {
        // Unregisters before destroying, then clears the field. After that, later callbacks for
        // this ad fail the identity check in the listener methods, and isAdLoaded reports false.
        if( nativeAd != null) {
            Log.d(TAG, "onDestroy()");
            nativeAd.unregisterView();
            nativeAd.destroy();
            nativeAd = null;
        }
    }
    /**
     * Each call replaces the current ad: the old one is released first, then a new request starts.
     * initView must have run, because the context and placement ID come from it.
     */
    public void cacheAD() {
        Log.d(TAG,"cacheAD()");
        onDestroy();
        // Instantiate a NativeAd object.
        nativeAd = new NativeAd(mContext, mPlacementID);
        // Set a listener to get notified on changes or when the user interact with the ad.
        nativeAd.setAdListener(this);
        // Initiate a request to load an ad.
        nativeAd.loadAd();
    }
}
