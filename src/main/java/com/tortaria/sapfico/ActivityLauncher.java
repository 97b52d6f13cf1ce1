package com.tortaria.sapfico;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class ActivityLauncher {
	/**
	 * The store this build is for: "google" (Google Play), "amazon" or "other".
	 */
	static String store = "google";

	public static boolean isAmazon() { return "amazon".equals( store ); }
	public static boolean isOtherStore() { return "other".equals( store ); }

	/**
	 * Opens the entry of the app that an app link names, such as andromo://Market311542 or
	 * andromo://Html139717/page.html, after the interstitial. Returns false when no entry of
	 * activity.getActivityClasses() is named.
	 */
	public static boolean launchUri( final AndromoActivity activity, final Uri uri ){
		final String[] classes = activity.getActivityClasses();
		for( int i = 0; i < classes.length; i++ ){
			if( classes[i].endsWith( "." + uri.getHost() ) ){
				final Class<?> entry;
				try {
					entry = Class.forName( classes[i] );
				}
				catch( ClassNotFoundException e ) {
					return false;
				}
				final int index = i;
				AdManager.interstitial.show( new Runnable() {
					@Override
					public void run() {
						AppState.setLaunchIndex( activity, index );
						if( Activity.class.isAssignableFrom( entry ) ){
							Intent intent = new Intent( activity, entry );
							intent.putExtra( "com.tortaria.sapfico.NAVIGATION_PAGE", uri.getPath() );
							activity.startActivity( intent );
						}
						else {
							new Market311542().runIntent( activity );
						}
					}
				} );
				return true;
			}
		}
		return false;
	}

	/**
	 * Opens the URL in the app that views it; throws ActivityNotFoundException when there is none.
	 */
	public static void openUrl( Context context, String url ){
		context.startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( url ) ) );
	}

	/**
	 * The messaging app's intent for an sms: or smsto: link.
	 */
	public static Intent buildIntent( Uri uri, String scheme ){
		return new Intent( "smsto".equals( scheme ) ? Intent.ACTION_SENDTO : Intent.ACTION_VIEW, uri );
	}

	/**
	 * The app path of Amazon's links for a details?id= sublink, "" for any other sublink.
	 */
	public static String getAppId( String sublink ){
		if( !sublink.startsWith( "details?id=" ) ){
			return "";
		}
		return "android?p=" + sublink.substring( "details?id=".length() );
	}

	/**
	 * The other store's URL with the sublink added, "" when the build names no such store.
	 */
	public static String getStoreUrl( Context context, String sublink ){
		String url = context.getString( R.string.other_store_url );
		return url.length() == 0 ? "" : url + sublink;
	}

	/**
	 * Opens uri, else fallbackUri; nothing happens when neither opens.
	 */
	public static void openWithFallback( Context context, String uri, String fallbackUri ){
		try {
			openUrl( context, uri );
		}
		catch( ActivityNotFoundException e ) {
			try {
				openUrl( context, fallbackUri );
			}
			catch( ActivityNotFoundException e2 ) { }
		}
	}
}
