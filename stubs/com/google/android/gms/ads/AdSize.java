// Stand-in for Google Mobile Ads: the banner size, a mere marker.
package com.google.android.gms.ads;

public class AdSize {
    /**
     * No dimensions here; the library's BANNER is 320x50.
     */
    public static final AdSize BANNER = new AdSize();
}
