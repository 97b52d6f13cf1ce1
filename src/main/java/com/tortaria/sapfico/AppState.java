package com.tortaria.sapfico;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers which entry of activity_000_classes was last launched.
 */
public final class AppState {
	private static SharedPreferences preferences( Context context ){
		return context.getSharedPreferences( "AppState", Context.MODE_PRIVATE );
	}

	/**
	 * The index of the entry that ActivityLauncher.launchUri last started, -1 when none.
	 */
	public static int getLaunchIndex( Context context ){
		return preferences( context ).getInt( "launchIndex", -1 );
	}

	static void setLaunchIndex( Context context, int index ){
		preferences( context ).edit().putInt( "launchIndex", index ).apply();
	}
}
