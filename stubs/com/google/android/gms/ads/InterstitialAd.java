// Stand-in for Google Mobile Ads: an interstitial that is never shown.
package com.google.android.gms.ads;

public class InterstitialAd {
}
