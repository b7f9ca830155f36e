/*
 * Connects a billing client, fetches and caches product details, launches purchases, restores and
 * consumes owned items, and reports outcomes through the inherited sink and submit calls.
 * onPendingText stores the verification key and starts the connection. The b callback posts
 * handleSetupResult to the UI thread. On success that method resets the backoff, restores owned
 * purchases once and replays any sku deferred by hasPending; a failed setup or the d callback
 * schedules a retry with a growing delay. parsePending starts a purchase by storing the sku in
 * pendingText, and later results end in submit calls. A purchase counts only when isPurchaseValid
 * passes, which also acknowledges it and checks its signature.
 */
package app.billing.play;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.e;
import com.android.billingclient.api.f;
import com.android.billingclient.api.g;
import com.android.billingclient.api.h;
import com.android.billingclient.api.j;
import com.android.billingclient.api.k;
import com.android.billingclient.api.l;
import com.android.billingclient.api.m;
import com.valvilia.sexy.DeviceInfo;
import com.valvilia.sexy.NativeBridge;
import com.valvilia.sexy.StringStateNode;
import com.valvilia.sexy.SexyActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PurchaseManager extends StringStateNode implements
	e,
	k,
	m {
	/**
	 * Null until startConnection builds it and again after onDestroy; isConnected and
	 * isPurchaseValid treat null as not connected.
	 */
	c_2 billingClient = null;
	/**
	 * Cleared by the first successful setup, so owned purchases are restored only once per
	 * instance.
	 */
	public boolean initialQueryPending = true;
	/**
	 * Set when a key arrives in onPendingText, so onCreate can reconnect after onDestroy has
	 * nulled the client.
	 */
	boolean connectRequested = false;
	/**
	 * Holds only the latest sku that hasPending received while disconnected; handleSetupResult
	 * takes it and replays it after a successful setup.
	 */
	public String pendingSku = null;
	/**
	 * Delay used by scheduleRetry; it is reset to 1000 ms on success. Example: the first retry
	 * waits 1000 ms, retryConnection then doubles it, so later waits are 2000, 4000 and so on, up
	 * to 15*60*1000 = 900000 ms.
	 */
	private long retryDelayMs = 1000L;
	/**
	 * Keyed by each entry's d() value; every read and write synchronizes on the map itself.
	 */
	private final HashMap<String, SkuDetails> skuDetailsCache = new HashMap<String, SkuDetails>();

	private SkuDetails getSkuDetails(final String skuId) {
		synchronized (skuDetailsCache) {
			return skuDetailsCache.get(skuId);
		}
	}

	/**
	 * A non-zero code from b() goes straight to a(g, List) with a null list, which skips the
	 * purchase loop and, if a sku is pending, reports the failure through submit.
	 */
	private void launchBillingFlow(final SkuDetails details) {
		f.a_2 builder = f.b();
		builder.b(details);
		f flowParams = builder.a();
		g responseCode = billingClient.e(mActivity, flowParams);
		if (responseCode.b() != 0) {
			a(responseCode, null);
		}
	}

	// Reconnects and doubles the next retry delay, capped at 15 minutes.
	private void retryConnection() {
		// Does nothing once onDestroy has nulled the client, so a delayed retry that fires later
		// has no effect.
		if (billingClient != null) {
			if (!billingClient.d()) {
				billingClient.i(this);
				retryDelayMs = Math.min(retryDelayMs * 2L, 15 * 60 * 1000);
			}
		}
	}

	private void launchPurchase(final SkuDetails details) {
		launchBillingFlow(details);
	}

	private void onSkuDetailsLoaded(final String skuId, final g result, final List<SkuDetails> details) {
		handleSkuDetailsResult(skuId, result, details);
	}

	private void dispatchSetupResult(final g billingResult) {
		handleSetupResult(billingResult);
	}

	/**
	 * On a zero code the list is cached before the lookup, so a sku that is missing from the list
	 * but already cached still queues its three strings; any other code queues nothing.
	 */
	private void handleSkuDetailsResult(final String skuId, final g billingResult, final List<SkuDetails> details) {
		if (billingResult.b() == 0) {
			cacheSkuDetails(details);
			SkuDetails sku = getSkuDetails(skuId);
			if (sku != null) {
				sink.queueStrings(skuId, sku.c(), sku.e(), sku.a());
			}
		}
	}

	/**
	 * Below SDK 14 it only sets the lifecycle manager's subtitle and installs nothing; otherwise
	 * it installs an instance only when no plugin is present, so repeated calls keep the first
	 * one.
	 */
	public static void register() {
		NativeBridge lm = SexyActivity.lifecycleMgr;
		if (DeviceInfo.sdkInt < 14) {
			lm.subtitle = unscrambleText("");
			return;
		}
		if (lm.hasNoPlugin()) {
			lm.setPlugin(new PurchaseManager());
		}
	}

	// Decodes a string constant stored XOR-ed with 7.
	private static final String unscrambleText(String scrambledText) {
		StringBuilder result = new StringBuilder(scrambledText.length());
		for (int i = 0; i < scrambledText.length(); i++) {
			char originalChar = (char) (scrambledText.charAt(i) ^ 0x07);
			result.append(originalChar);
		}
		return result.toString();
	}

	private void scheduleRetry() {
		// The delay is read when the task is posted; the doubling happens later, inside
		// retryConnection.
		postDelayed(() -> retryConnection(), retryDelayMs);
	}

	/**
	 * Any Exception from the task is caught and dropped, so it never reaches the UI thread's loop;
	 * postDelayed wraps its task the same way.
	 */
	private void runOnUiThread(Runnable task) {
		mActivity.runOnUiThread(() -> {
			try {
				task.run();
			} catch (Exception ignored) {
			}
		});
	}

	private void postDelayed(Runnable task, long delayMs) {
		mActivity.postDelayedToView(() -> {
			try {
				task.run();
			} catch (Exception ignored) {
			}
		}, delayMs);
	}

	/**
	 * An entry replaces any earlier entry that has the same id.
	 */
	private void cacheSkuDetails(List<SkuDetails> details) {
		synchronized (skuDetailsCache) {
			for (SkuDetails detail : details) {
				skuDetailsCache.put(detail.d(), detail);
			}
		}
	}

	/**
	 * Returns at once when disconnected. Otherwise it queries "inapp" items, takes the first
	 * purchase whose products include the sku and consumes it using that purchase's c() token;
	 * onConsumeResult ignores the outcome.
	 */
	public void consumeSku(final String sku) {
		if (!isConnected()) {
			return;
		}
		billingClient.g("inapp", new j() {
			@Override
			public void a(g billingResult, List<Purchase> purchases) {
				Purchase match = findPurchase(purchases, sku);
				if (match == null) {
					return;
				}
				billingClient.b(
					h.b().b(match.c()).a(),
					(responseCode, purchaseToken) -> onConsumeResult(sku, responseCode, purchaseToken)
				);
			}

			private void onConsumeResult(final String consumedSku, final g responseCode, final String purchaseToken) {
			}
		});
	}

	public void launchPurchaseOnUi(final SkuDetails details) {
		runOnUiThread(() -> launchPurchase(details));
	}

	/**
	 * pendingSku is read and cleared before hasPending runs, so if the client is disconnected
	 * again hasPending can store it anew. Any non-zero code puts the describeResponse text in the
	 * subtitle and schedules a retry.
	 */
	public void handleSetupResult(final g billingResult) {
		int code = billingResult.b();
		if (code == 0) {
			retryDelayMs = 1000L;
			sink.subtitle = null;
			if (initialQueryPending) {
				initialQueryPending = false;
				billingClient.g("inapp", purchaseRestoreListener);
			}
			String pending = pendingSku;
			pendingSku = null;
			if (pending != null) {
				hasPending(pending);
			}
			return;
		}
		sink.subtitle = describeResponse(billingResult);
		scheduleRetry();
	}

	/**
	 * Wraps the restore in queueFlag(true) and queueFlag(false) and queues one event per product
	 * id of each valid purchase; a non-zero code queues nothing, flags included.
	 */
	private com.android.billingclient.api.j purchaseRestoreListener = new com.android.billingclient.api.j() {
		@Override
		public void a(g billingResult, List<Purchase> purchases) {
			if (billingResult.b() != 0) {
				return;
			}
			sink.queueFlag(true);
			for (Purchase purchase : purchases) {
				if (!isPurchaseValid(purchase)) {
					continue;
				}

				List<String> productIds = purchase.e();
				for (String productId : productIds) {
					sink.queueEventWithFlag(productId, true, 1);
				}
			}
			sink.queueFlag(false);
		}
	};

	/**
	 * Used by the subscription branch of parsePending. An owned, valid purchase of pendingText
	 * submits true; a query error or a missing purchase shows a dialog and submits false. With an
	 * empty pendingText nothing is reported.
	 */
	private com.android.billingclient.api.j purchaseCheckListener = new com.android.billingclient.api.j() {
		@Override
		public void a(g billingResult, List<Purchase> purchases) {
			if (billingResult.b() != 0) {
				if (pendingText.length() > 0) {
					mActivity.showDialog(
						sink.title,
						"" + describeResponse(billingResult),
						sink.buttonText,
						null
					);
					submit(false);
				}
				return;
			}

			if (pendingText.length() <= 0) {
				return;
			}

			Purchase purchase = findPurchase(purchases, pendingText);
			if (isPurchaseValid(purchase)) {
				submit(true);
				return;
			}
			mActivity.showDialog(
				sink.title,
				sink.detailText,
				sink.buttonText,
				null
			);
			submit(false);
		}
	};

	/**
	 * A valid purchase whose product equals pendingText calls submit(true); its other products are
	 * queued as sink events. After the loop, if a sku is still pending, code 1 submits false, code
	 * 7 submits with flags (true, 2) and any other code submits false.
	 */
	@Override
	public void a(g result, List<Purchase> purchases) {
		int responseCode = result.b();
		if (responseCode == 0 && purchases != null) {
			for (Purchase purchase : purchases) {
				if (!isPurchaseValid(purchase)) {
					continue;
				}

				List<String> productIds = purchase.e();
				for (String id : productIds) {
					if (id.equals(pendingText)) {
						submit(true);
						continue;
					}
					sink.queueEventWithFlag(id, true, 1);
				}
			}
		}
		if (pendingText.length() == 0) {
			return;
		}
		if (responseCode == 1) {
			submit(false);
			return;
		}
		if (responseCode == 7) {
			submitWithFlags(true, 2);
			return;
		}
		submit(false);
	}

	@Override
	public void b(g result) {
		runOnUiThread(() -> dispatchSetupResult(result));
	}

	/**
	 * Does nothing unless a sku is pending. The lookup runs even when this response failed, so an
	 * entry cached earlier can still launch; if no details are found it shows a dialog and returns
	 * without calling submit.
	 */
	@Override
	public void c(g result, List<SkuDetails> details) {
		if (pendingText.length() == 0) {
			return;
		}
		if (result.b() == 0) {
			cacheSkuDetails(details);
		}
		SkuDetails sku = getSkuDetails(pendingText);
		if (sku == null) {
			mActivity.showDialog(
				sink.title,
				unscrambleText(""),
				sink.buttonText,
				null
			);
			return;
		}
		launchPurchaseOnUi(sku);
	}

	@Override
	public void d() {
		scheduleRetry();
	}

	/**
	 * Only a command that splits into exactly two parts, with the first part equal to the decoded
	 * keyword, calls consumeSku with the second part; any other command is ignored.
	 */
	@Override
	public void onPendingName(String command) {
		String[] args = command.split(unscrambleText("="));
		if (args.length == 2) {
			if (args[0].equals(unscrambleText("dhitrjb"))) {
				consumeSku(args[1]);
				return;
			}
		}
	}

	/**
	 * The key is stored before the connection starts because verification reads
	 * SignatureVerifier.publicKey; startConnection returns early if a client already exists.
	 */
	@Override
	public void onPendingText(String key) {
		SignatureVerifier.publicKey = key;
		connectRequested = true;
		startConnection();
	}

	/**
	 * clearPending runs first, so earlier pending state never carries over. When disconnected it
	 * shows a dialog, submits false and returns false. Otherwise it returns true and the outcome
	 * arrives later through submit: subscription=true checks owned items, cached details launch at
	 * once, and anything else requests details with this object passed to h.
	 */
	@Override
	public boolean parsePending(String sku, boolean subscription) {
		clearPending();
		if (!isConnected()) {
			mActivity.showDialog(
				sink.title,
				sink.message + unscrambleText(""),
				sink.buttonText,
				null
			);
			submit(false);
			return false;
		}
		pendingText = sku;
		if (subscription) {
			billingClient.g("inapp", purchaseCheckListener);
			return true;
		}
		SkuDetails sku2 = getSkuDetails(sku);
		if (sku2 != null) {
			launchPurchaseOnUi(sku2);
			return true;
		}
		ArrayList<String> skuList = new ArrayList<String>();
		skuList.add(sku);
		billingClient.h(
			l.c().b(skuList).c("inapp").a(),
			this
		);
		return true;
	}

	/**
	 * Returns false for a null sku, and also when disconnected, after storing the sku for
	 * handleSetupResult to replay. Otherwise it requests details and passes the response to
	 * handleSkuDetailsResult.
	 */
	@Override
	public boolean hasPending(String sku) {
		if (sku == null) {
			return false;
		}
		if (!isConnected()) {
			pendingSku = sku;
			return false;
		}
		ArrayList<String> skuList = new ArrayList<String>();
		skuList.add(sku);
		billingClient.h(
			l.c().b(skuList).c("inapp").a(),
			(billingResult, detailsList) -> onSkuDetailsLoaded(sku, billingResult, detailsList)
		);
		return true;
	}

	@Override
	public void onCreate(SexyActivity activity) {
		super.onCreate(activity);

		if (billingClient == null) {
			if (connectRequested) {
				startConnection();
			}
		}
	}

	/**
	 * Nulling the client makes isConnected false. Any pending purchase is reported as failed.
	 * connectRequested stays set, so onCreate reconnects.
	 */
	@Override
	public void onDestroy() {
		if (billingClient != null) {
			billingClient.c();
			billingClient = null;
			if (pendingText.length() > 0) {
				submit(false);
			}
		}
	}

	public boolean isConnected() {
		if (billingClient == null) {
			return false;
		}
		if (!billingClient.d()) {
			return false;
		}
		return true;
	}

	/**
	 * The early return keeps a single client. The builder receives this object through c, and
	 * i(this) then starts connecting.
	 */
	void startConnection() {
		if (billingClient != null) {
			return;
		}
		c_2.a_2 builder = c_2.f(mActivity);
		builder.c(this);
		builder.b();
		billingClient = builder.a();
		billingClient.i(this);
	}

	/**
	 * A null result gives an empty string; otherwise decoded labels are joined with the code from
	 * b() and the text from a().
	 */
	public String describeResponse(g billingResult) {
		if (billingResult == null) {
			return "";
		}
		return unscrambleText("") + billingResult.b() + unscrambleText("") + billingResult.a();
	}

	/**
	 * Returns the first purchase whose product list contains the sku, or null if none does.
	 */
	public Purchase findPurchase(List<Purchase> purchases, String sku) {
		for (Purchase purchase : purchases) {
			List<String> products = purchase.e();
			for (String product : products) {
				if (product.equals(sku)) {
					return purchase;
				}
			}
		}
		return null;
	}

	/**
	 * Requires a non-null purchase, a live client and b() equal to 1. The acknowledgement request
	 * is sent before the signature check and whatever its result, and its outcome goes to
	 * onAcknowledged.
	 */
	boolean isPurchaseValid(Purchase purchase) {
		if (purchase == null) {
			return false;
		}
		if (billingClient == null) {
			return false;
		}
		if (purchase.b() != 1) {
			return false;
		}
		// Acknowledge purchases that have not been acknowledged yet.
		if (!purchase.f()) {
			a_2 ack = a_2.b().b(purchase.c()).a();
			billingClient.a(ack, (responseCode) -> onAcknowledged(purchase, responseCode));
		}
		if (!SignatureVerifier.verifyPurchase(purchase)) {
			return false;
		}
		return true;
	}

	private void onAcknowledged(final Purchase purchase, final g ackResponseCode) {
	}
}
