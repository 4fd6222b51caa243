// Stand-in for Google Mobile Ads' banner (the ad service is not rebuilt): a solid placeholder of
// the ad's size that "loads" on the main thread after loadAd, as the real service answers later.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    static final String TAG = "Ads";

    private AdSize adSize;
    private AdListener listener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(255, 193, 7));
    }

    /**
     * Ignored here, while the real AdView needs the unit ID set before loadAd.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) return;
            Log.i(TAG, "banner loaded");
            if (listener != null) listener.onAdLoaded();
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float dp = getResources().getDisplayMetrics().density;
        int width = adSize.width < 0 ? getResources().getDisplayMetrics().widthPixels : (int) (adSize.width * dp);
        setMeasuredDimension(width, (int) (adSize.height * dp));
    }

    public void pause() {
        Log.i(TAG, "banner paused");
    }

    public void resume() {
        Log.i(TAG, "banner resumed");
    }

    public void destroy() {
        destroyed = true;
        Log.i(TAG, "banner destroyed");
    }
}
