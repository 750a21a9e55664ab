/*
 * Static helpers that each take the calling activity and an ad unit id. Banners are built as views
 * and loaded straight into a layout. The two native helpers share one loader that puts a
 * headline-only ad view into the container once an ad arrives. startNextAct covers a screen change
 * with a progress dialog and reports back through AdInterLoad whether the interstitial closed or
 * failed, so the caller decides what comes next in both cases.
 */
package com.evtara;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Loads the AdMob formats into the screens: banners, native ads and the interstitial shown between
 * screens.
 */
public class MainFunction {

    public static void DisplayAMBanr(Activity activity, RelativeLayout container, String adUnitId) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
        // Clearing first keeps repeated calls from stacking banners in the same container.
        container.removeAllViews();
        container.addView(adView);
        // The request starts only after the view is attached, and the banner fills in whenever it
        // arrives.
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void DisplayAMNative(Activity activity, ViewGroup container, String adUnitId) {
        loadNative(activity, container, adUnitId);
    }

    public static void DisplayAMNativesmall(Activity activity, LinearLayout container, String adUnitId) {
        // Differs from DisplayAMNative only in the container type it accepts.
        loadNative(activity, container, adUnitId);
    }

    /**
     * The loaded ad replaces whatever the container held.
     */
    private static void loadNative(final Activity activity, final ViewGroup container, String adUnitId) {
        AdLoader adLoader = new AdLoader.Builder(activity, adUnitId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        NativeAdView adView = new NativeAdView(activity);
                        TextView headline = new TextView(activity);
                        headline.setText(nativeAd.getHeadline());
                        adView.addView(headline);
                        adView.setHeadlineView(headline);
                        // The headline is registered as the asset view before setNativeAd binds
                        // the ad to this view.
                        adView.setNativeAd(nativeAd);
                        container.removeAllViews();
                        container.addView(adView);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows a progress dialog while the interstitial loads. A loaded ad is shown and its close
     * calls onAdClosed; a failed load calls onAdFailed.
     */
    public static void startNextAct(Activity activity, String adUnitId, final AdInterLoad adInterLoad) {
        final FullProgress fullProgress = new FullProgress();
        fullProgress.show(activity);
        final InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Dismissing before show keeps the dialog from lingering behind the ad; the
                // failure path dismisses it as well.
                fullProgress.getDialog().dismiss();
                interstitialAd.show();
            }

            @Override
            public void onAdClosed() {
                // Called only after an ad was shown, so the caller continues once the user closes
                // it.
                adInterLoad.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                fullProgress.getDialog().dismiss();
                adInterLoad.onAdFailed();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
