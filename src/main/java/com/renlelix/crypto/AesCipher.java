package com.renlelix.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (CBC, PKCS5 padding) with one key and IV fixed in this class, so text encrypted before a
 * restart still decrypts, and the same text always gives the same bytes. Stored user names and
 * passwords are kept as toHex(encrypt(text)); decrypt takes that hex string back.
 */
public class AesCipher {

	private static final String KEY = "r3nl3l1xS4f4r1sK";
	private static final String IV = "S4f4r1sM0m3nts16";

	private final SecretKeySpec keySpec;
	private final IvParameterSpec ivSpec;

	public AesCipher() {
		keySpec = new SecretKeySpec(KEY.getBytes(), "AES");
		ivSpec = new IvParameterSpec(IV.getBytes());
	}

	/**
	 * Encrypts the text's UTF-8 bytes. A null or empty text gives an empty array.
	 */
	public byte[] encrypt(String text) throws Exception {
		if (text == null || text.length() == 0) {
			return new byte[0];
		}
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
		return cipher.doFinal(text.getBytes("UTF-8"));
	}

	/**
	 * Takes the hex string made by toHex(encrypt(text)) and returns the text's bytes. A null or
	 * empty string gives an empty array; anything that is not such a string throws.
	 */
	public byte[] decrypt(String hex) throws Exception {
		if (hex == null || hex.length() == 0) {
			return new byte[0];
		}
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
		return cipher.doFinal(fromHex(hex));
	}

	/**
	 * Lower-case hex, two digits a byte. A null array gives null.
	 */
	public static String toHex(byte[] data) {
		if (data == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(data.length * 2);
		for (byte b : data) {
			sb.append(Character.forDigit((b >> 4) & 0xf, 16));
			sb.append(Character.forDigit(b & 0xf, 16));
		}
		return sb.toString();
	}

	/** Same as toHex. */
	public static String encode(byte[] data) {
		return toHex(data);
	}

	private static byte[] fromHex(String hex) {
		int len = hex.length();
		if (len % 2 != 0) {
			throw new IllegalArgumentException("odd hex length");
		}
		byte[] out = new byte[len / 2];
		for (int i = 0; i < len; i += 2) {
			int hi = Character.digit(hex.charAt(i), 16);
			int lo = Character.digit(hex.charAt(i + 1), 16);
			if (hi < 0 || lo < 0) {
				throw new IllegalArgumentException("not hex: " + hex);
			}
			out[i / 2] = (byte) ((hi << 4) | lo);
		}
		return out;
	}
}
