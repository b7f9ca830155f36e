// Stand-in for Play Billing's Purchase (not served here): a purchase's JSON (productId, purchaseState:
// 1 purchased, purchaseToken, acknowledged) and its signature.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

public class Purchase {
	private final String json;
	private final String signature;
	private final JSONObject data;
	boolean acknowledged;

	public Purchase(String json, String signature) throws JSONException {
		this.json = json;
		this.signature = signature;
		this.data = new JSONObject(json);
		this.acknowledged = data.optBoolean("acknowledged");
	}

	public String a() {
		return json;
	}

	public int b() {
		return data.optInt("purchaseState");
	}

	public String c() {
		return data.optString("purchaseToken");
	}

	public String d() {
		return signature;
	}

	public List<String> e() {
		return Collections.singletonList(data.optString("productId"));
	}

	public boolean f() {
		return acknowledged;
	}
}
