/*
 * A single shared instance lays two native ad panels over a Cocos2d-x activity's frame layout and
 * controls when they appear. init builds both panels once, each with its own ad object that starts
 * loading at once. showNative and showNativeScroll reveal a panel only when its ad is loaded;
 * otherwise they request a load and return false. Showing the single native ad starts a countdown
 * on a Timer, whose ticks go through mHandler to update the label and finally swap it for the
 * close button. Pressing either panel's button hides it, requests a fresh ad and runs the close
 * callback.
 */
package me.galvelor.sdk;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxActivity;

public class FacebookNativeManager
{
    private static final String TAG = FacebookNativeManager.class.getSimpleName();
    /**
     * Created eagerly; the constructor is private, so getInstance is the only way to reach this
     * object.
     */
    private static FacebookNativeManager instance = new FacebookNativeManager();

    /**
     * Countdown length in milliseconds; 5000 first shows "5".
     */
    public static final int timeMax = 5000;

    private View mADView = null;
    private View mADScrollView = null;
    private FacebookNativeAd mNativeAD = null;
    private Callback<Boolean> callback = null;
    private Runnable closeCallback = null;
    private Cocos2dxActivity mContext = null;

    /**
     * Built with the manager, but its initView and first cacheAD happen only in
     * createAdSctollView.
     */
    private FacebookNativeAdScroll mNativeAdScroll = new FacebookNativeAdScroll();

    private ImageView showNativeAdButton;
    private TextView showTimer;
    private int time = 0;
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;

    /**
     * Moves each tick off the Timer's background thread onto the looper of the thread that created
     * this handler, so that thread is the one that changes the label and button.
     */
    public Handler mHandler = new Handler()
    {
        public void handleMessage(Message msg) {
            switch(msg.what) {
                case 1:
                    // msg.obj holds the milliseconds left after the tick. With ticks at 0, 1, 2, 3
                    // and 4 seconds it carries 4000, 3000, 2000, 1000 and 0.
                    int sRecLen = (Integer)msg.obj;

                    // Integer division truncates, so 4000 shows "4" and 0 shows "0".
                    showTimer.setText("" + Math.abs(sRecLen / 1000));

                    // At zero the timer is cancelled so no more ticks arrive, time is reset, and
                    // the close button takes the label's place, about four seconds after showing.
                    if(sRecLen <= 0)
                    {
                        mTimer.cancel();
                        time = timeMax;
                        showNativeAdButton.setVisibility(View.VISIBLE);
                        showTimer.setVisibility(View.GONE);
                    }
            }
        }
    };

    private FacebookNativeManager()
    {

    }

    public static FacebookNativeManager getInstance()
    {
        return instance;
    }

    /**
     * Views and the native ads are built only on the first call. Later calls keep the first
     * activity and take the new callbacks, and the method always returns true.
     */
    public boolean init(Cocos2dxActivity activity, Callback<Boolean> _callback, Runnable _closeCallback)
    {
        // mContext also marks initialisation as done. It must be set before createAdView, which
        // reads the placement ID through mContext.
        if (null == mContext) {
            mContext = activity;
            createAdView(activity);
            createAdSctollView(activity);
        }
        callback = _callback;
        closeCallback = _closeCallback;

        return true;
    }


