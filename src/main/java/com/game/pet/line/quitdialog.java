/*
 * Shows a quit confirmation screen: it sets the quit_dialog layout and lays a medium-rectangle
 * AdMob banner over its centre, with button handlers for staying, quitting or sharing. The banner
 * is stored in a static field, and the pause, resume and destroy callbacks pass the activity
 * lifecycle on to it. The back key is ignored, so the screen closes only through its buttons.
 */
package com.game.pet.line;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class quitdialog extends Activity {
    /**
     * Static but recreated in each onCreate, so the lifecycle methods below depend on onCreate
     * having run first.
     */
    static AdView adView;
    final String Ad_Mob_Banner = "YOUR_ADMOB_BANNER_UNIT_ID";
    public  FrameLayout.LayoutParams layoutparams;

    private static String MOBILE_CORE_KEY = "YOUR_MOBILE_CORE_KEY";
    static Activity me;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("Quit Dialog");
        setContentView(R.layout.quit_dialog);
        me = this;

        adView = new AdView(this);
        adView.setAdUnitId(Ad_Mob_Banner);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        // The 300x250 ad sits in the middle of the layout.
        layoutparams = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT , Gravity.CENTER);
        adView.loadAd(new AdRequest.Builder().build());
        // addContentView adds the ad on top of the layout from setContentView instead of replacing
        // it.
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
    }


    public void onQuitNoButtonClick(View view)
    {
        Intent intent = new Intent();
        intent.setClass(quitdialog.this, AppActivity.class);
        startActivity(intent);
        // This calls Activity's default back handling, which finishes the dialog, because this
        // class's own onBackPressed does nothing.
        super.onBackPressed();
    }
    public void onQuitYesButtonClick(View view)
    {
        // Closes only this activity.
        finish();
    }
    public void onQuitMoreButtonClick(View view)
    {

        // send message
        // a. Create new instance of Intent
        Intent intent = new Intent(Intent.ACTION_SEND);
        // b. Set type of message
        intent.setType("text/plain");
        // c. Add subject
        intent.putExtra(Intent.EXTRA_SUBJECT,"Pet Line");
        // d. Add text
        intent.putExtra(Intent.EXTRA_TEXT, "The best match two casual game. https://play.google.com/store/apps/details?id=com.fruit.candymania2");
        // e. Start Activity

        me.startActivity(Intent.createChooser(intent, "Share via"));
    }


    @Override
    public void onPause() {
        adView.pause();
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        adView.resume();

    }

    @Override
    public void onDestroy() {
        adView.destroy();
        super.onDestroy();

    }



    /**
     * The empty body swallows the back key.
     */
    @Override
    public void onBackPressed() {

    }

}
