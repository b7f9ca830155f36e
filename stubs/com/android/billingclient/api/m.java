// Stand-in for Play Billing's product details listener (not served here).
package com.android.billingclient.api;

import java.util.List;

public interface m {
	void c(g result, List<SkuDetails> details);
}
