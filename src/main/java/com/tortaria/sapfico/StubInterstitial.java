/*
 * Interstitial helper with no ad behind it: load does nothing and every status query returns
 * false, with state NONE.
 */
package com.tortaria.sapfico;

import android.app.Activity;

/** No-op interstitial. */
public final class StubInterstitial extends InterstitialHelperBase {

    @Override
    protected void load() {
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

    /**
     * Returns false without using the activity, so no ad is ever shown.
     */
    @Override
    protected boolean tryShow(final Activity activity) {
        return false;
    }
}
