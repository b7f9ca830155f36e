// Stand-in for Play Billing's product details parameters (not served here): the products and their type.
package com.android.billingclient.api;

import java.util.List;

public class l {
	final List<String> skus;

	l(List<String> skus) {
		this.skus = skus;
	}

	public static a_2 c() {
		return new a_2();
	}

	public static class a_2 {
		private List<String> skus;

		public a_2 b(List<String> skus) {
			this.skus = skus;
			return this;
		}

		// only in-app products are sold
		public a_2 c(String type) {
			return this;
		}

		public l a() {
			return new l(skus);
		}
	}
}
