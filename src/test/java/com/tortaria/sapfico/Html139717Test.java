/*
 * Drives the Html139717 web screen through its WebViewClient, options menu, back key, chrome
 * client, download listener and saved state. Each test gets its own set-up activity. The shadow of
 * its WebView supplies the last loaded URL, the history and the installed clients. START is the
 * asset page the screen loads first.
 */
package com.tortaria.sapfico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith( RobolectricTestRunner.class )
public class Html139717Test {
	static final String START = "file:///android_asset/Html139717/index.html";
	final ActivityController<Html139717> controller = Robolectric.buildActivity( Html139717.class ).setup();
	final Html139717 activity = controller.get();
	final ShadowWebView web = shadowOf( activity.webView );
	/**
	 * The screen's own client class, so tests can call its callbacks as the WebView would.
	 */
	final Html139717.WebClient client = (Html139717.WebClient) web.getWebViewClient();

	@Test
	public void startOpensTheScreenWithItsTitleAndStartPage() throws Exception {
		Html139717 started = (Html139717) StartApp.launch();
		assertEquals( "Home", started.getTitle() );
		assertEquals( START, shadowOf( started.webView ).getLastLoadedUrl() );
	}

	@Test
	public void refreshReloadsTheCurrentPageAndShowsLoading() {
		MenuItem refresh = shadowOf( activity ).getOptionsMenu().findItem( R.id.refresh );
		// Refresh is disabled while a page loads and enabled again when it finishes; clicking it
		// must reload the page that finished.
		client.onPageStarted( activity.webView, "http://example.com/a", null );
		assertFalse( refresh.isEnabled() );
		client.onPageFinished( activity.webView, "http://example.com/a" );
		assertTrue( refresh.isEnabled() );
		assertTrue( shadowOf( activity ).clickMenuItem( R.id.refresh ) );
		assertEquals( "http://example.com/a", web.getLastLoadedUrl() );
	}

	@Test
	public void failedPageShowsBlankPageAndRetryDialog() {
		client.onPageStarted( activity.webView, "http://example.com/a", null );
		// An error for a subresource, here a stylesheet, shows no dialog and leaves the loaded
		// page as it was.
		client.onReceivedError( activity.webView, -2, "down", "http://example.com/style.css" );
		assertNull( ShadowAlertDialog.getLatestAlertDialog() );
		assertEquals( START, web.getLastLoadedUrl() );

		// An error for the page that started blanks the view and asks to retry; the positive
		// button reloads that page once the main looper runs the queued work.
		client.onReceivedError( activity.webView, -2, "down", "http://example.com/a" );
		assertEquals( "about:blank", web.getLastLoadedUrl() );
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals( "No Internet connection", shadowOf( dialog ).getTitle() );
		dialog.getButton( DialogInterface.BUTTON_POSITIVE ).performClick();
		shadowOf( Looper.getMainLooper() ).idle();
		assertEquals( "http://example.com/a", web.getLastLoadedUrl() );
		// The dialog is shown again so the negative button can be tested, and that button only
		// closes it.
		dialog.show();
		dialog.getButton( DialogInterface.BUTTON_NEGATIVE ).performClick();
		shadowOf( Looper.getMainLooper() ).idle();
		assertFalse( dialog.isShowing() );

		// Once paused, a new error opens no second dialog, so the latest dialog is still the one
		// above.
		controller.pause();
		client.onReceivedError( activity.webView, -2, "down", "http://example.com/a" );
		assertSame( dialog, ShadowAlertDialog.getLatestAlertDialog() );
	}

	@Test
	public void backStepsThroughHistoryThenLeaves() {
		// With two history entries, the first back goes back one page, and the second, with
		// nothing behind, finishes the screen.
		web.pushEntryToHistory( START );
		web.pushEntryToHistory( "http://example.com/a" );
		pressBack();
		assertEquals( 1, web.getGoBackInvocations() );
		assertFalse( activity.isFinishing() );
		pressBack();
		assertTrue( activity.isFinishing() );
	}

	@Test
	public void backLeavesWhenTheRendererIsGone() {
		// With the renderer gone, a single back press finishes the screen.
		client.onRenderProcessGone( activity.webView, null );
		pressBack();
		assertTrue( activity.isFinishing() );
	}

	/**
	 * A full down and up pair, as the back key sends.
	 */
	private void pressBack() {
		activity.dispatchKeyEvent( new KeyEvent( KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK ) );
		activity.dispatchKeyEvent( new KeyEvent( KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK ) );
	}

	@Test
	public void locationRequestIsDenied() {
		final boolean[] answer = { true };
		// The callback records the allow flag, and the screen must pass false.
		web.getWebChromeClient().onGeolocationPermissionsShowPrompt( "http://example.com", ( origin, allow, retain ) -> answer[0] = allow );
		assertFalse( answer[0] );
	}

	@Test
	public void downloadGoesToAViewerElseItsUrlOpens() throws Exception {
		String url = "http://example.com/file.pdf";
		// Activity checks make a start fail when no app handles it, so each install below decides
		// what opens.
		shadowOf( RuntimeEnvironment.getApplication() ).checkActivities( true );
		Links.install( "http", null );
		// With only an http viewer, the download opens as its bare URL with no type; once a PDF
		// viewer exists, the intent carries the MIME type.
		web.getDownloadListener().onDownloadStart( url, "", "", "application/pdf", 10 );
		Intent opened = shadowOf( activity ).getNextStartedActivity();
		assertEquals( url, opened.getDataString() );
		assertNull( opened.getType() );

		Links.install( "http", "application/pdf" );
		web.getDownloadListener().onDownloadStart( url, "", "", "application/pdf", 10 );
		assertEquals( "application/pdf", shadowOf( activity ).getNextStartedActivity().getType() );
	}

	@Test
	public void rotationRestoresTheWebViewState() {
		// The saved bundle carries the WebView state, so a new activity built from it loads the
		// page in its history instead of START.
		web.pushEntryToHistory( "http://example.com/a" );
		Bundle state = new Bundle();
		controller.saveInstanceState( state );
		Html139717 restored = Robolectric.buildActivity( Html139717.class ).setup( state ).get();
		assertEquals( "http://example.com/a", shadowOf( restored.webView ).getLastLoadedUrl() );
	}
}
