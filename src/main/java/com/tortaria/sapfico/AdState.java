package com.tortaria.sapfico;

/**
 * When an interstitial helper runs its pending action.
 */
public final class AdState {
	public static final int NONE = 0;
	public static final int RUN_BEFORE = 1;
	public static final int RUN_AFTER_SHOW = 2;
	public static final int RUN_ON_DISMISS = 3;
	public static final int RUN_ON_DISMISS_OR_FAIL = 4;
}
