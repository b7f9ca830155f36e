package app.billing.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.c_2;
import com.valvilia.evilorbs.EvilOrbsGoogle;
import com.valvilia.sexy.EngineTest;
import com.valvilia.sexy.NativeBridge;
import com.valvilia.sexy.SexyActivity;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** The engine's purchase jobs, through SexyActivity.lifecycleMgr and Play Billing's stand-in. */
public class PurchaseManagerTest extends EngineTest {
	static KeyPair playKey;
	static KeyPair otherKey;
	final NativeBridge bridge = SexyActivity.lifecycleMgr;

	/** A purchase that Play has signed with the key. */
	static Purchase purchase(KeyPair key, String sku, String token) throws Exception {
		String json = "{\"productId\":\"" + sku + "\",\"purchaseState\":1,\"purchaseToken\":\"" + token + "\"}";
		Signature signature = Signature.getInstance("SHA1withRSA");
		signature.initSign(key.getPrivate());
		signature.update(json.getBytes());
		return new Purchase(json, Base64.encodeToString(signature.sign(), Base64.NO_WRAP));
	}

	static void sell(String sku) throws Exception {
		c_2.products.put(sku, new SkuDetails("{\"productId\":\"" + sku + "\",\"price\":\"$0.99\",\"title\":\"Orbs\",\"description\":\"100 orbs\"}"));
	}

	// the account of a new process, which the tests set
	@Before
	public void launchGame() throws Exception {
		if (playKey == null) {
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
			generator.initialize(1024);
			playKey = generator.generateKeyPair();
			otherKey = generator.generateKeyPair();
		}
		c_2.products.clear();
		c_2.purchases.clear();
		c_2.payment = null;
		launch();
		bridge.setPlugin(new PurchaseManager());
	}

	void connect() {
		bridge.sendEventFromNative(Base64.encodeToString(playKey.getPublic().getEncoded(), Base64.NO_WRAP));
		settle();
	}

	@Test
	public void connectingReportsOwnedPurchasesAndAskedProducts() throws Exception {
		c_2.purchases.add(purchase(playKey, "orbs_100", "t1"));
		c_2.purchases.add(purchase(otherKey, "orbs_500", "t2"));
		sell("orbs_1000");
		bridge.queueEvent("orbs_1000");
		settle();
		connect();
		assertEquals(Arrays.asList("j[orbs_1000, , , ]", "m[true]", "b[orbs_100, 1, 1]", "m[false]",
				"j[orbs_1000, $0.99, Orbs, 100 orbs]"), calls);
		assertTrue(c_2.purchases.get(0).f());
	}

	@Test
	public void billingReconnectsInTheNextActivity() throws Exception {
		sell("orbs_100");
		connect();
		Robolectric.buildActivity(EvilOrbsGoogle.class).setup().destroy();
		launch();
		settle();
		bridge.queueEvent("orbs_100");
		await("j[orbs_100, $0.99, Orbs, 100 orbs]");
	}

	@Test
	public void productDetailsReachTheEngine() throws Exception {
		sell("orbs_100");
		connect();
		bridge.queueEvent("orbs_100");
		await("j[orbs_100, $0.99, Orbs, 100 orbs]");
	}

	@Test
	public void purchasesSucceedOnlyWhenPaidAndSigned() throws Exception {
		sell("orbs_100");
		sell("orbs_500");
		connect();
		notifyOrAlert("orbs_100", false);
		await("b[orbs_100, 0, 0]");

		c_2.payment = purchase(playKey, "orbs_100", "t1");
		notifyOrAlert("orbs_100", false);
		await("b[orbs_100, 1, 0]");
		settle();
		assertTrue(c_2.purchases.get(0).f());

		notifyOrAlert("orbs_100", false);
		await("b[orbs_100, 1, 2]");

		c_2.payment = purchase(otherKey, "orbs_500", "t2");
		notifyOrAlert("orbs_500", false);
		await("b[orbs_500, 0, 0]");
	}

	@Test
	public void purchaseBeforeTheConnectionFails() {
		notifyOrAlert("orbs_100", false);
		await("b[, 0, 0]");
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void ownedProductsAreChecked() throws Exception {
		c_2.purchases.add(purchase(playKey, "orbs_100", "t1"));
		connect();
		notifyOrAlert("orbs_100", true);
		await("b[orbs_100, 1, 0]");
		notifyOrAlert("orbs_500", true);
		await("b[orbs_500, 0, 0]");
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void consumeUsesTheOwnedPurchaseUp() throws Exception {
		c_2.purchases.add(purchase(playKey, "orbs_100", "t1"));
		c_2.purchases.add(purchase(playKey, "orbs_500", "t2"));
		connect();
		bridge.sendNamedEventFromNative("consume:orbs_100");
		settle();
		assertEquals(1, c_2.purchases.size());
		assertEquals("t2", c_2.purchases.get(0).c());
	}
}
