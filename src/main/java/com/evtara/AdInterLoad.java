/*
 * Callback for the two outcomes of an interstitial ad: closed or failed.
 */
package com.evtara;

public interface AdInterLoad {
    void onAdClosed();

    void onAdFailed();
}
