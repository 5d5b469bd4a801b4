/*
 * Tests the mediated ads in two ways. One is through AppActivity's static calls, where setup picks
 * AdMob because Play services are absent. The other is through MediationAds built by startAds,
 * whose callbacks fill results and count closes. Static switches on the SDK doubles make videos
 * close early or make interstitial loads fail. They outlive a test, so resetSwitches clears them
 * afterwards. Outcomes are read from results, closes and the log lines that GameStart.logged
 * counts.
 */
package me.galvelor.sdk;

import static me.galvelor.sdk.GameStart.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.action.attack.zombies.AppActivity;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.model.Placement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private ActivityController<AppActivity> controller;
    private AppActivity activity;
    /**
     * One entry per reward flag that startAds' callback receives.
     */
    private final List<Boolean> results = new ArrayList<>();
    /**
     * Counts runs of startAds' close runnable.
     */
    private int closes = 0;

    @Before
    public void startGame() {
        // Runs the activity through setup, so the static ads in AppActivity are ready. It also
        // gives FacebookNativeManager a new instance.
        controller = GameStart.controller();
        activity = controller.get();
    }

    @After
    public void resetSwitches() {
        RewardedVideoAd.closesEarly = false;
        IronSource.closesEarly = false;
        InterstitialAd.failLoads = 0;
    }

    /** As AppActivity starts the ads that MediationData.createAds makes. */
    private MediationAds startAds(String name) {
        // The percent given to MediationData plays no part in createAds here. Only the name picks
        // the class.
        MediationAds ads = new MediationData(name, 50).createAds();
        ads.initActivity(activity);
        assertTrue(ads.init(activity, new Callback<Boolean>() {
            @Override
            public void accept(Boolean result) {
                results.add(result);
            }
        }, new Runnable() {
            @Override
            public void run() {
                closes++;
            }
        }, false));
        return ads;
    }

    private static void idle() {
        // Runs the tasks posted to the main looper, such as ad loads and reloads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void admobRewardedVideoRewardsThenReloads() {
        // The AdMob rewarded video rewards at once: both the true result and the close reach the
        // game's thread, and the reload makes the ad available again.
        assertTrue(AppActivity.hasAd(1, ""));
        assertTrue(AppActivity.showAd(1, ""));
        assertEquals(1, logged("cocos2d-x", "AppActivity:onAdResult(true)"));
        assertEquals(1, logged("cocos2d-x", "AppActivity:onAdClosed()"));
        assertTrue(AppActivity.hasAd(1, ""));
    }

    @Test
    public void ironSourceRewardedVideoThenFallsBackToAdmob() {
        MediationAds ads = startAds("ironsource");
        assertTrue(ads instanceof IronSourceAds);
        // IronSource shows its video for the "Home" placement. The reward is logged and the close
        // runnable runs once.
        assertTrue(ads.showAd(1, "Home"));
        assertEquals(1, logged("cocos2d-x:IronSourceRewardsAds", "onRewardedVideoAdRewarded(Home)"));
        assertEquals(1, closes);

        // IronSource has no video left: AdMob plays its own
        assertTrue(ads.hasAd(1, ""));
        assertTrue(ads.showAd(1, ""));
        assertEquals(1, logged("cocos2d-x:AdmobRewardAds", "onRewarded() - callback.accept(true)"));
        // Only AdMob's reward reached results. The IronSource reward showed up in the log and in
        // the close count.
        assertEquals(List.of(true), results);
        assertEquals(2, closes);
    }

    @Test
    public void rewardedVideoClosedEarlyGivesFalse() {
        // Both doubles now close before rewarding, so each show gives false, the close runnable
        // never runs, and onAdClosed is never logged.
        RewardedVideoAd.closesEarly = true;
        IronSource.closesEarly = true;
        assertTrue(AppActivity.showAd(1, ""));
        assertEquals(1, logged("cocos2d-x", "AppActivity:onAdResult(false)"));
        assertTrue(startAds("ironsource").showAd(1, ""));
        assertEquals(List.of(false), results);
        assertEquals(0, closes);
        assertEquals(0, logged("cocos2d-x", "AppActivity:onAdClosed()"));
    }

    @Test
    public void ironSourceRewardAfterTheCloseIsGrantedOnce() {
        // Built directly so the callback order can be driven by hand. init takes the result
        // callback and the close runnable.
        IronSourceRewardsAds rewardsAds = new IronSourceRewardsAds();
        rewardsAds.init(results::add, () -> closes++);
        rewardsAds.onRewardedVideoAdOpened();
        rewardsAds.onRewardedVideoAdClosed();
        // The reward arrives after the close and still runs the close runnable, once.
        rewardsAds.onRewardedVideoAdRewarded(new Placement("Home", "Virtual Item", 1));
        assertEquals(1, closes);

        // the next video, closed early, grants nothing
        rewardsAds.onRewardedVideoAdOpened();
        rewardsAds.onRewardedVideoAdClosed();
        assertEquals(List.of(false, false), results);
        assertEquals(1, closes);
    }

    @Test
    public void interstitialShowsClosesAndIsReadyAgain() {
        // Lets the interstitial load posted at start-up finish before readiness is checked.
        idle();
        assertTrue(AppActivity.hasAd(2, ""));
        assertTrue(AppActivity.showAd(2, ""));
        // A shown interstitial is used up until the reload posted to the main looper runs.
        assertFalse(AppActivity.hasAd(2, ""));
        idle();
        assertTrue(AppActivity.hasAd(2, ""));

        MediationAds ironSource = startAds("ironsource");
        // The IronSource interstitial runs the close runnable once, is ready again right away, and
        // puts nothing into results.
        assertTrue(ironSource.showAd(2, ""));
        assertEquals(1, logged("cocos2d-x:IronSourceInterstitialAds", "onInterstitialAdClosed()"));
        assertEquals(1, closes);
        assertTrue(ironSource.hasAd(2, ""));
        assertEquals(List.of(), results);
    }

    @Test
    public void nativeOverlayCountsDownThenClosesAndLoadsTheNext() throws InterruptedException {
        // Type 5 fills the native overlay from FacebookNativeManager and makes it visible.
        assertTrue(AppActivity.hasAd(5, ""));
        assertTrue(AppActivity.showAd(5, ""));

        View container = activity.mFrameLayout.findViewById(R.id.native_ad_container);
        View overlay = (View) container.getParent();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        TextView title = container.findViewById(R.id.native_ad_title);
        assertTrue(title.getText().toString().startsWith("Ad "));
        TextView body = container.findViewById(R.id.native_ad_body);
        assertTrue(body.getText().toString().endsWith("YOUR_FACEBOOK_NATIVE_PLACEMENT_ID"));

        View close = overlay.findViewById(R.id.load_native_ad_button);
        TextView timer = overlay.findViewById(R.id.load_native_ad_timer);
        // The close button stays hidden while the timer counts down.
        assertEquals(View.GONE, close.getVisibility());
        assertEquals(View.VISIBLE, timer.getVisibility());

        // ticks at once, then each second: 4, 3, 2, 1, 0
        Thread.sleep(FacebookNativeManager.timeMax - 500);
        idle();
        assertEquals(View.VISIBLE, close.getVisibility());
        assertEquals(View.GONE, timer.getVisibility());

        String shown = title.getText().toString();
        // Closing hides the overlay, runs the close runnable and loads the next ad, so the next
        // show has a different title.
        assertTrue(close.performClick());
        assertEquals(View.INVISIBLE, overlay.getVisibility());
        assertEquals(1, logged("cocos2d-x", "AppActivity:onAdClosed()"));
        assertTrue(AppActivity.hasAd(5, ""));
        assertTrue(AppActivity.showAd(5, ""));
        TextView next = activity.mFrameLayout.findViewById(R.id.native_ad_title);
        assertFalse(shown.equals(next.getText().toString()));
    }

    @Test
    public void nativeScrollShowsTheLoadedAdsAndItsButtonReloads() {
        MediationAds ads = startAds("ironsource");
        // The IronSource ads serve type 6. AdMob doesn't, as the test at the end of this file
        // shows.
        assertTrue(ads.showAd(6, ""));

        ViewGroup container = activity.mFrameLayout.findViewById(R.id.hscroll_container);
        View overlay = (View) container.getParent();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        ViewGroup row = (ViewGroup) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
        // The scroll row holds as many ads as the facebook_app_id_native_scroll_count resource
        // gives.
        assertEquals(Integer.parseInt(activity.getString(R.string.facebook_app_id_native_scroll_count)), row.getChildCount());
        // shown ads are used up until the next load
        assertFalse(ads.showAd(6, ""));

        // The reload button hides the overlay, runs the close runnable and loads again. The next
        // show then leaves one child in the container, not two.
        assertTrue(overlay.findViewById(R.id.reload_hscroll).performClick());
        assertEquals(View.INVISIBLE, overlay.getVisibility());
        assertEquals(1, closes);
        assertTrue(ads.showAd(6, ""));
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void lifecycleReachesTheAdObjects() {
        // Setup has already resumed once, so with this resume there are two resumes, matching the
        // two pauses. destroy reaches the video once.
        controller.pause().resume().pause().stop().destroy();
        assertEquals(2, logged("MobileAds", "RewardedVideoAd.pause()"));
        assertEquals(2, logged("MobileAds", "RewardedVideoAd.resume()"));
        assertEquals(1, logged("MobileAds", "RewardedVideoAd.destroy()"));

        // These ads also hold the AdMob video that plays when IronSource has none. Their onPause
        // adds a third RewardedVideoAd.pause to the two from the activity.
        MediationAds ads = startAds("ironsource");
        ads.onPause(activity);
        ads.onResume(activity);
        assertEquals(1, logged("IronSource", "onPause()"));
        assertEquals(1, logged("IronSource", "onResume()"));
        assertEquals(3, logged("MobileAds", "RewardedVideoAd.pause()"));
    }

    @Test
    public void adsAreMissingBeforeInitAndBeforeTheyLoad() {
        // Never initialised: the lifecycle calls do nothing, and types 1 and 2 are neither
        // available nor shown.
        AdmobAds ads = new AdmobAds();
        ads.onResume(activity);
        ads.onPause(activity);
        ads.onDestroy(activity);
        for (int type : new int[] {1, 2}) {
            assertFalse(ads.hasAd(type, ""));
            assertFalse(ads.showAd(type, ""));
        }
        // AdMob has no native scroll
        assertFalse(startAds("admob").showAd(6, ""));
        assertFalse(new MediationAds().hasAd(1, ""));
    }

    @Test
    public void admobInterstitialRetriesFiftyTimesThenWaitsForResume() {
        // Each failing load uses one of the 60. The first load and 50 retries use 51 and leave 9.
        // The retries are posted to the main looper, so idle runs them.
        InterstitialAd.failLoads = 60;
        MediationAds ads = startAds("admob");
        idle();
        // the first load and 50 retries fail, then it stops
        assertEquals(9, InterstitialAd.failLoads);
        assertFalse(ads.hasAd(2, ""));
        assertFalse(ads.showAd(2, ""));

        // resuming restarts the retries, which get through the last 9 failures
        ads.onResume(activity);
        idle();
        assertEquals(0, InterstitialAd.failLoads);
        assertTrue(ads.hasAd(2, ""));
    }
}
