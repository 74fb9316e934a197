package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Stand-in for the Mobile Ads SDK's native ad loader: the ad service is not rebuilt here. It
 * delivers as many placeholder ads as are asked for, one at a time on the main thread, as the
 * SDK delivers loaded ads.
 */
public class AdLoader {

    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

    private AdLoader(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    public void loadAds(AdRequest request, int maxNumberOfAds) {
        Handler handler = new Handler(Looper.getMainLooper());
        for (int i = 1; i <= maxNumberOfAds; i++) {
            UnifiedNativeAd ad = new UnifiedNativeAd("Sample ad " + i);
            handler.post(() -> listener.onUnifiedNativeAdLoaded(ad));
        }
    }

    public static class Builder {

        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener onUnifiedNativeAdLoadedListener) {
            listener = onUnifiedNativeAdLoadedListener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }
}
