// Stand-in for Firebase Remote Config: the server is a map that only tests fill; fetch copies it, activation makes it active.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    /** The server's values. Set only by tests. */
    public static final Map<String, String> SERVER = new HashMap<>();

    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

    private FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
    private Map<String, String> fetched = null;
    private Map<String, String> active = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        configSettings = settings;
    }

    public FirebaseRemoteConfigInfo getInfo() {
        return new FirebaseRemoteConfigInfo(configSettings);
    }

    /** The defaults XML is not read: without an app context here, a key with no active value gives "". */
    public void setDefaults(int resourceId) {
    }

    /** The cache time does not matter here: every fetch reaches the server. */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        fetched = new HashMap<>(SERVER);
        return new Task<>(true);
    }

    public boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        active = fetched;
        fetched = null;
        return true;
    }

    public String getString(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }
}
