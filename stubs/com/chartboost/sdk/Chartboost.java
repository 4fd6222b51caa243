// Stand-in for Chartboost's SDK (the ad service is not rebuilt): interstitials are cached on the
// main thread after they are asked for, as the real service answers later, and shown one at a time.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
    private static final String TAG = "Chartboost";
    private static final String DEFAULT_LOCATION = "Default";
    private static Chartboost shared;

    private final Set<String> cached = new HashSet<>();
    private ChartboostDelegate delegate;
    private String appId;
    private String showing;

    public static Chartboost sharedChartboost() {
        if (shared == null) shared = new Chartboost();
        return shared;
    }

    /**
     * appSignature is ignored here, while the real SDK sends it with the app ID to authenticate
     * with Chartboost's service.
     */
    public void onCreate(Activity activity, String appId, String appSignature, ChartboostDelegate delegate) {
        this.appId = appId;
        this.delegate = delegate;
        showing = null;
    }

    public void startSession() {
        Log.i(TAG, "session started for " + appId);
    }

    public void onStart(Activity activity) {
        Log.i(TAG, "started with " + activity.getLocalClassName());
    }

    public void onStop(Activity activity) {
        Log.i(TAG, "stopped with " + activity.getLocalClassName());
    }

    public void onDestroy(Activity activity) {
        Log.i(TAG, "destroyed with " + activity.getLocalClassName());
    }

    public void cacheInterstitial() {
        cacheInterstitial(DEFAULT_LOCATION);
    }

    public void cacheInterstitial(String location) {
        if (!delegate.shouldRequestInterstitial(location)) return;
        // Caching here always succeeds, so didFailToLoadInterstitial is never called, unlike the
        // real SDK, which reports failed loads.
        new Handler(Looper.getMainLooper()).post(() -> {
            cached.add(location);
            delegate.didCacheInterstitial(location);
        });
    }

    public boolean hasCachedInterstitial() {
        return cached.contains(DEFAULT_LOCATION);
    }

    public void showInterstitial() {
        if (!hasCachedInterstitial() || !delegate.shouldDisplayInterstitial(DEFAULT_LOCATION)) return;
        cached.remove(DEFAULT_LOCATION);
        showing = DEFAULT_LOCATION;
        Log.i(TAG, "interstitial shown");
        delegate.didShowInterstitial(DEFAULT_LOCATION);
    }

    /** Closes the interstitial on screen, if any; true when it closed one. */
    public boolean onBackPressed() {
        if (showing == null) return false;
        String location = showing;
        showing = null;
        Log.i(TAG, "interstitial closed");
        delegate.didCloseInterstitial(location);
        delegate.didDismissInterstitial(location);
        return true;
    }
}
