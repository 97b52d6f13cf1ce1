/*
 * Opens a store page for the configured sublink, choosing by store. The first branch builds an app
 * URL and a web URL from an app id, the second asks ActivityLauncher for a store URL, and
 * otherwise Google Play market and web URLs are used. openWithFallback receives both URLs.
 */
package com.tortaria.sapfico;

import android.content.Context;
import android.widget.Toast;

public class Market311542 {
	public void runIntent( Context context ){
		Context appContext = context.getApplicationContext();
		String sublink = appContext.getResources().getString( R.string.Market311542_sublink );

		if( ActivityLauncher.isAmazon() ){
			String appId = ActivityLauncher.getAppId( sublink );
			// An empty app id shows a toast instead of opening anything.
			if( appId.length() > 0 ){
				ActivityLauncher.openWithFallback( context, "amzn://apps/"+appId, "http://www.amazon.com/gp/mas/dl/"+appId );
			}
			else {
				Toast.makeText( context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT ).show();
			}
		}
		else if( ActivityLauncher.isOtherStore() ){
			String url = ActivityLauncher.getStoreUrl( context, sublink );
			// A null or empty URL does nothing, without a toast.
			if( url != null && !url.equals( "" ) ){
				ActivityLauncher.openWithFallback( context, url, url );
			}
		}
		else {
			// Otherwise use the Google Play URLs.
			String marketUri = "market://"+sublink;
			String genericUri;

			if( sublink.startsWith( "details?" ) || sublink.startsWith( "developer?" ) ){
				genericUri = "http://play.google.com/store/apps/"+sublink;
			}
			else if( sublink.startsWith( "dev?" ) ){
				genericUri = "https://play.google.com/store/apps/"+sublink;
			}
			else {
				genericUri = "http://play.google.com/store/"+sublink;
			}

			ActivityLauncher.openWithFallback(context, marketUri, genericUri);
		}
	}
}
