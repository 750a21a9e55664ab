/*
 * Creates one interstitial with the unit ID MAConst.ad_inter1 and starts loading it. The ad is
 * kept in a static field so requestNewInterstitial can reload it from anywhere, but only after
 * some instance has been constructed.
 */
package com.evtara.AppData;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.evtara.MAConst;

public class AdmobSh {
    public static InterstitialAd interstitialAd;
    public Context ctx;

    public AdmobSh(Context context) {
        ctx = context;
        createAd();
    }

    public void createAd() {

        interstitialAd = new InterstitialAd(ctx);
        // set the ad unit ID
        interstitialAd.setAdUnitId(MAConst.ad_inter1);
        requestNewInterstitial();
    }

    public static void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
}
