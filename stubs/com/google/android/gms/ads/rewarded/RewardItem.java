/* Stand-in for the Google Mobile Ads SDK (see AdRequest): the reward a watched ad earns. */
package com.google.android.gms.ads.rewarded;

/**
 * Empty here, unlike the SDK's, which has getType and getAmount.
 */
public class RewardItem {
}
