package com.tortaria.sapfico;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.LinearLayout;

/**
 * No ad network is in this build: banners stay empty and the interstitial never has an ad, so
 * the actions it runs go ahead at once.
 */
public final class AdManager {
	static final InterstitialHelperBase interstitial = new AppBrainInterstitial();

	/**
	 * Run at the app's start: the audio receiver is registered once and the first interstitial is
	 * loaded.
	 */
	static void start( Context context ){
		if( InterstitialHelperBase.appContext == null ){
			InterstitialHelperBase.appContext = context.getApplicationContext();
			InterstitialHelperBase.broadcastManager = LocalBroadcastManager.getInstance( InterstitialHelperBase.appContext );
			InterstitialHelperBase.audioReceiver = new InterstitialHelperBase.AudioServiceReceiver();
			InterstitialHelperBase.broadcastManager.registerReceiver( InterstitialHelperBase.audioReceiver, new IntentFilter( "" ) );
			interstitial.load();
		}
	}

	public static void loadBanner( Activity activity, LinearLayout layout, AdConfig.Placement placement ){
		layout.removeAllViews();
		layout.setVisibility( View.GONE );
	}

	/**
	 * After an interstitial the next one is loaded.
	 */
	public static void interstitialFinished(){
		interstitial.load();
	}
}
