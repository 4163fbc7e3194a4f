// Stand-in for AdMob (com.google.android.gms.ads), which is not built here: see the README.
package com.google.android.gms.ads;

/**
 * The size of a banner.
 */
public class AdSize {
	/**
	 * Carries only a name, unlike AdMob's BANNER, which is 320 by 50 dp.
	 */
	public static final AdSize BANNER = new AdSize("BANNER");

	private final String name;

	private AdSize(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
