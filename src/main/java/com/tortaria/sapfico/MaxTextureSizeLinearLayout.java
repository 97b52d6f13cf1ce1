/*
 * LinearLayout that, on its first hardware-accelerated draw, records the canvas's maximum bitmap
 * width and height into TextureLimits, and then stops drawing itself.
 */
package com.tortaria.sapfico;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaxTextureSizeLinearLayout extends LinearLayout {

	public MaxTextureSizeLinearLayout( Context context, AttributeSet attrs ){
		super( context, attrs );
		// LinearLayout skips onDraw by default, so it must be enabled for the limits to be read.
		setWillNotDraw( false );
	}

	public MaxTextureSizeLinearLayout( Context context, AttributeSet attrs, int defStyle ){
		super( context, attrs, defStyle );
		setWillNotDraw( false );
	}

	@Override
	public void onDraw( Canvas canvas ){
		super.onDraw( canvas );

		// Record the maximum bitmap size of the hardware-accelerated canvas once
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && canvas.isHardwareAccelerated() ){
			TextureLimits.maxBitmapWidth = canvas.getMaximumBitmapWidth();
			TextureLimits.maxBitmapHeight = canvas.getMaximumBitmapHeight();
		}

		// Drawing is switched off after the first onDraw even if the canvas was software-rendered,
		// in which case TextureLimits keeps its earlier values.
		setWillNotDraw( true );
	}
}
