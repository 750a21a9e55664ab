/*
 * Shows an app-open ad each time the whole app comes to the foreground. The constructor hooks into
 * two event sources: per-activity callbacks on LMatch, used only to remember the current activity,
 * and the process lifecycle, whose ON_START calls showAdIfAvailable. One loaded ad is cached in
 * openAd. When a shown ad is dismissed, openAd is cleared and the next ad is loaded, while a
 * failed load leaves it null so the next foreground start asks again.
 */
package com.evtara.AppData;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.evtara.MAConst;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks,
        LifecycleObserver {

    private static final String LOG_TAG = "AppOpenManager";
    private AppOpenAd openAd = null;
    private AppOpenAd.AppOpenAdLoadCallback appOpenAdLoadCallback;
    private final LMatch lMatch;
    /**
     * This flag is static, so all instances share it. It stays true from the moment an ad is shown
     * until it is dismissed, which keeps a second ON_START from showing another ad over it.
     */
    private static boolean isShowingAd = false;
    private Activity activity;

    public AppOpenManager(LMatch lMatch) {
        this.lMatch = lMatch;
        this.lMatch.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Loading uses LMatch as the context and MAConst.AppOpenId as the unit. The result arrives
     * later in onAdLoaded, so isAdAvailable stays false until then.
     */
    public void fetchAd() {
        // Have unused ad, no need to fetch another.
        if (isAdAvailable()) {
            return;
        }

        appOpenAdLoadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        openAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                    }
                };
        AdRequest request = getAdRequest();
        AppOpenAd.load(
                this.lMatch, MAConst.AppOpenId, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,appOpenAdLoadCallback);
    }

    /**
     * Creates and returns ad request.
     */
    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    public boolean isAdAvailable() {
        return openAd != null;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Remembered as the target for show(). It is cleared when that activity is destroyed.
        this.activity = activity;
    }

    @Override
    public void onActivityPreCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    public void showAdIfAvailable() {
        // Both checks are needed: isShowingAd keeps one ad from being shown twice, and
        // isAdAvailable keeps show from running on a null openAd.
        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.");
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {

                            // openAd is cleared first so that isAdAvailable turns false and
                            // fetchAd below requests a new ad instead of returning early.
                            openAd = null;
                            isShowingAd = false;
                            fetchAd();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {

                        }
                    };
            openAd.show(activity, fullScreenContentCallback);
        } else {
            Log.d(LOG_TAG, "Can not show ad.");
            fetchAd();
        }
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
        Log.d(LOG_TAG, "onStart");
    }


    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // The process's ON_START comes before the first activity resumes, so the target is set
        // here too.
        this.activity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @Nullable Bundle outState) {
    }
}
