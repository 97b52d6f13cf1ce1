package com.tortaria.sapfico;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of the app's screens: each declares its entries, title, navigation style and layout
 * through the passthroughs below.
 */
public abstract class AndromoActivity extends Activity {
	public abstract String[] getActivityClasses();
	protected abstract String getActivityTypeName();
	protected abstract String getActivityTitle();
	protected abstract boolean checkStyle();
	protected abstract void setContentLayout();
	public void refreshAds(){ }

	@Override public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		AdManager.start( this );
		// The style is checked before the layout is set, so the subclass finds its views after this.
		checkStyle();
		setContentLayout();
	}

	protected final void setActivityTitle( int titleId ){
		setTitle( titleId );
	}

	public static class ActivityHelper {
		/**
		 * The only navigation style here is "none": no tab bar or drawer is built. Returns whether
		 * the style is one this build knows.
		 */
		public boolean check( Activity activity, String style ){
			return "none".equals( style );
		}
	}
}
