// Stand-in for Play Billing's client (not served here), under the names of the app's obfuscated build.
// Billing is not rebuilt: the client connects at once and the account answers unpaid. Its catalogue
// and its owned purchases are empty and a purchase flow is cancelled, unless a test has put a product
// in products, a purchase in purchases, or the purchase that the next flow pays in payment.
// Acknowledging and consuming change the owned purchases. Listeners are called on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class c_2 {
	public static final Map<String, SkuDetails> products = new HashMap<String, SkuDetails>();
	public static final List<Purchase> purchases = new ArrayList<Purchase>();
	public static Purchase payment;

	private static final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final k purchasesListener;
	private boolean ready;

	c_2(k purchasesListener) {
		this.purchasesListener = purchasesListener;
	}

	public static a_2 f(Context context) {
		return new a_2();
	}

	public static class a_2 {
		private k listener;

		public a_2 c(k listener) {
			this.listener = listener;
			return this;
		}

		// pending purchases are accepted
		public a_2 b() {
			return this;
		}

		public c_2 a() {
			return new c_2(listener);
		}
	}

	private static Purchase findOwned(String token, String sku) {
		for (Purchase purchase : purchases) {
			if (purchase.c().equals(token) || purchase.e().contains(sku)) {
				return purchase;
			}
		}
		return null;
	}

	public void i(final e listener) {
		ready = true;
		mainHandler.post(() -> listener.b(new g(0, "")));
	}

	public boolean d() {
		return ready;
	}

	public void c() {
		ready = false;
	}

	public void g(String type, final j listener) {
		final List<Purchase> owned = new ArrayList<Purchase>(purchases);
		mainHandler.post(() -> listener.a(new g(0, ""), owned));
	}

	public void h(l params, final m listener) {
		final List<SkuDetails> details = new ArrayList<SkuDetails>();
		for (String sku : params.skus) {
			if (products.containsKey(sku)) {
				details.add(products.get(sku));
			}
		}
		mainHandler.post(() -> listener.c(new g(0, ""), details));
	}

	public g e(Activity activity, f params) {
		String sku = params.details.d();
		final g result;
		final List<Purchase> paid;
		if (findOwned(null, sku) != null) {
			result = new g(7, "Item is already owned");
			paid = null;
		} else if (payment != null && payment.e().contains(sku)) {
			purchases.add(payment);
			paid = Collections.singletonList(payment);
			payment = null;
			result = new g(0, "");
		} else {
			result = new g(1, "User canceled");
			paid = null;
		}
		mainHandler.post(() -> purchasesListener.a(result, paid));
		return new g(0, "");
	}

	public void a(com.android.billingclient.api.a_2 params, final b listener) {
		final Purchase purchase = findOwned(params.token, null);
		if (purchase != null) {
			purchase.acknowledged = true;
		}
		mainHandler.post(() -> listener.a(new g(purchase != null ? 0 : 8, "")));
	}

	public void b(final h params, final i listener) {
		final Purchase purchase = findOwned(params.token, null);
		purchases.remove(purchase);
		mainHandler.post(() -> listener.a(new g(purchase != null ? 0 : 8, ""), params.token));
	}
}
