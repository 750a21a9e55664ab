/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves. It holds only what the
 * app calls. No ad server is reached: every load reports a no-fill to its listener on the main
 * thread and nothing is ever shown.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class NoFill {
    /** The SDK's error code for a request that got no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private NoFill() {
    }

    /** Runs the failure report on the main thread, after the load call has returned. */
    public static void report(Runnable failure) {
        new Handler(Looper.getMainLooper()).post(failure);
    }
}
