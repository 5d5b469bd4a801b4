/*
 * Tests SystemUtil after AppActivity has started it. They cover the advertising id with and
 * without a package named com.google.android.gms, the app version and package name, the mailto
 * intent from sendEmail, and checkPackage, which keeps its arguments and returns the signature
 * MD5.
 */
package com.galvelor.util;

import static me.galvelor.sdk.GameStart.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.AsyncTask;

import com.action.attack.zombies.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import me.galvelor.sdk.GameStart;

@RunWith(RobolectricTestRunner.class)
public class SystemUtilTest {

    /** The advertising id task runs on AsyncTask's serial executor; this waits for it. */
    private static void awaitAdvertisingId() throws Exception {
        // SERIAL_EXECUTOR runs its tasks one at a time in order. This empty task is queued behind
        // the advertising-id task, so get() returns only after that task has finished, or it
        // throws TimeoutException after ten seconds.
        FutureTask<Void> after = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(after);
        after.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void appInfoAndAdvertisingId() throws Exception {
        AppActivity activity = GameStart.start();
        awaitAdvertisingId();
        // Without the Play services package installed, the id stays empty.
        assertEquals("", SystemUtil.getAdvertisingId());
        assertEquals("1.0.0", SystemUtil.getAppVersion());
        assertEquals("com.action.attack.zombies", SystemUtil.getPackageName());

        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        // With that package present, a fresh init fetches an id in the 36-character form of hex
        // digits and dashes.
        shadowOf(activity.getPackageManager()).installPackage(playServices);
        SystemUtil.init(activity);
        awaitAdvertisingId();
        assertTrue(SystemUtil.getAdvertisingId().matches("[0-9a-f-]{36}"));
    }

    @Test
    public void sendEmailOpensMailtoOrLogsWithoutAMailApp() {
        AppActivity activity = GameStart.start();
        SystemUtil.sendEmail("");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals("mailto:", intent.getDataString());

        // With checkActivities(true), startActivity fails when no activity resolves the intent, so
        // the second sendEmail starts nothing and logs instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        SystemUtil.sendEmail("");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, logged("cocos2d-x", "There are no email applications installed."));
    }

    @Test
    public void checkPackageKeepsItsValuesAndGivesTheSignatureMd5() {
        AppActivity activity = GameStart.start();
        // The package has no signatures yet, so the MD5 part is empty. The three arguments are
        // still stored and read back below.
        assertEquals("", SystemUtil.checkPackage("YmFzZTY0", "https://orders.example/check", true));
        assertEquals("YmFzZTY0", SystemUtil.getBase64());
        assertEquals("https://orders.example/check", SystemUtil.getOrderCheckUrl());
        assertTrue(SystemUtil.checkOrderOnline());

        // Two certificates are set. The expected value is the MD5 hex of the first certificate's
        // bytes only, in the form AppUtils.loadCheckSign builds.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .signatures = new Signature[] {new Signature("abcdef"), new Signature("0102")};
        assertEquals("edbfeb7a306f664047e08c338a03acee", SystemUtil.checkPackage("", "", false));
    }
}
