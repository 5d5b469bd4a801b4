/*
 * Base for ad networks with no-op defaults. Both init steps report success, lifecycle hooks do
 * nothing, showAd reports true and hasAd reports false, so subclasses override only what they
 * support.
 */
package me.galvelor.sdk;

import android.app.Activity;

import org.cocos2dx.lib.Cocos2dxActivity;

public class MediationAds {

    public boolean initActivity(Cocos2dxActivity activity) {
        return true;
    }

    public boolean init(Cocos2dxActivity activity, Callback<Boolean> _callback, Runnable _closeCallback, boolean _bValidateIntegration) {
        return true;
    }

    public void onResume(Activity activity) {

    }
    public void onPause(Activity activity) {

    }
    public void onDestroy(Activity activity) {

    }

    public boolean showAd(int adType, String strName) {
        return true;
    }

    public boolean hasAd(int adType, String strName) {
        return false;
    }
}
