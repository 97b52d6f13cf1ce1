/*
 * Hosts a WebView that shows bundled or configured HTML inside the app's common activity frame,
 * and hands links with other schemes to outside apps. onCreate configures the view and attaches
 * two clients. ChromeClient answers geolocation prompts and storage quota requests. WebClient
 * tracks the current URL and loading state, dispatches each URL by scheme, and replaces a failed
 * page with a blank page plus a retry dialog. A geolocation prompt parks its WebView callback in
 * geoCallback and geoOrigin until the dialog buttons or onRequestPermissionsResult (request code
 * 1) answer it. If the render process dies, the WebView is destroyed and set to null, so later
 * users of webView check it for null first.
 */
package com.tortaria.sapfico;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Html139717 extends AndromoActivity {
	/**
	 * Both permissions are requested together, and onRequestPermissionsResult reports a grant only
	 * when every entry comes back granted.
	 */
	private static String [] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
	private static AndromoActivity.ActivityHelper activityHelper = new AndromoActivity.ActivityHelper();
	/**
	 * Holds the last URL a page started loading, skipping about:blank, so that refresh and the
	 * error dialog's Retry return to the real page rather than the blank placeholder that
	 * handleError loads.
	 */
	private String currentUrl;
	/**
	 * True only between onResume and onPause; handleError shows its dialog only while this is set.
	 */
	private boolean resumed;
	WebView webView;
	MenuItem refreshItem;
	/**
	 * -1 means unset; onCreate fills it from AppState only while it is still -1.
	 */
	int launchIndex = -1;
	private int savedIndex = -1;
	private boolean useExternalHandler = false;
	/**
	 * Set by onPageStarted and cleared by onPageFinished; onCreateOptionsMenu reads it to disable
	 * a refresh item that was created mid-load.
	 */
	private boolean loading = false;
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	/**
	 * Together with geoOrigin, held between a permission request and its answer;
	 * onRequestPermissionsResult ignores code-1 results while either is null, and clears both
	 * after invoking.
	 */
	private GeolocationPermissions.Callback geoCallback = null;
	private String geoOrigin = null;

	/* Passthroughs for Common layout, theme, navigation styles and AdMob integration */
	@Override public final String[] getActivityClasses() { return getResources().getStringArray( R.array.activity_000_classes ); }
	@Override protected final String getActivityTypeName() { return "HTML Archive"; }
	@Override protected final String getActivityTitle() { return getString(R.string.Html139717_activity_title); }
	@Override protected final boolean checkStyle() { return activityHelper.check(this, "none"); }
	@Override protected final void setContentLayout() { setContentView(R.layout.webview_main); }
	@Override public final void refreshAds(){
		super.refreshAds();
		AdManager.loadBanner( this, findViewById( R.id.contentAdLayout ), AdConfig.Placement.CONTENT );
	}

	/**
	 * Disables refresh while a page loads, and onPageFinished re-enables it; this does nothing
	 * until the menu has been created.
	 */
	protected final void updateRefreshItem(){
		if( refreshItem != null ){
			refreshItem.setEnabled( false );
		}
	}
	/* End passthroughs */

	@Override public void onBackPressed() { super.onBackPressed(); }
	final class ChromeClient extends WebChromeClient {
		/**
		 * Grants twice the estimated size, so an estimate of 5 MB yields a 10 MB quota and leaves
		 * headroom for the database to grow.
		 */
		@Override
		public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) { quotaUpdater.updateQuota(estimatedSize * 2); }

		/**
		 * Denies at once when geolocationEnabled is off, and grants at once when both location
		 * permissions are already held. Otherwise it stores the callback and asks the system,
		 * first showing a rationale dialog if Android says one is due. The stored callback is
		 * answered later by the dialog or by onRequestPermissionsResult.
		 */
		@Override
		public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			if( geolocationEnabled ){
				// Check whether we have permission to access location. If not, request it.
				if( ContextCompat.checkSelfPermission( Html139717.this, Manifest.permission.ACCESS_FINE_LOCATION ) == PackageManager.PERMISSION_GRANTED
						&& ContextCompat.checkSelfPermission( Html139717.this, Manifest.permission.ACCESS_COARSE_LOCATION ) == PackageManager.PERMISSION_GRANTED ) {
					// Geolocation access already granted
					callback.invoke(origin, true, false);
				}
				else {
					// Request geolocation access
					geoCallback = callback;
					geoOrigin = origin;

					// Android reports a rationale as due after the user has denied the permission
					// before, so that user sees an explanation before the system prompt.
					if( ActivityCompat.shouldShowRequestPermissionRationale( Html139717.this, Manifest.permission.ACCESS_FINE_LOCATION ) || ActivityCompat.shouldShowRequestPermissionRationale( Html139717.this, Manifest.permission.ACCESS_COARSE_LOCATION ) ) {
						// Display dialog explaining why we need location permission
						String message = getString( R.string.location_permission_request );
						DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick( DialogInterface di, int i ) {
								switch( i ){
								case DialogInterface.BUTTON_POSITIVE:
									// Request code 1 must match the check in
									// onRequestPermissionsResult, which only then passes the
									// outcome to geoCallback.
									ActivityCompat.requestPermissions( Html139717.this, LOCATION_PERMISSIONS, 1 );
									break;
								case DialogInterface.BUTTON_NEGATIVE:
									// Cancel denies the page's request at once without asking the
									// system, so the page is not left waiting.
									geoCallback.invoke( geoOrigin, false, false );
									break;
								}
							}
						};
						DialogInterface.OnCancelListener onCancel = new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel( DialogInterface dialogInterface ) {
								// Dismissing the dialog with back or an outside tap also denies;
								// otherwise the stored callback would never be invoked.
								geoCallback.invoke( geoOrigin, false, false );
							}
						};

						new AlertDialog.Builder( Html139717.this )
								.setMessage( message )
								.setPositiveButton( android.R.string.ok, buttonListener )
								.setNegativeButton( android.R.string.cancel, buttonListener )
								.setOnCancelListener( onCancel )
								.create()
								.show();
					}
					else {
						// No explanation needed; request the permissions
						ActivityCompat.requestPermissions( Html139717.this, LOCATION_PERMISSIONS, 1 );
					}
				}
			}
			else {
				// Geolocation is off, so the request is refused, and the false third argument
				// keeps the refusal from being remembered.
				callback.invoke(origin, false, false);
			}
		}
	}

	/**
	 * lastRequestedUrl records the URL most recently handed off or allowed, so that a later
	 * about:blank navigation can replay it.
	 */
	final class WebClient extends WebViewClient {
		String lastRequestedUrl = "";

		@Override public final void onLoadResource(WebView view, String url) { }

		/**
		 * Cookies are flushed to storage after each page. Clearing history on about:blank empties
		 * the back list, so the back key leaves the activity instead of landing on the blank
		 * placeholder or the failed page before it.
		 */
		@Override public final void onPageFinished(WebView view, String url) {
			loading = false;
			if ( refreshItem != null ) {
				refreshItem.setEnabled( true );
			}
			CookieSyncManager.getInstance().sync();
			if (url.equals("about:blank")) {
				view.clearHistory();
			}
		}

		/**
		 * about:blank is skipped so that currentUrl keeps the page that failed, which handleError
		 * compares against.
		 */
		@Override public final void onPageStarted(WebView view, String url, Bitmap favicon) {
			if (!url.equals("about:blank")) {
				Html139717.this.currentUrl = url;
			}
			loading = true;
			updateRefreshItem();
		}

		/**
		 * Both error overloads funnel into handleError: this one receives the URL as a string, and
		 * the API 24 one reads it from the request.
		 */
		@Override public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			handleError( view, failingUrl );
		}

		@TargetApi( Build.VERSION_CODES.N )
		@Override public final void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
			handleError( webView, request.getUrl().toString() );
		}

		/**
		 * Returning true tells WebView the crash was handled, so the app process is not killed.
		 * The destroyed view cannot be reused, hence the null that other methods check.
		 */
		@Override
		public final boolean onRenderProcessGone( WebView webView, RenderProcessGoneDetail detail ) {
			if( Html139717.this.webView != null ){
				Html139717.this.webView.destroy();
				Html139717.this.webView = null;
			}
			return true;
		}

		@Override public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest( view, url );
		}

		/**
		 * A null or empty URL is blocked by returning true, and is recorded as the last request.
		 */
		@Override public final boolean shouldOverrideUrlLoading(WebView view, String url) {
			if( url != null && !url.equals("") ) {
				return handleUrl(view, Uri.parse(url));
			}
			else {
				lastRequestedUrl = url;
				return true;
			}
		}
		
		@TargetApi( Build.VERSION_CODES.N )
		@Override public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			return handleUrl( view, request.getUrl() );
		}

		/**
		 * Returns true when the URL was dealt with here (handed off, blocked or replayed) and
		 * false to let the WebView load it. Branch order matters: app links first; then tel,
		 * sms/smsto, mailto, geo, market and vnd.youtube go to external intents; then the
		 * external-handler branch; and only then the about:blank replay and plain loading.
		 */
		private boolean handleUrl( WebView view, Uri uri ){
			String scheme = uri.getScheme();
			String urlString = uri.toString();

			if( UriHelper.isAppLink( uri ) ){
				if( !ActivityLauncher.launchUri( Html139717.this, uri ) ){
					Toast.makeText( getApplicationContext(), getString( R.string.failed_to_open_url, UriHelper.describe( uri ) ), Toast.LENGTH_SHORT ).show();
				}
				lastRequestedUrl = uri.toString();
				return true;
			}

			else if( "tel".equals( scheme ) ) {
				// ACTION_DIAL opens the dialer with the number filled in but does not place the
				// call.
				Uri dialUri = UriHelper.toDialUri( uri );
				launchIntent( Intent.ACTION_DIAL, IntentFactory.prepareUri( dialUri, 5432 ), R.string.dialer_not_available );
				return true;
			}

			else if( !useExternalHandler && ( "sms".equals( scheme ) || "smsto".equals( scheme ) ) ) {
				// SMS links take this branch only while useExternalHandler is off; with it on,
				// they fall through to the external-handler branch.
				openExternalUri( IntentFactory.prepareUri( uri, 5432 ), scheme );
				return true;
			}

			else if( "mailto".equals( scheme ) ) {
				launchIntent( Intent.ACTION_VIEW, IntentFactory.prepareUri( uri, 5418 ), R.string.no_email_clients_configured );
				return true;
			}

			else if( "geo".equals( scheme ) ) {
				launchIntent( Intent.ACTION_VIEW, IntentFactory.prepareUri( uri, 5418 ), R.string.no_app_found_to_open_map_location);
				return true;
			}

			else if( "market".equals( scheme ) ) {
				launchIntent( Intent.ACTION_VIEW, IntentFactory.prepareUri( uri, 5432 ), R.string.no_app_found_to_open_market_link );
				return true;
			}

			else if( "vnd.youtube".equals( scheme ) ) {
				launchIntent( Intent.ACTION_VIEW, IntentFactory.prepareUri( uri, 5383 ), R.string.no_app_found_to_open_url );
				return true;
			}

			else if( useExternalHandler ) {
				// Web URIs still load in the WebView (false), while any other scheme is mapped and
				// opened outside. Failures show a toast and still return true, so the WebView
				// never tries to load the unknown scheme itself.
				Uri mappedUri = null;
				String mappedUriString = null; // For reporting purposes
				try {
					if( UriHelper.isWebUri( uri ) ){
						lastRequestedUrl = urlString;
						return false;
					}

					mappedUri = IntentFactory.mapUri( uri );
					mappedUriString = mappedUri.toString();

					try {
						ActivityLauncher.openUrl( view.getContext(), mappedUriString );
					}
					catch( ActivityNotFoundException e ) {
						Toast.makeText( getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT ).show();
					}

					lastRequestedUrl = mappedUriString;
					return true;
				}
				catch( Exception e ) {
					if( UriHelper.isWebUri( uri ) ){
						Toast.makeText( getApplicationContext(), getString( R.string.failed_to_open_url, UriHelper.abbreviate( UriHelper.describe( uri ) ) ), Toast.LENGTH_SHORT ).show();
					}
					else {
						// If mapping worked but opening failed, the mapped URI is reported and
						// remembered instead of the original.
						if( mappedUri != null ){
							Toast.makeText( getApplicationContext(), getString( R.string.failed_to_open_url, UriHelper.describe( mappedUri ) ), Toast.LENGTH_SHORT ).show();
							lastRequestedUrl = mappedUriString;
							return true;
						}

						Toast.makeText( getApplicationContext(), getString( R.string.failed_to_open_url, UriHelper.describe( uri ) ), Toast.LENGTH_SHORT ).show();
					}

					lastRequestedUrl = urlString;
					return true;
				}
			}
			else if ( "file:///android_asset/webkit/".equals( urlString ) ) {
				// This asset URL is passed straight to the WebView without updating
				// lastRequestedUrl.
				return false;
			}
			// Intercept last call to about:blank
			else if ( "about:blank".equalsIgnoreCase( urlString ) ) {
				// For example, if handleError loaded about:blank after lastRequestedUrl became
				// "mailto:x", the mailto link is dispatched again through handleUrl. If
				// lastRequestedUrl was an https page, that page is reloaded instead.
				Uri lastUri = Uri.parse( lastRequestedUrl );
				if( lastUri != null ){
					String lastScheme = lastUri.getScheme();
					if( !( "andromo".equals( lastScheme ) || "tel".equals( lastScheme ) || "mailto".equals( lastScheme ) || "geo".equals( lastScheme ) || "market".equals( lastScheme ) || "vnd.youtube".equals( lastScheme ) || "sms".equals( lastScheme ) || "smsto".equals( lastScheme ) ) ){
						lastUri = null;
					}
				}
				// If we found a link we know how to handle, handle it. Otherwise, reload last web link.
				if( lastUri != null ){
					handleUrl( view, lastUri );
				}
				else {
					view.loadUrl( lastRequestedUrl );
				}
				return true;
			}
			// Any other URL is remembered and left for the WebView to load.
			lastRequestedUrl = urlString;
			return false;
		}

		private void handleError( final WebView view, String failingUrl ){
			// Only an error for the page in currentUrl triggers this, so failed subresources with
			// other URLs are ignored. Because onPageStarted does not overwrite currentUrl with
			// about:blank, Retry reloads the failed page.
			if ( currentUrl != null && currentUrl.equals( failingUrl ) ) {
				// Load blank page
				view.loadUrl( "about:blank" );
				// Show a dialog while the activity is resumed
				if( resumed && !isFinishing() ) {
					AlertDialog.Builder dialog = new AlertDialog.Builder(Html139717.this);
					dialog.setTitle("No Internet connection");
					dialog.setMessage("Please check your connection and try again.");
					dialog.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						@Override
						public final void onClick( DialogInterface dialog, int which ) {
							if ( currentUrl != null ) {
								view.loadUrl( currentUrl );
							}
						}
					});
					dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						@Override
						public final void onClick( DialogInterface dialog, int which ) {
							dialog.dismiss();
						}
					});
					dialog.create().show();
				}
			}
		}

		private boolean launchIntent( String action, Uri uri, int errorStringId ){
			// The URI is recorded before trying, so an about:blank replay can retry it. Any
			// exception becomes a toast and a false result, though the callers in handleUrl return
			// true either way.
			lastRequestedUrl = uri.toString();
			try {
				Intent intent = new Intent( action, uri );
				startActivity( intent );
				return true;
			}
			catch( Exception e ) {
				// A zero resource id shows no toast
				if( errorStringId != 0 ){
					Toast.makeText( getApplicationContext(), errorStringId, Toast.LENGTH_SHORT ).show();
				}
				return false;
			}
		}

		private boolean openExternalUri( Uri uri, String scheme ){
			// Like launchIntent, but the intent comes from ActivityLauncher.buildIntent using the
			// scheme, and the toast text is fixed.
			lastRequestedUrl = uri.toString();
			try {
				Intent intent = ActivityLauncher.buildIntent( uri, scheme );
				startActivity( intent );
				return true;
			}
			catch( Exception e ) {
				Toast.makeText( getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT ).show();
				return false;
			}
		}
	}

	/**
	 * The clients are attached before the first loadUrl, so the first navigation already passes
	 * through WebClient. Content comes from the navigation-page extra if it is present, else from
	 * saved state, else from the configured default URL.
	 */
	@Override public void onCreate(final Bundle savedInstanceState) {
		super.onCreate( savedInstanceState );

		if( launchIndex == -1 ){
			launchIndex = AppState.getLaunchIndex( this );
		}

		setActivityTitle( R.string.Html139717_activity_title );

		// Set up the web view and controls
		CookieSyncManager.createInstance( this );
		// createInstance above must run before getInstance is used in onResume, onPause and
		// onPageFinished.
		webView = this.findViewById(R.id.webView1);
		webView.setWebChromeClient(new ChromeClient());
		if( geolocationEnabled ){
			webView.getSettings().setGeolocationEnabled( true );
		}
		webView.setWebViewClient(new WebClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically( true );
		webView.getSettings().setLightTouchEnabled( true );
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath( "/data/data/" + getPackageName() + "/databases/" );
		webView.getSettings().setDomStorageEnabled(true);
		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.getInstance().setAcceptFileSchemeCookies(true);
		// Compatibility mode lets an HTTPS page load some HTTP content. From Lollipop on,
		// third-party cookies are off by default and must be enabled per view.
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies( webView, true );
		}

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1){
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		// zoomEnabled drives all four zoom and viewport settings; hiding the display controls
		// keeps pinch zoom without on-screen buttons.
		webView.getSettings().setBuiltInZoomControls( zoomEnabled );
		webView.getSettings().setDisplayZoomControls( false );
		webView.getSettings().setSupportZoom( zoomEnabled );
		webView.getSettings().setLoadWithOverviewMode( zoomEnabled );
		webView.getSettings().setUseWideViewPort( zoomEnabled );

		// Handles file downloading
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				// Try to handle the download externally
				Intent i = new Intent(Intent.ACTION_VIEW);
				// ACTION_VIEW with the URL and MIME type lets an app registered for that type take
				// the download; if none exists, openUrl is the fallback.
				i.setDataAndType(Uri.parse(url), mimetype);
				try {
					startActivity(i);
				}
				catch( ActivityNotFoundException e ){
					// No installed app could handle it; open the URL instead.
					ActivityLauncher.openUrl( webView.getContext(), url );
				}
			}
		});

		String navigationPage = "";
		Intent intent = getIntent();
		if( intent != null ){
			navigationPage = intent.getStringExtra( "com.tortaria.sapfico.NAVIGATION_PAGE" );
		}

		if( navigationPage != null && !navigationPage.equals( "" ) ){
			String url = "file:///android_asset/Html139717" + navigationPage;
			webView.loadUrl( url );
		}
		else {
			if( savedInstanceState != null ){
				// Restores the back/forward list that onSaveInstanceState stored.
				webView.restoreState( savedInstanceState );
			}
			else {
				webView.loadUrl( getString(R.string.Html139717_webview_content) );
			}
		}

		AdManager.loadBanner( this, findViewById( R.id.contentAdLayout ), AdConfig.Placement.CONTENT );
	}
	
	@Override public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);

		refreshItem = menu.findItem(R.id.refresh);
		// The menu can be created after a load has started, and then refresh is disabled right
		// away.
		if ( loading ) {
			updateRefreshItem();
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override public void onDestroy() { super.onDestroy(); }
	
	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back walks WebView history first; after about:blank clears history, canGoBack is false
		// and back leaves the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.refresh) {
			if (webView != null) {
				// Loading currentUrl rather than calling reload() means that after an error, while
				// about:blank is showing, refresh returns to the failed page. reload() is used
				// only before any page has started.
				if ( this.currentUrl != null ) {
					webView.loadUrl(this.currentUrl);
				}
				else {
					webView.reload();
				}
			}
			return true;
		}
		else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override public void onPause() {
		super.onPause();
		invokeWebViewMethod( "onPause" );
		CookieSyncManager.getInstance().stopSync();
		resumed = false;
	}

	@Override
	public void onRequestPermissionsResult( int requestCode, String [] permissions, int [] grantResults) {
		// Only code 1 with a stored callback is handled here; other requests go to super. An empty
		// grantResults, as from an interrupted request, counts as denied, and {GRANTED, DENIED}
		// also gives false.
		if (requestCode == 1 && geoCallback != null && geoOrigin != null) {
			boolean granted = false;
			if (grantResults.length > 0) {
				granted = true;
				for( int result: grantResults ){
					if( result != PackageManager.PERMISSION_GRANTED ){
						granted = false;
						break;
					}
				}
			}
			// The false third argument means the decision is not retained, so the page asks again
			// next time.
			geoCallback.invoke(geoOrigin, granted, false);
			geoCallback = null;
			geoOrigin = null;
		}
		else {
			super.onRequestPermissionsResult( requestCode, permissions, grantResults );
		}
	}

	@Override public void onResume() {
		super.onResume();
		invokeWebViewMethod( "onResume" );
		CookieSyncManager.getInstance().startSync();
		resumed = true;
	}

	@Override public void onSaveInstanceState( Bundle outState) {
		super.onSaveInstanceState( outState );
		// webView is null after the render process is gone, and then only the activity's state is saved.
		if( webView != null ){
			webView.saveState( outState );
		}
	}

	@Override public void onStart() {super.onStart();}
	@Override public void onStop() {super.onStop();}

	/**
	 * Any public no-argument WebView method can be called by name. A missing method or a thrown
	 * exception is ignored, and the null check covers a view destroyed after a render crash.
	 */
	private void invokeWebViewMethod( String name ){
		// Invokes the named no-argument WebView method through reflection
		if( webView != null ){
			Method method;
			try {
				method = WebView.class.getMethod( name );
				method.invoke( webView );
			}
			catch( NoSuchMethodException e ) {}
			catch( IllegalAccessException e ){}
			catch( InvocationTargetException e ){}
		}
	}
	
}
