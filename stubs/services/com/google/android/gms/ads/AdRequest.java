// Stand-in for AdMob (com.google.android.gms.ads), which is not built here: see the README.
package com.google.android.gms.ads;

/**
 * An ad request, and the error codes that AdListener.onAdFailedToLoad hears.
 */
public class AdRequest {
	public static final int ERROR_CODE_INTERNAL_ERROR = 0;
	public static final int ERROR_CODE_INVALID_REQUEST = 1;
	public static final int ERROR_CODE_NETWORK_ERROR = 2;
	public static final int ERROR_CODE_NO_FILL = 3;

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
