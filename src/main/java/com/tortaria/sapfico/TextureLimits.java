package com.tortaria.sapfico;

/**
 * The maximum bitmap size of a hardware-accelerated canvas, 0 until MaxTextureSizeLinearLayout
 * first draws.
 */
public final class TextureLimits {
	public static int maxBitmapWidth;
	public static int maxBitmapHeight;
}
