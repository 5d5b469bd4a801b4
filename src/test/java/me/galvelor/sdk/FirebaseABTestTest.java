package me.galvelor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.action.attack.zombies.AppActivity;
import com.action.attack.zombies.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirebaseABTestTest {

    @After
    public void emptyServer() {
        FirebaseRemoteConfig.SERVER.clear();
    }

    @Test
    public void remoteValuesReplacePlanNamesOnceFetched() {
        AppActivity activity = GameStart.start();
        FirebaseRemoteConfig.SERVER.put("level_plan", "B");
        FirebaseABTest abTest = new FirebaseABTest();
        abTest.init(activity, R.xml.remote_config_defaults);
        String config = "[{\"paramName\":\"level_plan\",\"groupID\":1,\"planName\":\"A\"},"
                + "{\"paramName\":\"shop_plan\",\"groupID\":2,\"planName\":\"A\"}]";

        assertNull(abTest.updateRemoteConfig(config));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[{\"paramName\":\"level_plan\",\"groupID\":1,\"planName\":\"B\"},"
                + "{\"paramName\":\"shop_plan\",\"groupID\":2,\"planName\":\"A\"}]", abTest.updateRemoteConfig(config));
        assertNull(abTest.updateRemoteConfig("[{\"paramName\":\"level_plan\"}]"));
    }
}
