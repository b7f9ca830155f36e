// Stand-in for Play Billing's result (not served here): a response code (0 ok, 1 cancelled,
// 7 already owned, 8 not owned) and its message.
package com.android.billingclient.api;

public class g {
	private final int code;
	private final String message;

	public g(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public String a() {
		return message;
	}

	public int b() {
		return code;
	}
}
