// Stand-in for Play Billing's consume listener (not served here).
package com.android.billingclient.api;

public interface i {
	void a(g result, String purchaseToken);
}
