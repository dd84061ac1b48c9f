/*
 * Returns the 40-character SHA-1 hex of a string's UTF-8 bytes; any exception, including a null
 * input, yields "".
 */
package com.alnolor.app.utils;

import java.security.MessageDigest;

/**
 * SHA-1 digest as lower-case hex.
 */
public class SHAUtil {

	public static String encryptToSHA(String info) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-1").digest(info.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff makes each byte non-negative, so %02x always prints exactly
				// two digits.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
