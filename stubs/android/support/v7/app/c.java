/*
 * Stand-in for the ProGuard-renamed alert dialog of the support library, which no registry
 * serves: its builder, c.a, on the platform's own AlertDialog.Builder.
 */
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public final class c {
	public static final class a {
		private final AlertDialog.Builder builder;

		public a( Context context ){ builder = new AlertDialog.Builder( context ); }

		/** Title. */
		public a a( CharSequence title ){ builder.setTitle( title ); return this; }
		/** Message. */
		public a b( CharSequence message ){ builder.setMessage( message ); return this; }
		/** Positive button. */
		public a a( CharSequence text, DialogInterface.OnClickListener listener ){ builder.setPositiveButton( text, listener ); return this; }
		/** Negative button. */
		public a b( CharSequence text, DialogInterface.OnClickListener listener ){ builder.setNegativeButton( text, listener ); return this; }
		/** Positive button with the platform's OK. */
		public a a( DialogInterface.OnClickListener listener ){ builder.setPositiveButton( android.R.string.ok, listener ); return this; }
		/** Negative button with the platform's Cancel. */
		public a b( DialogInterface.OnClickListener listener ){ builder.setNegativeButton( android.R.string.cancel, listener ); return this; }
		public a a( DialogInterface.OnCancelListener listener ){ builder.setOnCancelListener( listener ); return this; }
		/** Creates the dialog. */
		public AlertDialog a(){ return builder.create(); }
	}
}
