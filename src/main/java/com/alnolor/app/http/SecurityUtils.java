/*
 * Provides AES encryption and decryption helpers that exchange ciphertext as Base64 text, plus a
 * SHA-1 hex digest. encrypt, encryptBytes and decrypt use the UTF-8 bytes of a 16-character string
 * directly as the key. encrypt1 and decrypt1 instead derive a 128-bit key from a seed string.
 * Every call builds a new Cipher, and no state is shared between calls except the constants.
 */
package com.alnolor.app.http;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class SecurityUtils {
	// 编码
	private static final String ENCODEING = "UTF-8";

	// 加密算法
	private static final String ALGORITHM = "AES";

	// 加密/解密算法/工作模式/填充方式
	private static final String CIPHER_ALGORITHM = "AES/ECB/PKCS5Padding";


	/**
	 * AES加密
	 * 
	 * @param plaintext
	 *            明文
	 * @param secureKey
	 *            密钥
	 * @return 密文
	 * @throws Exception
	 */
	public static String encrypt(String plaintext, String secureKey)
			throws Exception {
		// The key is validated and wrapped first, then a fresh cipher is initialised for
		// encryption. The raw ciphertext is returned in Base64 form.
		SecretKeySpec sks = getSecretKeySpec(secureKey); 
		Cipher encryptCipher = getCipher(Cipher.ENCRYPT_MODE, sks);
		byte[] result = encryptCipher.doFinal(plaintext.getBytes(ENCODEING));

		return Base64.encodeBase64String(result);
	}

	/**
	 * AES加密
	 * 
	 * @param bytes
	 *            明文字节
	 * @param secureKey
	 *            密钥
	 * @return 密文
	 * @throws Exception
	 */
	public static String encryptBytes(byte[] bytes, String secureKey)
			throws Exception {
		SecretKeySpec sks = getSecretKeySpec(secureKey);
		Cipher encryptCipher = getCipher(Cipher.ENCRYPT_MODE, sks);
		byte[] result = encryptCipher.doFinal(bytes);

		return Base64.encodeBase64String(result);
	}

	/**
	 * AES解密
	 * 
	 * @param ciphertext
	 *            密文
	 * @param secureKey
	 *            密钥
	 * @return 明文
	 * @throws Exception
	 */
	public static String decrypt(String ciphertext, String secureKey)
			throws Exception {
		SecretKeySpec sks = getSecretKeySpec(secureKey);
		Cipher decryptCiphe = getCipher(Cipher.DECRYPT_MODE, sks);
		// Reverses encrypt by Base64-decoding first and then decrypting. A wrong key or damaged
		// input surfaces as an exception thrown from doFinal.
		byte[] result = decryptCiphe.doFinal(Base64.decodeBase64(ciphertext));
		return new String(result, ENCODEING);
	}

	/**
	 * 使用SHA1，返回hex string
	 * 
	 * @param plaintext
	 * @return
	 */
	public static String sha1Hex(String plaintext) {
		return DigestUtils.sha1Hex(plaintext);
	}

	private static Cipher getCipher(int cipherMode, SecretKeySpec sks)
			throws Exception {
		// A new Cipher instance is created per call, so nothing is reused across calls.
		Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
		cipher.init(cipherMode, sks);
		return cipher;
	}

	private static SecretKeySpec getSecretKeySpec(String secureKey)
			throws Exception {
		// The check counts characters, not bytes. A 16-character key containing non-ASCII
		// characters passes here but produces more than 16 UTF-8 bytes, and Cipher.init can then
		// reject it.
		if (secureKey == null || secureKey.trim().equals("")
				|| secureKey.length() != 16) {
			throw new Exception("密钥不能为空或密钥长度不对");
		}
		byte[] raw = secureKey.getBytes(ENCODEING);
		return new SecretKeySpec(raw, ALGORITHM);
	}


	/**
	 * 加密 - 使用随机种子生成key
	 * 
	 * @param plaintext
	 *            明文字符串
	 * @param keyRandomSeed
	 *            密钥随机种子
	 * @return 密文字符串
	 * @throws Exception
	 */
	public static String encrypt1(String plaintext, String keyRandomSeed)
			throws Exception {
		SecretKeySpec sks = getSecretKeySpecByRandomSeed(keyRandomSeed);
		Cipher encryptCipher = getCipher(Cipher.ENCRYPT_MODE, sks);
		byte[] result = encryptCipher.doFinal(plaintext.getBytes(ENCODEING));
		return Base64.encodeBase64String(result);
	}

	/**
	 * 解密 - 使用随机种子生成key
	 * 
	 * @param ciphertext
	 *            密文字符串
	 * @param keyRandomSeed
	 *            密钥随机种子
	 * @return 明文字符串
	 * @throws Exception
	 */
	public static String decrypt1(String ciphertext, String keyRandomSeed)
			throws Exception {
		SecretKeySpec sks = getSecretKeySpecByRandomSeed(keyRandomSeed);
		Cipher decryptCiphe = getCipher(Cipher.DECRYPT_MODE, sks);
		byte[] result = decryptCiphe.doFinal(Base64.decodeBase64(ciphertext));
		return new String(result, ENCODEING);

	}

	/**
	 * 根据随机种子生成SecretKeySpec
	 * 
	 * @param randomSeed
	 * @return
	 */
	private static SecretKeySpec getSecretKeySpecByRandomSeed(String randomSeed) {
		SecretKeySpec sks = null;
		try {
			KeyGenerator kgen = KeyGenerator.getInstance(ALGORITHM);
			// The seed is set before the generator produces any output, and the key is then
			// generated at 128 bits, giving a 16-byte key.
			SecureRandom secureRandom = SecureRandom.getInstance("SHA1PRNG");
			secureRandom.setSeed(randomSeed.getBytes(ENCODEING));
			kgen.init(128, secureRandom);
			SecretKey secretKey = kgen.generateKey();
			byte[] secretKeyEncoded = secretKey.getEncoded();
			sks = new SecretKeySpec(secretKeyEncoded, ALGORITHM);
		} catch (Exception e) {
			// Any failure is rethrown as an unchecked IllegalStateException, so callers of
			// encrypt1 and decrypt1 do not see the original checked type.
			throw new IllegalStateException("根据随机种子生成密钥失败", e);
		}
		return sks;
	}

	
}
