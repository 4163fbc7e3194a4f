/*
 * Global settings that MyRenderer reads each time the engine asks, so reassigning an array takes
 * effect at once. An empty array means no such package, badge or sequel, and a chosen row comes
 * back as "package|data".
 */
package com.alritia.uveandroidframework;

/**
 * Per-game settings. They ship empty; each game fills them in.
 */
public class AppConstants {
	// the billing key in its encoded form, handed to KeyDecoder
	public static String encodedData = "YOUR_ENCODED_BILLING_KEY";
	
	// seasonal packages, each {package, data} or empty: Christmas, spring, Thanksgiving
	public static String[] christmasPackage = {};
	public static String[] springPackage = {};
	public static String[] thanksgivingPackage = {};
	
	// menu badge URLs, by badge index
	public static String[] menuBadgeUrls = {};
	
	// sequels in order of priority, rows of {package, data}
	public static String[][] appTable = {};
}
