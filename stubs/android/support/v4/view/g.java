/*
 * Stand-in for the ProGuard-renamed menu item helper of the support library, which no registry
 * serves: the refresh item's loading look, on the platform's own MenuItem.
 */
package android.support.v4.view;

import android.view.MenuItem;

public final class g {
	/** The loading look: the item is greyed out while a page loads. */
	public static void b( MenuItem item ){
		item.setEnabled( false );
	}

	/** Back to the item's own look. */
	public static void a( MenuItem item ){
		item.setEnabled( true );
	}
}
