/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here (see README).
 * It serves no ad: every load fails with the no-fill code, unless a test's own call sets fillForTests.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    /** Set by tests only: while true, interstitial and rewarded loads succeed. */
    public static boolean fillForTests = false;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
