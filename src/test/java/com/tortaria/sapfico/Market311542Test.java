/*
 * Checks which store link Market311542.runIntent opens for each value of ActivityLauncher.store.
 * Activity checks are on, so a start succeeds only where Links has installed a matching app. The
 * store is static and shared, so the After method sets it back to google for the tests that
 * follow. The with helper changes one string resource, the sublink or the other store URL, while
 * every other resource stays the app's own.
 */
package com.tortaria.sapfico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith( RobolectricTestRunner.class )
public class Market311542Test {
	final Activity activity = Robolectric.buildActivity( Activity.class ).get();

	@Before
	public void checkApps() {
		shadowOf( RuntimeEnvironment.getApplication() ).checkActivities( true );
	}

	@After
	public void googlePlay() {
		ActivityLauncher.store = "google";
	}

	/** The app with one string resource set to another value. */
	private Context with( final int id, final String value ) {
		final Resources resources = new Resources( activity.getAssets(), activity.getResources().getDisplayMetrics(), activity.getResources().getConfiguration() ) {
			// Only the requested id is swapped; every other string comes from the real resources.
			@Override public String getString( int asked ) { return asked == id ? value : super.getString( asked ); }
		};
		return new ContextWrapper( activity ) {
			// Returning itself keeps the swapped resources in use when the code under test asks
			// for the application context.
			@Override public Context getApplicationContext() { return this; }
			@Override public Resources getResources() { return resources; }
		};
	}

	private String opened() {
		return shadowOf( activity ).getNextStartedActivity().getDataString();
	}

	@Test
	public void googlePlayOpensTheStoreAppElseTheWeb() throws Exception {
		new Market311542().runIntent( activity );
		// With no app installed, nothing starts.
		assertNull( shadowOf( activity ).getNextStartedActivity() );
		Links.install( "http", null );
		Links.install( "https", null );
		new Market311542().runIntent( activity );
		// Without a market app the web store is used: details and developer sublinks go under
		// /store/apps/ on http, the dev sublink comes out on https, and search goes under /store/.
		assertEquals( "http://play.google.com/store/apps/details?id=com.tortaria.sapfico", opened() );
		new Market311542().runIntent( with( R.string.Market311542_sublink, "developer?id=Maker" ) );
		assertEquals( "http://play.google.com/store/apps/developer?id=Maker", opened() );
		new Market311542().runIntent( with( R.string.Market311542_sublink, "dev?id=1" ) );
		assertEquals( "https://play.google.com/store/apps/dev?id=1", opened() );
		new Market311542().runIntent( with( R.string.Market311542_sublink, "search?q=x" ) );
		assertEquals( "http://play.google.com/store/search?q=x", opened() );
		// Once a market app exists, it is used in place of the web.
		Links.install( "market", null );
		new Market311542().runIntent( activity );
		assertEquals( "market://details?id=com.tortaria.sapfico", opened() );
	}

	@Test
	public void amazonOpensTheAppPath() throws Exception {
		ActivityLauncher.store = "amazon";
		Links.install( "http", null );
		new Market311542().runIntent( activity );
		// Amazon turns details?id=X into android?p=X, on the web first and through amzn once that
		// app exists. Any other sublink gives an empty path, so nothing opens and a toast shows.
		assertEquals( "http://www.amazon.com/gp/mas/dl/android?p=com.tortaria.sapfico", opened() );
		Links.install( "amzn", null );
		new Market311542().runIntent( activity );
		assertEquals( "amzn://apps/android?p=com.tortaria.sapfico", opened() );
		new Market311542().runIntent( with( R.string.Market311542_sublink, "developer?id=Maker" ) );
		assertNull( shadowOf( activity ).getNextStartedActivity() );
		assertEquals( "Unable to open the store link.", ShadowToast.getTextOfLatestToast() );
	}

	@Test
	public void otherStoreOpensItsUrl() throws Exception {
		ActivityLauncher.store = "other";
		Links.install( "https", null );
		new Market311542().runIntent( activity );
		assertNull( shadowOf( activity ).getNextStartedActivity() );
		new Market311542().runIntent( with( R.string.other_store_url, "https://store.example/" ) );
		assertEquals( "https://store.example/details?id=com.tortaria.sapfico", opened() );
	}
}
