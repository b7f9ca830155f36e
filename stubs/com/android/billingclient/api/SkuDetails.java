// Stand-in for Play Billing's SkuDetails (not served here): a product's JSON (productId, price, title,
// description).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
	private final JSONObject data;

	public SkuDetails(String json) throws JSONException {
		this.data = new JSONObject(json);
	}

	public String a() {
		return data.optString("description");
	}

	public String c() {
		return data.optString("price");
	}

	public String d() {
		return data.optString("productId");
	}

	public String e() {
		return data.optString("title");
	}
}
