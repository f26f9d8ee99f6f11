package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the ad service's interstitial (stubs/): it never delivers an ad, so it never shows. */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }

    public void show() {
    }
}
