/*
 * Shows a scrollable set of Facebook native ads in a LinearLayout supplied by the caller. initView
 * creates a NativeAdsManager, takes the ad count from a string resource and starts the first load
 * at once. The listener callbacks set mHasAdLoaded, which isAdLoaded reports. show builds a new
 * scroll view over the manager's ads and clears that flag until the next load finishes.
 */
package me.galvelor.sdk;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.LinearLayout;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdsManager;

public class FacebookNativeAdScroll extends RewardAds implements NativeAdsManager.Listener{
    private final String TAG = FacebookNativeAdScroll.class.getSimpleName();
    private NativeAdsManager manager = null;
    @Nullable
    private NativeAdScrollView scrollView = null;
    private LinearLayout    scrollViewContainer = null;
    private Activity  mContext = null;
    private Callback<Boolean> callback = null;
    private Runnable closeCallback = null;
    protected boolean mHasAdLoaded = false;

    public void initView(Activity _context, String _placementID, LinearLayout  _scrollViewContainer ) {
        mContext = _context;
        scrollViewContainer = _scrollViewContainer;
        // The resource must hold a plain integer, because Integer.parseInt throws on anything
        // else.
        String strI = _context.getString(R.string.facebook_app_id_native_scroll_count);
        manager =
                new NativeAdsManager(_context, _placementID, Integer.parseInt(strI));
        manager.setListener(this);
        manager.loadAds(NativeAd.MediaCacheFlag.ALL);
        Log.d(TAG,"initView()");
    }

    public boolean  init( Callback<Boolean> _callback, Runnable _closeCallback )
    {
        callback = _callback;
        closeCallback = _closeCallback;
        Log.d(TAG,"init()");
        return true;
    }

    @Override
    public boolean isAdLoaded()
    {
        return mHasAdLoaded;
    }

    /**
     * Replaces any earlier scroll view, so the container holds only one. Clearing the flag keeps
     * isAdLoaded false until a later onAdsLoaded. Needs initView first for the context, manager
     * and container.
     */
    @Override
    public void show()
    {
        if( scrollView != null)
        {
            scrollViewContainer.removeView(scrollView);
            scrollView = null;
        }
        scrollView = new NativeAdScrollView(mContext, manager, NativeAdView.Type.HEIGHT_300);
        scrollViewContainer.addView(scrollView);
        mHasAdLoaded = false;
    }

    @Override
    void onPause(){
    }

    @Override
    void onResume(){
    }

    @Override
    public void onDestroy(){

    }

    /**
     * Does nothing until initView has created the manager.
     */
    public void cacheAD() {
        if( manager != null )
        {

            Log.d(TAG,"cacheAD()!");
            manager.loadAds(NativeAd.MediaCacheFlag.ALL);
        }
    }

    @Override
    public void onAdsLoaded() {
        Log.d(TAG,"onAdsLoaded()!");
        mHasAdLoaded = true;
    }

    @Override
    public void onAdError(AdError adError) {
        Log.d(TAG,"onAdError(),Ad error: " + adError.getErrorMessage());
        // A failed load leaves isAdLoaded false until a later load succeeds.
        mHasAdLoaded = false;
    }
}
