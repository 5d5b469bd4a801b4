// Stand-in for the GameAnalytics SDK: logs its start.
package com.gameanalytics.sdk;

import android.app.Activity;
import android.util.Log;

public class GAPlatform {
    public static void initializeWithActivity(Activity activity) {
        Log.d("GAPlatform", "initializeWithActivity(" + activity.getLocalClassName() + ")");
    }
}
