// Stand-in for Google Mobile Ads, which no registry here serves. It serves no ad.
package com.google.android.gms.ads;

/**
 * Stand-in: the two banner sizes the app asks for. No ad is ever drawn, so they carry no size.
 */
public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();

    private AdSize() {
    }
}
