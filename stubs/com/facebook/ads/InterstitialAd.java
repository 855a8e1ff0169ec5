// Stand-in for the ad service's SDK (not rebuilt here), with no network: loadAd loads at once, and
// show, having no ad screen to close, logs the placement and reports the ad displayed and then
// dismissed. A shown ad is no longer loaded.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = true;
        // Runs before loadAd returns; the SDK calls back later.
        listener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        Log.i("InterstitialAd", "shown: " + placementId);
        // Never calls onLoggingImpression, unlike the SDK.
        listener.onInterstitialDisplayed(this);
        listener.onInterstitialDismissed(this);
        return true;
    }
}
