// Stand-in for Play Billing's updated purchases listener (not served here).
package com.android.billingclient.api;

import java.util.List;

public interface k {
	void a(g result, List<Purchase> purchases);
}
