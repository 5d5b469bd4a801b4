/*
 * Tests that updateRemoteConfig rewrites a JSON array of plans from fetched remote values. The
 * test double's static SERVER map holds those values.
 */
package me.galvelor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.action.attack.zombies.AppActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirebaseABTestTest {

    @After
    public void emptyServer() {
        // SERVER is static, so values put by one test would otherwise reach the next.
        FirebaseRemoteConfig.SERVER.clear();
    }

    @Test
    public void remoteValuesReplacePlanNamesOnceFetched() {
        FirebaseRemoteConfig.SERVER.put("level_plan", "B");
        // created only: the fetch answers in a later turn of the main thread
        Robolectric.buildActivity(AppActivity.class).create();
        String config = "[{\"paramName\":\"level_plan\",\"groupID\":1,\"planName\":\"A\"},"
                + "{\"paramName\":\"shop_plan\",\"groupID\":2,\"planName\":\"A\"}]";

        // The fetch hasn't answered yet, so no rewrite is returned.
        assertNull(AppActivity.updateRemoteConfig(config));
        shadowOf(Looper.getMainLooper()).idle();
        // level_plan takes "B" from the server. shop_plan isn't on the server and keeps "A".
        assertEquals("[{\"paramName\":\"level_plan\",\"groupID\":1,\"planName\":\"B\"},"
                + "{\"paramName\":\"shop_plan\",\"groupID\":2,\"planName\":\"A\"}]", AppActivity.updateRemoteConfig(config));
        // An entry with only paramName gives null.
        assertNull(AppActivity.updateRemoteConfig("[{\"paramName\":\"level_plan\"}]"));
    }
}
