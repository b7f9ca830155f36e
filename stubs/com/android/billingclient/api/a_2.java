// Stand-in for Play Billing's acknowledge parameters (not served here): the purchase's token.
package com.android.billingclient.api;

public class a_2 {
	final String token;

	a_2(String token) {
		this.token = token;
	}

	public static a b() {
		return new a();
	}

	public static class a {
		private String token;

		public a b(String token) {
			this.token = token;
			return this;
		}

		public a_2 a() {
			return new a_2(token);
		}
	}
}
