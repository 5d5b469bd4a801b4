/*
 * Fetches Firebase Remote Config values and uses them to fill in plan names for a list of A/B test
 * parameters. init takes defValue as the defaults resource, starts an asynchronous fetch and
 * records in mFetchResult whether the fetch succeeded and was activated. updateRemoteConfig reads
 * a JSON array from the caller and looks up each paramName remotely. It returns a new array in
 * which planName is replaced by the remote value when that value is non-empty. Until a fetch has
 * succeeded it returns null, so calls made before the fetch completes get no result.
 */
package me.galvelor.sdk;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseABTest
{
    private FirebaseRemoteConfig mFirebaseRemoteConfig;    //Firebase配置


    /**
     * Written only by the fetch listener and read by updateRemoteConfig; it stays false until a
     * fetch succeeds.
     */
    private boolean mFetchResult = false;
    private String mTag = "cocos2d-x:FirebaseABTest";

    public void init(Activity act, int defValue)
    {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        final FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();

        mFirebaseRemoteConfig.setConfigSettings(configSettings);

        mFirebaseRemoteConfig.setDefaults(defValue);

        // Expiration is in seconds: 3600 allows a value fetched within the last hour to be served
        // from cache.
        long cacheExpiration = 60 * 60;
        // With developer mode on, an expiration of 0 forces a server fetch every time, and the
        // instance token is logged.
        if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled())
        {
            cacheExpiration = 0;
            dumpToken();
        }

        // The listener is scoped to act, so it is dropped if the activity stops before the fetch
        // completes, and mFetchResult then stays false.
        mFirebaseRemoteConfig.fetch(cacheExpiration).addOnCompleteListener(
                act, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            Log.d(mTag, "Fetch Succeeded");
                            // Fetched values become visible to getString only after activation.
                            // mFetchResult turns true only after that.
                            mFirebaseRemoteConfig.activateFetched();
                            mFetchResult = true;
                        } else {
                            Log.d(mTag, "Fetch Failed");
                            mFetchResult = false;
                        }
                    }
                });
    }

    public void dumpToken()
    {
        Log.d(mTag, String.format("Token:%s", FirebaseInstanceId.getInstance().getToken()));
    }

    //json数组 返回数组
    public String updateRemoteConfig(String configData)
    {
        // Before a successful fetch the whole input is ignored and null is returned.
        if (mFetchResult)
        {
            try
            {

                String strParamName = "paramName";
                String strGroupID = "groupID";
                String strPlanName = "planName";
                String paramName;
                int groupID;
                String planName;
                JSONArray jsonBack = new JSONArray();
                // Example: [{"paramName":"p","groupID":2,"planName":"A"}] with remote p = "B"
                // returns the same entry with planName "B". If p is empty, planName stays "A".
                JSONArray json = new JSONArray(configData);
                // Iterate the data contained inside the array

                for(int i=0; i<json.length(); i++)
                {
                    // A missing key or a wrong type throws JSONException, which abandons the whole
                    // array, not just this entry.
                    JSONObject jb = json.getJSONObject(i);
                    paramName = jb.getString(strParamName);
                    groupID = jb.getInt(strGroupID);
                    planName = jb.getString(strPlanName);

                    // An unset key reaches one of the two fallbacks below, which keep the caller's
                    // planName.
                    String strRemoteConfig = mFirebaseRemoteConfig.getString(paramName);
                    if (strRemoteConfig == null)
                    {
                        strRemoteConfig = planName;
                        Log.d(mTag, String.format("updateRemoteConfig() paramName:%s,groupID:%d null", paramName, groupID));
                    }
                    else
                    {
                        if (strRemoteConfig.length() == 0)
                        {
                            strRemoteConfig = planName;
                            Log.d(mTag, String.format("updateRemoteConfig() paramName:%s,groupID:%d length = 0", paramName, groupID));
                        }
                        else
                            Log.d(mTag, String.format("updateRemoteConfig() paramName:%s,groupID:%d,planName:%s", paramName, groupID, strRemoteConfig));
                    }

                    JSONObject jbBack = new JSONObject();
                    jbBack.put(strParamName, paramName);
                    jbBack.put(strGroupID, groupID);
                    jbBack.put(strPlanName, strRemoteConfig);
                    jsonBack.put(jbBack);
                }
                return jsonBack.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return null;
    }
}
