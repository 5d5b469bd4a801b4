/*
 * Tests MediationDataManager.readData on configs of the form "flag;name,percent;...". A leading 0
 * turns ads off. Otherwise a weighted pick over the readable entries runs, falling back to
 * built-in defaults. The ironsource entry only counts when the Play services package is installed.
 */
package me.galvelor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediationTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private MediationData read(String config) {
        return new MediationDataManager(app).readData(config, true);
    }

    /**
     * Installs a package named com.google.android.gms, which the ironsource entry needs.
     */
    private void installPlayServices() {
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(playServices);
    }

    @Test
    public void weightedPickFallsBackToTheFirstSupportedEntry() {
        // a roll of 1-99 always lands on ironsource's 99; without Play services admob is next in line
        MediationData data = read("1;ironsource,99;admob,1");
        assertEquals("admob", data.strName);
        assertTrue(data.createAds() instanceof AdmobAds);

        installPlayServices();
        data = read("1;ironsource,99;admob,1");
        assertEquals("ironsource", data.strName);
        assertTrue(data.createAds() instanceof IronSourceAds);
    }

    @Test
    public void disabledShortAndBadConfigs() {
        // A leading 0 gives null even when entries follow.
        assertNull(read("0;admob,50;ironsource,50"));
        assertNull(read("0"));
        // The chosen entry keeps its percent.
        assertEquals(100, read("1;admob,100").nPercent);

        // no mediation, or none readable: the defaults, ironsource 50 and admob 50
        MediationData data = read("1");
        assertEquals("admob", data.strName);
        assertEquals(50, data.nPercent);
        // Entries without ",percent" are unreadable, so the defaults with 50 are used.
        assertEquals(50, read("1;unity;ironsource").nPercent);

        installPlayServices();
        // an entry without a percent is dropped; weights that miss the roll give the first entry
        data = read("1;unity;ironsource,0;admob,0");
        assertEquals("ironsource", data.strName);
    }

    @Test
    public void noSupportedEntryGivesNull() {
        // Neither entry is usable: ironsource lacks Play services and unity is never picked, so
        // there is nothing to fall back to.
        assertNull(read("1;ironsource,50;unity,50"));
    }
}
