// Stand-in for Play Billing's connection listener (not served here).
package com.android.billingclient.api;

public interface e {
	void b(g result);

	void d();
}
