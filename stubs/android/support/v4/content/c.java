/*
 * Stand-in for the ProGuard-renamed local broadcast manager of the support library, which no
 * registry serves: receivers registered here get the intents sent here, within the app.
 */
package android.support.v4.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;

public final class c {
	private static c instance;
	private final Context context;
	private final List<BroadcastReceiver> receivers = new ArrayList<>();
	private final List<IntentFilter> filters = new ArrayList<>();

	private c( Context context ){ this.context = context; }

	/** The app's one instance. */
	public static synchronized c a( Context context ){
		if( instance == null ){
			instance = new c( context.getApplicationContext() );
		}
		return instance;
	}

	/** Registers the receiver for the intents that the filter matches. */
	public void a( BroadcastReceiver receiver, IntentFilter filter ){
		receivers.add( receiver );
		filters.add( filter );
	}

	/** Hands the intent to each matching receiver; returns whether any took it. */
	public boolean a( Intent intent ){
		List<BroadcastReceiver> matched = new ArrayList<>();
		for( int i = 0; i < filters.size(); i++ ){
			if( filters.get( i ).match( context.getContentResolver(), intent, false, "c" ) >= 0 ){
				matched.add( receivers.get( i ) );
			}
		}
		for( BroadcastReceiver receiver : matched ){
			receiver.onReceive( context, intent );
		}
		return !matched.isEmpty();
	}
}
