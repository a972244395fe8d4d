/* Stand-in for the Google Mobile Ads SDK (see AdRequest): why a load failed. */
package com.google.android.gms.ads;

/**
 * Holds only a code, unlike the SDK's, which also has message and domain.
 */
public class LoadAdError {
    private final int code;

    public LoadAdError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
