package com.game.pet.line;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.easyndk.classes.AndroidNDKHelper;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;

import org.json.JSONObject;

/**
 * Game activity that hosts the AdMob banner and interstitial, Chartboost interstitials,
 * leaderboard access and the quit dialog. The JSONObject methods take calls through
 * AndroidNDKHelper once this activity is registered as its receiver.
 */
public class AppActivity extends BaseGameActivity {

    static private final String LOG_ADMOB = "Google AdMob";
    static private final String LOG_CHARTBOOST = "Chartboost";

    private static final String Ad_Mob_Banner = "YOUR_ADMOB_BANNER_UNIT_ID";
    private static final String Ad_Mob_Inter = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";

    public static final boolean AD_MOB_DEBUG = true;

    static Context mContext;
    static AppActivity me;
    private static String MOBILE_CORE_KEY = "YOUR_MOBILE_CORE_KEY";
    private Chartboost cb;
    private InterstitialAd interstitial;
    private AdView adView = null;
    private FrameLayout adViewLayout = null;

    private static int admobTurn = 0;
    private static int myscore = 0;
    public  FrameLayout.LayoutParams layoutparams;

    /**
     * Every should* callback returns true, so Chartboost is never held back from requesting or
     * showing interstitials or the More Apps page, including in the first session.
     */
    private ChartboostDelegate chartBoostDelegate = new ChartboostDelegate() {

        /**
         * Called before requesting an interstitial via the Chartboost API server.
         * @param location The location for the interstitial being requested.
         * @return true to let the request go ahead.
         */
        @Override
        public boolean shouldRequestInterstitial(String location) {
            Log.i(LOG_CHARTBOOST, "SHOULD REQUEST INSTERSTITIAL '" + location + "'?");
            return true;
        }

        /**
         * Called after an interstitial has been loaded from the Chartboost API
         * servers and cached locally.
         * @param location The location for the interstitial being cached.
         */
        @Override
        public void didCacheInterstitial(String location) {
            Log.i(LOG_CHARTBOOST, "INTERSTITIAL '" + location + "' CACHED");
        }

        /**
         * Called after an interstitial has attempted to load from the Chartboost API
         * servers but failed.
         * @param location The location for the interstitial failing to load.
         */
        @Override
        public void didFailToLoadInterstitial(String location) {
            Log.i(LOG_CHARTBOOST, "INTERSTITIAL '" + location + "' REQUEST FAILED");
        }

        /**
         * Called before an interstitial will be displayed on the screen.
         * @param location The location for the interstitial being impressed.
         * @return true to let the interstitial be displayed.
         */
        @Override
        public boolean shouldDisplayInterstitial(String location) {
            Log.i(LOG_CHARTBOOST, "SHOULD DISPLAY INTERSTITIAL '" + location + "'?");
            return true;
        }

        /**
         * Called after an interstitial has been displayed on the screen
         * @param location The location for the interstitial being impressed.
         */
        @Override
        public void didShowInterstitial(String location) {
            Log.i(LOG_CHARTBOOST, "INTERSTITIAL '" + location + "' SHOWN");
        }

        /**
         * Called after an interstitial has been dismissed from the screen; caches the next one
         * for the same location.
         * @param location The location for the interstitial being dismissed.
         */
        @Override
        public void didDismissInterstitial(String location) {
            // Caching the next ad for the same location as soon as one is dismissed means a later
            // LoadInterstitial call can find hasCachedInterstitial() true.
            cb.cacheInterstitial(location);
            Log.i(LOG_CHARTBOOST, "INTERSTITIAL '" + location + "' DISMISSED");
        }

        /**
         * Called before an interstitial will be hidden from the screen.
         * @param location The location for the interstitial being closed.
         */
        @Override
        public void didCloseInterstitial(String location) {
            Log.i(LOG_CHARTBOOST, "INSTERSTITIAL '" + location + "' CLOSED");
        }

        /**
         * Called before a user is taken out of the application context.
         * @param location The location for the interstitial being clicked.
         */
        @Override
        public void didClickInterstitial(String location) {
            Log.i(LOG_CHARTBOOST, "DID CLICK INTERSTITIAL '" + location + "'");
        }

        // More Apps Callbacks
        // =======================

        /**
         * Called before the More Apps page is displayed.
         * @return true to let the page be displayed.
         */
        @Override
        public boolean shouldDisplayMoreApps() {
            Log.i(LOG_CHARTBOOST, "SHOULD DISPLAY MORE APPS?");
            return true;
        }

        /**
         * Called before the More App page is requested from the Chartboost API servers.
         * @return true to let the request go ahead.
         */
        @Override
        public boolean shouldRequestMoreApps() {
            return true;
        }

        /**
         * Called to decide whether a loading view is shown for the More Apps page.
         * @return true to show the loading view.
         */
        @Override
        public boolean shouldDisplayLoadingViewForMoreApps() {
            return true;
        }

        /**
         * Called after the More Apps page has been closed.
         */
        @Override
        public void didCloseMoreApps() {
            Log.i(LOG_CHARTBOOST, "MORE APPS CLOSED");
        }

        /**
         * Called after the More Apps page has been clicked.
         */
        @Override
        public void didClickMoreApps() {
            Log.i(LOG_CHARTBOOST, "MORE APPS CLICKED");
        }

        /**
         * Called after the More Apps page has been dismissed.
         */
        @Override
        public void didDismissMoreApps() {
            Log.i(LOG_CHARTBOOST, "MORE APPS DISMISSED");
        }

        /**
         * Called after an More Apps page has been loaded from the Chartboost API
         * servers and cached locally.
         */
        @Override
        public void didCacheMoreApps() {
            Log.i(LOG_CHARTBOOST, "MORE APPS CACHED");
        }

        /**
         * Called after a More Apps page has been displayed on the screen.
         */
        @Override
        public void didShowMoreApps() {
            Log.i(LOG_CHARTBOOST, "MORE APPS SHOWED");
        }

        /**
         * Called after cacheMoreApps has attempted to load a More Apps page from the Chartboost API
         * servers but failed.
         */
        @Override
        public void didFailToLoadMoreApps() {
            Log.i(LOG_CHARTBOOST, "MORE APPS REQUEST FAILED");
        }

        /**
         * @return true to allow interstitials in the first session.
         */
        @Override
        public boolean shouldRequestInterstitialsInFirstSession() {
            return true;
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with activateApp in onResume, so app events see each pause and resume.
        AppEventsLogger.deactivateApp(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FacebookSdk.sdkInitialize(getApplicationContext());
        // Registers this activity with AndroidNDKHelper, so the JSONObject methods below can be
        // reached from outside Java.
        AndroidNDKHelper.SetNDKReciever(this);
        // The static methods read mContext and me, so both must be set here before any of them
        // runs.
        me = this;
        mContext = this;

        // admob banner =================================================================================
        displayInterstitial();
        adView = new AdView(this);
        adView.setAdUnitId(Ad_Mob_Banner);
        adView.setAdSize(AdSize.SMART_BANNER);
        // The banner wraps its content and sits at the bottom centre, on top of the existing
        // content view.
        layoutparams = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT , Gravity.BOTTOM |Gravity.CENTER_HORIZONTAL);
        adView.loadAd(new AdRequest.Builder().build());
        addContentView(adView, layoutparams );

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setEnabled(true);
            }

            @Override
            public void onAdFailedToLoad(int error) {
            }
        });

        // cb must be set here because onStart, onStop, onDestroy and the back-press handlers all
        // call it. onCreate has to be called before startSession and the first cacheInterstitial.
        cb = Chartboost.sharedChartboost();
        String appId = getResources().getString(R.string.chartboost_app_id);
        String appSignature = getResources().getString(R.string.chartboost_app_signature);
        cb.onCreate(this, appId, appSignature, chartBoostDelegate);

        cb.startSession();
        cb.cacheInterstitial();
    }


    /**
     * Maps AdMob error codes to text. Any other code gives an empty string.
     */
    private String getErrorReason(int errorCode) {
        String errorReason = "";
        switch(errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorReason = "Internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorReason = "Invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorReason = "Network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorReason = "No fill";
                break;
        }
        return errorReason;
    }
    /**
     * Despite the name, this only requests an ad. The listener shows it on load. After showing, or
     * after a failed load, loadAd() swaps in a fresh InterstitialAd that has no listener, so later
     * AdMob ads are shown only through LoadInterstitialAdmob.
     */
    public void displayInterstitial() {

        interstitial = new InterstitialAd(this);

        interstitial.setAdUnitId(Ad_Mob_Inter);

        interstitial.loadAd(new AdRequest.Builder().build());

        interstitial.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                if (interstitial.isLoaded()) {
                    interstitial.show();
                    loadAd();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                loadAd();
            }
        });
    }

    /**
     * Shows a Chartboost interstitial only if one is already cached. If not, nothing appears on
     * this call, and the cache request prepares one for the next call.
     */
    public void LoadInterstitial(JSONObject prms) {
        if (cb.hasCachedInterstitial()) {
            cb.showInterstitial();
        }

        // prefetch the next interstitial
        cb.cacheInterstitial();
    }

    /**
     * Replaces the interstitial field with a new instance and starts loading it. Any ad loaded
     * earlier in the old instance is dropped.
     */
    public void loadAd() {
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(Ad_Mob_Inter);

        interstitial.loadAd(new AdRequest.Builder().build());
    }

    // alternates between AdMob and Chartboost on each call
    public void LoadInterstitialAdmob(JSONObject prms) {
        if (admobTurn == 1) {

            if (interstitial.isLoaded()) {
                interstitial.show();
            }
            // A new request runs whether or not an ad was shown, so an ad that was still loading
            // is discarded.
            loadAd();
        }
        else {
            if (cb.hasCachedInterstitial()) {
                cb.showInterstitial();
            }
            // prefetch the next interstitial
            cb.cacheInterstitial();
        }
        admobTurn = 1 - admobTurn;
    }

    /**
     * Static entry point that submits score to the leaderboard. It depends on mContext being
     * set by onCreate. The submission runs on the UI thread and only when the player is signed in;
     * otherwise the score is not sent.
     */
    public static void sendToAndroidWidthHeight(int score) {
        // The runnable reads myscore when it runs, not when it is posted. If a second call comes
        // first, both runs submit the newer value.
        myscore = score;
        ((AppActivity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (((AppActivity)mContext).isSignedIn()) {
                    Games.Leaderboards.submitScore(((AppActivity)mContext).getApiClient(),
                            ((AppActivity)mContext).getString(R.string.number_guesses_leaderboard), myscore);
                }
            }
        });
    }

    public void showMoreGames(JSONObject prms) {
        if (isSignedIn()) {
            // Opens the leaderboard UI with request code 2. When not signed in, it starts sign-in
            // instead, and the leaderboard is not opened afterwards.
            me.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(me.getApiClient(),
                    me.getString(R.string.number_guesses_leaderboard)), 2);

        } else {
            beginUserInitiatedSignIn();
        }
    }

    public void openRatePage(JSONObject prms){
        String appPackageName = this.getPackageName(); // package name of the app
        try {
            // The market: scheme opens the store app. On a device with no handler for it, the
            // catch falls back to the same page over http in a browser.
            this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    @Override
    public void onSignInFailed() {
    }

    @Override
    public void onSignInSucceeded() {
    }
    // AdMob =======================================================================================
    private void _initAdMob(){
        // Alternative banner setup: the ad fills the width at the bottom inside its own
        // FrameLayout. It uses the unit id from resources and marks the emulator and the listed
        // device as test devices.
        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        adParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        this.adView = new AdView(this);

        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getResources().getString(R.string.AD_BANNER_UNIT_ID));
        adView.setLayoutParams(adParams);

        adViewLayout = new FrameLayout(this);
        adViewLayout.setLayoutParams(adParams);
        adViewLayout.addView(adView);

        AdRequest.Builder builder = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE");

        adView.loadAd(builder.build());

        this.addContentView(adViewLayout, adParams);

        if (AD_MOB_DEBUG)
            Log.d(LOG_ADMOB, "Init AdMob Android");
    }

    @Override
    protected void onStart() {
        super.onStart();
        cb.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The banner is disabled while stopped and re-enabled in onResume.
        cb.onStop(this);
        if (adView != null) {
            adView.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The banner is destroyed only if it was created, hence the null check.
        cb.onDestroy(this);

        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppEventsLogger.activateApp(this);

        if (adView != null) {
            adView.setEnabled(true);
        }
    }

    private void openQuitDialog()
    {
        Intent intent = new Intent();
        intent.setClass(AppActivity.this, quitdialog.class);
        startActivity(intent);
        // Calls super.onBackPressed() to close this activity after starting the dialog, because
        // the override below only forwards to Chartboost.
        super.onBackPressed();
    }

    public void endMe(JSONObject prms) {
        // cb.onBackPressed() returns true when it closed a Chartboost view. Only when it did not
        // does the game open the quit dialog and finish.
        if (!cb.onBackPressed()) {
           openQuitDialog();
        }
    }

    // back only closes a Chartboost view; leaving the game goes through endMe
    @Override
    public void onBackPressed() {
        cb.onBackPressed();
    }

}
