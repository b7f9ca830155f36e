// Stand-in for Play Billing's acknowledge listener (not served here).
package com.android.billingclient.api;

public interface b {
	void a(g result);
}
