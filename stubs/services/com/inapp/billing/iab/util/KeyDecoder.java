// Stand-in for the in-app billing helper (com.inapp.billing.iab.util), which is not served: see the README.
package com.inapp.billing.iab.util;

/**
 * The stand-in checks no signature, so the key is handed back as given; nothing is decoded.
 */
public class KeyDecoder {
	public static String decode(String encoded) {
		return encoded;
	}
}