    /**
     * The panel is inflated unattached and then added as the last child, so the FrameLayout draws
     * it above the earlier children.
     */
    private boolean createAdView(final Cocos2dxActivity _act)
    {
        final LayoutInflater inflater = LayoutInflater.from(_act);
        mADView = inflater.inflate(R.layout.facebook_native_ad_view, _act.mFrameLayout, false);
        _act.mFrameLayout.addView(mADView);

        showNativeAdButton = mADView.findViewById(R.id.load_native_ad_button);
        showTimer = mADView.findViewById(R.id.load_native_ad_timer);

        showNativeAdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Hiding the panel and caching a new ad prepares the next showNative call.
                mADView.setVisibility(View.INVISIBLE);

                mNativeAD.cacheAD();

                if(closeCallback != null)
                    closeCallback.run();
            }
        });

        // Starts hidden; being clickable, the panel consumes touches instead of passing them to
        // views beneath it.
        mADView.setVisibility(View.INVISIBLE);
        mADView.setClickable(true);

        mNativeAD = new FacebookNativeAd();
        mNativeAD.setShowAuto(false);

        String placementID = mContext.getString(R.string.facebook_app_id_native_id);
        LinearLayout nativeAdContainer = mADView.findViewById(R.id.native_ad_container);
        mNativeAD.initView(mContext,placementID,nativeAdContainer);
        mNativeAD.cacheAD();

        return true;

    }

    /**
     * Follows the same pattern as createAdView for the horizontal-scroll panel, but no countdown
     * is tied to this panel.
     */
    private boolean createAdSctollView(final Cocos2dxActivity _act)
    {
        LayoutInflater inflater = LayoutInflater.from(_act);
        mADScrollView = inflater.inflate(R.layout.facebook_native_ad_hscroll, _act.mFrameLayout, false);
        _act.mFrameLayout.addView(mADScrollView);

        Button reloadButton = mADScrollView.findViewById(R.id.reload_hscroll);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mADScrollView.setVisibility(View.INVISIBLE);
                mNativeAdScroll.cacheAD();
                if(closeCallback != null)
                    closeCallback.run();
            }
        });

        mADScrollView.setVisibility(View.INVISIBLE);

        LinearLayout scrollViewContainer = mADScrollView.findViewById(R.id.hscroll_container);
        final String placementID = _act.getString(R.string.facebook_app_id_native_scroll_id);
        mNativeAdScroll.initView(_act, placementID, scrollViewContainer);
        mNativeAdScroll.cacheAD();

        return true;
    }

    /**
     * Both arguments are ignored. The result reflects only the single native ad, and init must
     * have run first because mNativeAD is null until then.
     */
    public boolean hasAd(final int adType, final String strName)
    {
        return mNativeAD.isAdLoaded();
    }

    public boolean showNative(final String strName)
    {
        boolean bRet = false;
        Log.d(TAG, String.format("showNative(%s)", strName));

        // When no ad is ready, a load is requested and false is returned so the caller can try
        // again later.
        if (mNativeAD.isAdLoaded())
        {
            mADView.setVisibility(View.VISIBLE);
            mNativeAD.show();
            bRet = true;

            // The countdown starts only after the panel is visible and the ad is shown.
            initTimer();

        }
        else
        {
            mNativeAD.cacheAD();
        }

        return bRet;
    }

    public boolean showNativeScroll(final String strName)
    {
        boolean bRet = false;
        Log.d(TAG, String.format("showNativeScroll(%s)", strName));

        // Same rule as showNative, but no countdown is started.
        if (mNativeAdScroll.isAdLoaded())
        {
            mADScrollView.setVisibility(View.VISIBLE);
            mNativeAdScroll.show();
            bRet = true;
        }
        else
        {
            mNativeAdScroll.cacheAD();
        }

        return bRet;
    }

    // Shows a countdown before the close button becomes visible
    public void initTimer()
    {
        // A non-positive timeMax would show the close button at once, with no countdown.
        time = timeMax;
        if(time <= 0)
        {
            showNativeAdButton.setVisibility(View.VISIBLE);
            showTimer.setVisibility(View.GONE);
        }
        else
        {
            showNativeAdButton.setVisibility(View.GONE);
            showTimer.setVisibility(View.VISIBLE);
            showTimer.setText("" + Math.abs(time / 1000));
            // The task runs on the Timer's own thread and touches no views. It only decrements
            // time and posts the new value.
            mTimerTask = new TimerTask(){

                @Override
                public void run() {
                    time = time - 1000;
                    Message message = new Message();
                    message.what = 1;
                    message.obj = time;
                    mHandler.sendMessage(message);
                }

            };
            // A new Timer is made on each call. A delay of 0 fires the first tick immediately, so
            // the label goes from "5" to "4" right away.
            mTimer = new Timer();
            mTimer.schedule(mTimerTask, 0, 1000);
        }

    }
}
