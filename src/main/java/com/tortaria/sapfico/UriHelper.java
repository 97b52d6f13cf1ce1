package com.tortaria.sapfico;

import android.net.Uri;

public final class UriHelper {
	/**
	 * A link to another entry of the app, such as andromo://Market311542.
	 */
	public static boolean isAppLink( Uri uri ){
		return "andromo".equals( uri.getScheme() );
	}

	/**
	 * http, https and the pages that ship under file:///android_asset/.
	 */
	public static boolean isWebUri( Uri uri ){
		String scheme = uri.getScheme();
		return "http".equals( scheme ) || "https".equals( scheme ) || uri.toString().startsWith( "file:///android_asset/" );
	}

	/**
	 * tel:NUMBER and tel://NUMBER both give tel:NUMBER.
	 */
	public static Uri toDialUri( Uri uri ){
		String number = uri.getSchemeSpecificPart();
		if( number.startsWith( "//" ) ){
			number = number.substring( 2 );
		}
		return Uri.fromParts( "tel", number, null );
	}

	/**
	 * The link as a person reads it, for messages.
	 */
	public static String describe( Uri uri ){
		return Uri.decode( uri.toString() );
	}

	public static String abbreviate( String text ){
		return text.length() > 40 ? text.substring( 0, 37 ) + "..." : text;
	}
}
