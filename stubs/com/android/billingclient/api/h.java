// Stand-in for Play Billing's consume parameters (not served here): the purchase's token.
package com.android.billingclient.api;

public class h {
	final String token;

	h(String token) {
		this.token = token;
	}

	public static a_2 b() {
		return new a_2();
	}

	public static class a_2 {
		private String token;

		public a_2 b(String token) {
			this.token = token;
			return this;
		}

		public h a() {
			return new h(token);
		}
	}
}
