package com.game.pet.line;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Base of the game activity: makes the Play Games API client on create and signs in through it
 * only when the player asks, then reports the result to onSignInSucceeded or onSignInFailed.
 */
public abstract class BaseGameActivity extends Activity {

    /**
     * Null until onCreate runs, so isSignedIn and beginUserInitiatedSignIn need onCreate to have
     * run first.
     */
    private GoogleApiClient mApiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApiClient = new GoogleApiClient();
    }

    public GoogleApiClient getApiClient() {
        return mApiClient;
    }

    public boolean isSignedIn() {
        return mApiClient.isConnected();
    }

    public void beginUserInitiatedSignIn() {
        mApiClient.connect();
        // Read right after connect; a client not yet connected at that moment reports failure.
        if (mApiClient.isConnected()) {
            onSignInSucceeded();
        } else {
            onSignInFailed();
        }
    }

    public abstract void onSignInSucceeded();

    public abstract void onSignInFailed();
}
