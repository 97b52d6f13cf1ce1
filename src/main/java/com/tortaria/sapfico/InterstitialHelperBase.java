/*
 * Base for interstitial ad helpers: it holds an action and runs it at the point getState selects,
 * which is before showing, right after showing, on dismissal, or on dismissal or failure. show
 * stores the action, and subclasses call onDismissed or onFailed, which run it when the state
 * allows and notify AdManager. Static fields shared by all helpers record audio player state
 * reported by a broadcast receiver.
 */
package com.tortaria.sapfico;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public abstract class InterstitialHelperBase {
	static Context appContext;
	static LocalBroadcastManager broadcastManager;
	static AudioServiceReceiver audioReceiver;
	static boolean awaitingAudio;
	static AudioItem currentAudio;
	boolean autoShow = true;

	public static class AudioServiceReceiver extends BroadcastReceiver {
		@Override
		public void onReceive( Context context, Intent intent ){
			if( intent != null && "".equals( intent.getAction() ) ){
				String stateName = intent.getStringExtra( "" );
				PlayerStates.PlayerState state = PlayerStates.PlayerState.valueOf( stateName );

				// Only Paused is acted on: while awaitingAudio is set, the extra becomes
				// currentAudio and the flag is cleared, so only the first pause afterwards is
				// recorded.
				switch( state ){
					case Paused:
						if( InterstitialHelperBase.awaitingAudio ){
							InterstitialHelperBase.currentAudio = intent.getParcelableExtra( "" );
							InterstitialHelperBase.awaitingAudio = false;
						}
						break;
					default:
						break;
				}
			}
		}
	}

	private Runnable pendingAction;
	/**
	 * Clearing after the run means an action runs at most once, even when several triggers fire.
	 */
	private void runPendingAction(){
		if( pendingAction != null ){
			pendingAction.run();
			pendingAction = null;
		}
	}

	public String getPlacement() { return "developer_forgot_about_this_one"; }

	protected abstract int getState();

	protected final void onDismissed(){
		if( getState() == AdState.RUN_ON_DISMISS || getState() == AdState.RUN_ON_DISMISS_OR_FAIL ){
			runPendingAction();
		}
		AdManager.interstitialFinished();
	}

	protected final void onFailed(){
		if( getState() == AdState.RUN_ON_DISMISS_OR_FAIL ){
			runPendingAction();
		}
		AdManager.interstitialFinished();
	}

	protected abstract boolean isFailed();
	protected abstract boolean isAvailable();
	protected abstract boolean isLoaded();
	protected abstract void load();
	protected abstract boolean tryShow( Activity activity );

	/**
	 * Returns whether an ad is available; when none is, or the state is RUN_AFTER_SHOW, the action
	 * runs immediately.
	 */
	public final boolean show( Runnable action ){
		pendingAction = action;
		if( getState() == AdState.RUN_BEFORE ){
			runPendingAction();
			AdManager.interstitialFinished();
		}
		boolean available = isAvailable();
		if( !available || getState() == AdState.RUN_AFTER_SHOW ){
			runPendingAction();
			AdManager.interstitialFinished();
		}
		return available;
	}
}
