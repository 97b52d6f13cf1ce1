/*
 * Checks, under Robolectric, the ad layer of a build with no ad network. The content banner of
 * Html139717 ends empty and hidden, and the interstitial runs navigation at once. The AdState of a
 * helper whose ad is present decides when its pending action runs, a Paused audio broadcast clears
 * the audio wait, and the first hardware-accelerated draw records the texture limits. Each test
 * builds its own activity, and its setup runs AdManager.start through AndromoActivity.onCreate,
 * which gives the audio test its broadcast manager.
 */
package com.tortaria.sapfico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith( RobolectricTestRunner.class )
public class AdsTest {
	final Html139717 activity = Robolectric.buildActivity( Html139717.class ).setup().get();

	@Test
	public void bannerStaysEmptyAndHidden() {
		LinearLayout ads = activity.findViewById( R.id.contentAdLayout );
		assertEquals( 0, ads.getChildCount() );
		assertEquals( View.GONE, ads.getVisibility() );
	}

	@Test
	public void navigationRunsThroughTheInterstitialAtOnce() {
		assertTrue( AdManager.interstitial instanceof AppBrainInterstitial );
		final int[] runs = { 0 };
		// With no ad, show returns false and has already run the action once by the time it
		// returns.
		assertFalse( AdManager.interstitial.show( () -> runs[0]++ ) );
		assertEquals( 1, runs[0] );
	}

	/** An interstitial whose ad is there, in the given state. */
	static final class Ad extends InterstitialHelperBase {
		final int state;
		Ad( int state ){ this.state = state; }
		@Override protected int getState() { return state; }
		@Override protected boolean isAvailable() { return true; }
		@Override protected boolean isFailed() { return false; }
		@Override protected boolean isLoaded() { return true; }
		@Override protected void load() { }
		@Override protected boolean tryShow( Activity activity ) { return true; }
	}

	/** How often the action runs at show, then after failure, then after dismissal. */
	private static String runs( int state ) {
		final int[] runs = { 0 };
		Ad ad = new Ad( state );
		ad.show( () -> runs[0]++ );
		// Each digit is the running count after one step, so "011" means nothing ran at show, one
		// run came on failure and none more on dismissal.
		String at = "" + runs[0];
		ad.onFailed();
		at += runs[0];
		ad.onDismissed();
		return at + runs[0];
	}

	@Test
	public void adStateDecidesWhenTheActionRunsOnce() {
		// Whatever the state, the action runs at most once over the three steps; NONE never runs
		// it.
		assertEquals( "111", runs( AdState.RUN_BEFORE ) );
		assertEquals( "111", runs( AdState.RUN_AFTER_SHOW ) );
		assertEquals( "001", runs( AdState.RUN_ON_DISMISS ) );
		assertEquals( "011", runs( AdState.RUN_ON_DISMISS_OR_FAIL ) );
		assertEquals( "000", runs( AdState.NONE ) );
	}

	@Test
	public void pausedAudioEndsTheWait() {
		// Sent synchronously, so the receiver has run before each assertion; a Playing state
		// leaves the wait set.
		InterstitialHelperBase.awaitingAudio = true;
		InterstitialHelperBase.broadcastManager.sendBroadcastSync( new Intent( "" ).putExtra( "", "Playing" ) );
		assertTrue( InterstitialHelperBase.awaitingAudio );
		InterstitialHelperBase.broadcastManager.sendBroadcastSync( new Intent( "" ).putExtra( "", "Paused" ) );
		assertFalse( InterstitialHelperBase.awaitingAudio );
	}

	@Test
	public void textureLimitsAreRecordedOnTheFirstAcceleratedDraw() {
		// The WebView's parent is the layout that records the limits; the anonymous Canvas fakes
		// acceleration and a 4096 by 2048 limit.
		MaxTextureSizeLinearLayout root = (MaxTextureSizeLinearLayout) activity.webView.getParent();
		root.onDraw( new Canvas() {
			@Override public boolean isHardwareAccelerated() { return true; }
			@Override public int getMaximumBitmapWidth() { return 4096; }
			@Override public int getMaximumBitmapHeight() { return 2048; }
		} );
		assertEquals( 4096, TextureLimits.maxBitmapWidth );
		assertEquals( 2048, TextureLimits.maxBitmapHeight );
		// After recording, the layout is marked as not drawing itself.
		assertTrue( root.willNotDraw() );
	}
}
