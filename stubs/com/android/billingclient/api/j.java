// Stand-in for Play Billing's owned purchases listener (not served here).
package com.android.billingclient.api;

import java.util.List;

public interface j {
	void a(g result, List<Purchase> purchases);
}
