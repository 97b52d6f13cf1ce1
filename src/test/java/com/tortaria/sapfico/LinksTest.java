/*
 * Checks how the Html139717 client routes links. Web and asset URLs load in the view, and other
 * schemes start their apps, with a toast when no app is there. Andromo links open entries of the
 * app through ActivityLauncher and record the launch index, and about:blank replays the last
 * external link.
 */
package com.tortaria.sapfico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith( RobolectricTestRunner.class )
public class LinksTest {
	final Html139717 activity = Robolectric.buildActivity( Html139717.class ).setup().get();
	final Html139717.WebClient client = (Html139717.WebClient) shadowOf( activity.webView ).getWebViewClient();

	private Intent open( String url ) {
		// open requires the client to take over the link and returns whatever it started, or null
		// when nothing started.
		assertTrue( client.shouldOverrideUrlLoading( activity.webView, url ) );
		return shadowOf( activity ).getNextStartedActivity();
	}

	@Test
	public void webLinksLoadInTheWebView() {
		for( String url : new String[]{ "https://example.com/a", "file:///android_asset/Html139717/index.html" } ){
			// Returning false leaves the load to the WebView, and the client still records the
			// URL.
			assertFalse( client.shouldOverrideUrlLoading( activity.webView, url ) );
			assertEquals( url, client.lastRequestedUrl );
		}
	}

	@Test
	public void schemesOpenTheirApps() {
		Intent dial = open( "tel://555-0100" );
		assertEquals( Intent.ACTION_DIAL, dial.getAction() );
		assertEquals( "tel:555-0100", dial.getDataString() );
		assertEquals( Intent.ACTION_SENDTO, open( "smsto:555" ).getAction() );
		String[] urls = { "sms:555", "mailto:a@example.com", "geo:0,0?q=Rome", "market://details?id=a.b", "vnd.youtube:abc" };
		for( String url : urls ){
			Intent intent = open( url );
			assertEquals( Intent.ACTION_VIEW, intent.getAction() );
			assertEquals( url, intent.getDataString() );
		}
	}

	@Test
	public void schemesWithNoAppShowTheirToast() {
		// With activity checks on and no apps installed, each link fails to start, the toast names
		// the kind of app missing, and the screen stays open.
		shadowOf( RuntimeEnvironment.getApplication() ).checkActivities( true );
		String[][] cases = {
			{ "tel:555", "No dialer is available." },
			{ "sms:555", "No app found to open the link." },
			{ "mailto:a@example.com", "No email app is set up." },
			{ "geo:0,0", "No app found to open the map location." },
			{ "market://details?id=a.b", "No app found to open the store link." },
			{ "vnd.youtube:abc", "No app found to open the link." } };
		for( String[] c : cases ){
			assertNull( open( c[0] ) );
			assertEquals( c[1], ShadowToast.getTextOfLatestToast() );
		}
		assertFalse( activity.isFinishing() );
	}

	@Test
	public void appLinkOpensAnEntryOfTheApp() {
		// Before any app link the stored index is -1.
		assertEquals( -1, AppState.getLaunchIndex( activity ) );
		// The host names the entry and the path travels as the navigation page extra, so the new
		// screen loads page.html from its asset folder; index 0 is Html139717's place in the class
		// list.
		Intent page = open( "andromo://Html139717/page.html" );
		assertEquals( Html139717.class.getName(), page.getComponent().getClassName() );
		assertEquals( 0, AppState.getLaunchIndex( activity ) );
		Html139717 opened = Robolectric.buildActivity( Html139717.class, page ).setup().get();
		assertEquals( "file:///android_asset/Html139717/page.html", shadowOf( opened.webView ).getLastLoadedUrl() );

		// Market311542 is not an Activity, so its intent runs in place and index 1 is stored.
		assertEquals( "market://details?id=com.tortaria.sapfico", open( "andromo://Market311542" ).getDataString() );
		assertEquals( 1, AppState.getLaunchIndex( activity ) );

		// No entry ends with this host, so launchUri returns false and the screen shows the
		// failure toast.
		assertNull( open( "andromo://Nowhere" ) );
		assertEquals( "Failed to open andromo://Nowhere", ShadowToast.getTextOfLatestToast() );
	}

	@Test
	public void blankPageReplaysTheLastLink() {
		// about:blank repeats the last link that left the WebView; after a web link, that page is
		// loaded again in the view instead.
		open( "tel:555" );
		assertEquals( "tel:555", open( "about:blank" ).getDataString() );
		client.shouldOverrideUrlLoading( activity.webView, "http://example.com/a" );
		assertNull( open( "about:blank" ) );
		assertEquals( "http://example.com/a", shadowOf( activity.webView ).getLastLoadedUrl() );
	}
}
