/*
 * Adds a fake viewer activity to Robolectric's package manager for the tests. The static counter
 * gives each install its own package name, so repeated installs in one run add a new app each time
 * rather than reusing one.
 */
package com.tortaria.sapfico;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.robolectric.RuntimeEnvironment;

/** Test helper: installs an app that views the scheme (and MIME type, where given). */
final class Links {
	static int apps;

	static void install( String scheme, String type ) throws Exception {
		ComponentName app = new ComponentName( "viewer" + ++apps, "viewer.View" );
		IntentFilter filter = new IntentFilter( Intent.ACTION_VIEW );
		filter.addCategory( Intent.CATEGORY_DEFAULT );
		filter.addDataScheme( scheme );
		// A null type leaves the filter matching on scheme alone.
		if( type != null ){
			filter.addDataType( type );
		}
		shadowOf( RuntimeEnvironment.getApplication().getPackageManager() ).addActivityIfNotPresent( app );
		shadowOf( RuntimeEnvironment.getApplication().getPackageManager() ).addIntentFilterForActivity( app, filter );
	}
}
