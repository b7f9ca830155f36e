/*
 * Checks a purchase's signed data against its signature using a Base64 public key held in a static
 * field. verifyPurchase rejects empty inputs, turns the key into an X.509 public key with
 * toPublicKey, then runs verifySignature. Both algorithm names come from decoded constants. A
 * missing algorithm throws RuntimeException, while a bad key spec, a bad Base64 signature or a
 * verify error each return false.
 */
package app.billing.play;

import android.text.TextUtils;
import android.util.Base64;

import com.android.billingclient.api.Purchase;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

class SignatureVerifier {
	private static final String keyFactoryAlgorithm = xorDecode("UTF");
	private static final String signatureAlgorithm = xorDecode("TOF6pnsoUTF");
	/**
	 * Empty until PurchaseManager.onPendingText sets it, and verifyPurchase returns false for
	 * every purchase while it is empty.
	 */
	static String publicKey = "";

	// Decodes a string constant stored XOR-ed with 7.
	private static final String xorDecode(String input) {
		StringBuilder result = new StringBuilder(input.length());
		for (int i = 0; i < input.length(); i++) {
			char decrypted = (char) (input.charAt(i) ^ 7);
			result.append(decrypted);
		}
		return result.toString();
	}

	/**
	 * An invalid key spec becomes an IOException carrying a decoded prefix and the cause, and
	 * verifyPurchase turns that into false.
	 */
	private static PublicKey toPublicKey(String key) throws IOException {
		try {
			byte[] decodedKey = Base64.decode(key, Base64.DEFAULT);
			KeyFactory keyFactory = KeyFactory.getInstance(keyFactoryAlgorithm);
			return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		} catch (InvalidKeySpecException ex) {
			String msg = xorDecode("") + ex;
			throw new IOException(msg);
		}
	}

	/**
	 * signedData.getBytes() uses the platform default charset, so the bytes checked are the data
	 * in that encoding.
	 */
	private static Boolean verifySignature(PublicKey publicKey, String signedData, String signature) {
		Signature sig;
		byte[] signatureBytes;

		try {
			signatureBytes = Base64.decode(signature, Base64.DEFAULT);
		} catch (IllegalArgumentException e) {
			return Boolean.FALSE;
		}

		try {
			sig = Signature.getInstance(signatureAlgorithm);
			sig.initVerify(publicKey);
			sig.update(signedData.getBytes());
			if (!sig.verify(signatureBytes)) {
				return Boolean.FALSE;
			}
			return Boolean.TRUE;
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		} catch (InvalidKeyException | SignatureException e) {
			return Boolean.FALSE;
		}
	}

	/**
	 * The value from a() is verified as the signed data and the value from d() as the signature; a
	 * null purchase, an empty value or an empty key gives false without any crypto work.
	 */
	public static boolean verifyPurchase(Purchase purchase) {
		if (purchase == null) {
			return false;
		}
		String signedData = purchase.a();
		String signature = purchase.d();
		if (TextUtils.isEmpty(signedData) ||
			TextUtils.isEmpty(publicKey) ||
			TextUtils.isEmpty(signature)) {
			return false;
		}
		PublicKey key;
		try {
			key = toPublicKey(publicKey);
			return verifySignature(key, signedData, signature);
		} catch (IOException ignored) {
			return false;
		}
	}
}
