/*
 * Holds one mediation entry, a network name and a percentage, parsed from "name,percent" text. It
 * checks whether the device can run that network and builds the matching MediationAds: AdmobAds
 * for "admob" in any letter case and IronSourceAds for every other name.
 */
package me.galvelor.sdk;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.GoogleApiAvailability;

public class MediationData {
    public String strName = "";
    public int nPercent = 0;

    public MediationData() {
        strName = "";
        nPercent = 0;
    }

    public MediationData(String _strName, int _nPercent) {
        strName = _strName;
        nPercent = _nPercent;
    }

    /**
     * For "admob,30" this sets strName to "admob" and nPercent to 30. Fields past the second are
     * ignored, and fewer than two return false. A non-numeric percent throws NumberFormatException
     * after strName is already set.
     */
    public boolean read(String strData, boolean bDebug) {
        boolean ret = false;

        String[] listData = strData.split(",");
        if (listData.length < 2) {
            Log.e("cocos2d-x", String.format("MediationData:read(%s) - Error", strData));
        } else {

            strName = listData[0];
            nPercent = Integer.valueOf(listData[1]);

            if (bDebug) {
                Log.i("cocos2d-x", String.format("MediationData:read(%s) - %s,%d", strData, strName, nPercent));
            }

            ret = true;
        }
        return ret;
    }

    public boolean isDeviceSupport(Context context) {
        boolean ret = true;

        // Only non-AdMob names require Google Play services; "admob" is reported supported without
        // the check.
        if (0 != strName.compareToIgnoreCase("admob")) {

            GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
            int status = googleApiAvailability.isGooglePlayServicesAvailable(context);

            // ConnectionResult.SUCCESS == status
            if (0 != status) {
                String strError = "The Google Play services resources were not found.";
                Log.e("cocos2d-x", String.format("MediationData(%s) - %s", strName, strError));
                ret = false;
            }
        }

        return ret;
    }

    public MediationAds createAds() {
        MediationAds mediationAds;

        if (0 == strName.compareToIgnoreCase("admob")) {
            mediationAds = new AdmobAds();
        } else {
            mediationAds = new IronSourceAds();
        }
        return mediationAds;
    }
}
