package me.galvelor.sdk;

/**
 * Base of the ad wrappers. Subclasses report readiness and show the ad; the lifecycle hooks do
 * nothing unless a subclass overrides them.
 */
abstract class RewardAds {
    abstract boolean isAdLoaded();

    abstract void show();

    void onPause() {
    }

    void onResume() {
    }

    void onDestroy() {
    }
}
