// Stand-in for Google Play services' API client (the sign-in service is not rebuilt): with no
// account service here, connecting signs the player in.
package com.google.android.gms.common.api;

import android.util.Log;

public class GoogleApiClient {
    private boolean connected;

    /**
     * Connects at once here; the real client connects asynchronously.
     */
    public void connect() {
        connected = true;
        Log.i("Games", "signed in");
    }

    public boolean isConnected() {
        return connected;
    }
}
