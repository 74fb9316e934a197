package com.google.android.gms.ads.formats;

/**
 * Stand-in for the Mobile Ads SDK's native ad (see AdLoader): a placeholder ad with a headline.
 */
public class UnifiedNativeAd {

    private final String headline;

    public UnifiedNativeAd(String headline) {
        this.headline = headline;
    }

    public String getHeadline() {
        return headline;
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
