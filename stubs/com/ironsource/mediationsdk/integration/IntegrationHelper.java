// Stand-in for the IronSource SDK: the integration check only reports what it checks.
package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

public class IntegrationHelper {
    public static void validateIntegration(Activity activity) {
        Log.i("IntegrationHelper", "validateIntegration(" + activity.getPackageName() + ")");
    }
}
