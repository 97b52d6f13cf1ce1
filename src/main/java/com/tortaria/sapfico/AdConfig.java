/*
 * Banner placements for AdManager.loadBanner; CONTENT is the only one.
 */
package com.tortaria.sapfico;

public final class AdConfig {
	public enum Placement {
		CONTENT
	}
}
