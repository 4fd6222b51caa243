// Stand-in for Chartboost's delegate (the ad service is not rebuilt): the callbacks AppActivity answers.
package com.chartboost.sdk;

public interface ChartboostDelegate {
    boolean shouldRequestInterstitial(String location);
    void didCacheInterstitial(String location);
    void didFailToLoadInterstitial(String location);
    boolean shouldDisplayInterstitial(String location);
    void didShowInterstitial(String location);
    void didDismissInterstitial(String location);
    void didCloseInterstitial(String location);
    void didClickInterstitial(String location);
    boolean shouldDisplayMoreApps();
    boolean shouldRequestMoreApps();
    boolean shouldDisplayLoadingViewForMoreApps();
    void didCloseMoreApps();
    void didClickMoreApps();
    void didDismissMoreApps();
    void didCacheMoreApps();
    void didShowMoreApps();
    void didFailToLoadMoreApps();
    boolean shouldRequestInterstitialsInFirstSession();
}
