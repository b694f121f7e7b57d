/*
 * Holds a long value and an oldsmobile config together, with no behaviour.
 */
package com.Ixnotix.wallpaper.flower.background.wallpaper;

public class containing {
	public long matrix;
	public oldsmobile jury;
}
