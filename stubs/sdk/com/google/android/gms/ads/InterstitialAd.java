/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves. It holds only what the
 * app calls. No ad server is reached: every load reports a no-fill to its listener on the main
 * thread and nothing is ever shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        final AdListener listener = adListener;
        if (listener != null) {
            NoFill.report(new Runnable() {
                @Override
                public void run() {
                    listener.onAdFailedToLoad(NoFill.ERROR_CODE_NO_FILL);
                }
            });
        }
    }

    /** No ad ever loads here. */
    public boolean isLoaded() {
        return false;
    }

    /** An ad that is not loaded is not shown. */
    public void show() {
    }
}
