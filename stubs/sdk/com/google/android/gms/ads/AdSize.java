/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves. It holds only what the
 * app calls. No ad server is reached: every load reports a no-fill to its listener on the main
 * thread and nothing is ever shown.
 */
package com.google.android.gms.ads;

public class AdSize {
    /** 320 by 50 dp. */
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
