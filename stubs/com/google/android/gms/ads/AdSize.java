// Stand-in for Google Mobile Ads' AdSize (the ad service is not rebuilt): sizes in dp, -1 for the screen's width.
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * Always 50 dp high here; the real smart banner's height depends on the screen.
     */
    public static final AdSize SMART_BANNER = new AdSize(-1, 50);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
