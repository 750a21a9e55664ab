/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves. It holds only what the
 * app calls. No ad server is reached: every load reports a no-fill to its listener on the main
 * thread and nothing is ever shown.
 */
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
