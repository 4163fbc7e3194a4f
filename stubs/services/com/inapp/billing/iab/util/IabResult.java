// Stand-in for the in-app billing helper (com.inapp.billing.iab.util), which is not served: see the README.
package com.inapp.billing.iab.util;

/**
 * The outcome of a billing call: response 0 is success.
 */
public class IabResult {
	private final int response;
	private final String message;

	/**
	 * The message is kept as given, with no text added for the response.
	 */
	public IabResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public boolean isSuccess() {
		return response == 0;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return "IabResult: " + message + " (response " + response + ")";
	}
}
