/*
 * Interstitial helper that never loads or shows an ad: load does nothing, each status check
 * returns false, the state stays NONE, and tryShow declines without touching the activity.
 */
package com.tortaria.sapfico;

import android.app.Activity;

/**
 * Placeholder for disabled AppBrain interstitial integration.
 */
public final class AppBrainInterstitial extends InterstitialHelperBase {
    @Override
    protected void load() {
        // no-op
    }

    @Override
    protected boolean isAvailable() {
        return false;
    }

    @Override
    protected boolean isFailed() {
        return false;
    }

    @Override
    protected boolean isLoaded() {
        return false;
    }

    @Override
    protected int getState() {
        return AdState.NONE;
    }

    @Override
    protected boolean tryShow(final Activity activity) {
        return false;
    }

    @Override
    public String getPlacement() {
        // Fixed placement tag, returned even though nothing is ever shown.
        return "appbrain";
    }
}
