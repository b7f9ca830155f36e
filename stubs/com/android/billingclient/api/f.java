// Stand-in for Play Billing's purchase flow parameters (not served here): the product to buy.
package com.android.billingclient.api;

public class f {
	final SkuDetails details;

	f(SkuDetails details) {
		this.details = details;
	}

	public static a_2 b() {
		return new a_2();
	}

	public static class a_2 {
		private SkuDetails details;

		public a_2 b(SkuDetails details) {
			this.details = details;
			return this;
		}

		public f a() {
			return new f(details);
		}
	}
}
