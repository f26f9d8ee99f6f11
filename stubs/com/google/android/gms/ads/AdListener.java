package com.google.android.gms.ads;

/** Stand-in for the ad service's listener (stubs/): the stand-in never delivers an ad, so it is never called. */
public abstract class AdListener {

    public void onAdLoaded() {
    }
}
