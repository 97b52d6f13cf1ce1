/*
 * Finds the launcher activity as a home screen would, by asking the package manager for this
 * package's MAIN/LAUNCHER activities, then loads that class by name and runs it through
 * Robolectric's setup. The start test prints the screen's class, title, loaded WebView page and
 * menu titles.
 */
package com.tortaria.sapfico;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.Menu;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: launches the manifest's MAIN/LAUNCHER activity under Robolectric
 * and prints what the screen shows.
 */
@RunWith( RobolectricTestRunner.class )
public class StartApp {
	/** Launches the MAIN/LAUNCHER activity and sets it up as the host would. */
	static Activity launch() throws Exception {
		Intent main = new Intent( Intent.ACTION_MAIN ).addCategory( Intent.CATEGORY_LAUNCHER ).setPackage( RuntimeEnvironment.getApplication().getPackageName() );
		// The first match is taken; a manifest with none makes get(0) throw.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities( main, 0 ).get( 0 );
		Class<? extends Activity> launcher = Class.forName( info.activityInfo.name ).asSubclass( Activity.class );
		// Passing the MAIN intent gives the activity the same intent a launcher starts it with.
		return Robolectric.buildActivity( launcher, main ).setup().get();
	}

	@Test
	public void start() throws Exception {
		Activity activity = launch();
		System.out.println( "Screen: " + activity.getClass().getName() );
		System.out.println( "Title: " + activity.getTitle() );
		// The cast expects the screen to have a WebView with id webView1.
		System.out.println( "WebView loaded: " + shadowOf( (WebView) activity.findViewById( R.id.webView1 ) ).getLastLoadedUrl() );
		Menu menu = shadowOf( activity ).getOptionsMenu();
		// The null check covers a screen that builds no options menu.
		for( int i = 0; menu != null && i < menu.size(); i++ ){
			System.out.println( "Menu item: " + menu.getItem( i ).getTitle() );
		}
	}
}
