package com.alnolor.app.http;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the device id sent as dId: AES/ECB/PKCS5Padding under the app's own key, as upper-case
 * hex so it can go into a URL unencoded.
 */
public class AccessEncrypt {
	private static final byte[] KEY = "AlnoLorDeviceKey".getBytes();

	public static String encrypt(String plaintext) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
		byte[] result = cipher.doFinal(plaintext.getBytes("UTF-8"));
		StringBuilder sb = new StringBuilder();
		for (byte b : result) {
			sb.append(String.format("%02X", b & 0xff));
		}
		return sb.toString();
	}
}
