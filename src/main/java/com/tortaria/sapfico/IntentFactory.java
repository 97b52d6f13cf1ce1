package com.tortaria.sapfico;

import android.net.Uri;

public final class IntentFactory {
	/**
	 * Gives back the Uri, with its scheme, ready for its intent; the code is kept as given.
	 */
	public static Uri prepareUri( Uri uri, int code ){
		return uri.normalizeScheme();
	}

	/**
	 * The Uri that an external app is handed for a link that no branch of the screen handles.
	 */
	public static Uri mapUri( Uri uri ){
		return uri.normalizeScheme();
	}
}
