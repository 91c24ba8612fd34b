/*
 * Encrypts and decrypts strings with DES in ECB mode with PKCS5 padding, using one static key
 * built when the class loads. getEncString turns UTF-8 text into cipher bytes and then into Base64
 * text through DBase64, and getDesString reverses those steps. Every failure is printed and
 * swallowed, so callers get an empty string instead of an exception.
 */
package com.fenvoza.gamecenter.utils;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DDes {

	public static Key key = getKey("DES_KEY_PLACEHOLDER");

	// DES keys are 8 bytes; longer strings are truncated, shorter ones zero-padded
	public static Key getKey(String strKey) {
		// Stays null if building the spec throws; a later cipher init then throws, and that is
		// caught there.
		Key key = null;
		try {
			byte[] arrBTmp = strKey.getBytes();
			byte[] arrB = new byte[8];
			for (int i = 0; i < arrBTmp.length && i < arrB.length; i++) {
				arrB[i] = arrBTmp[i];
			}
			key = new SecretKeySpec(arrB, "DES");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return key;
	}

	public static String getEncString(String strMing) {
		String strMi = "";
		try {
			byte[] byteMing = strMing.getBytes("UTF8");
			byte[] byteMi = getEncCode(byteMing);
			strMi = new String(DBase64.encode(byteMi));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strMi;
	}

	public static String getDesString(String strMi) {
		String strMing = "";
		try {
			byte[] byteMi = null;
			byte[] byteMing = null;
			byteMi = DBase64.decode(strMi);
			// A null result from getDesCode makes the String constructor throw, so undecodable
			// input also ends as an empty string.
			byteMing = getDesCode(byteMi);
			strMing = new String(byteMing, "UTF8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strMing;
	}

	private static byte[] getEncCode(byte[] byteS) {
		byte[] byteFina = null;
		Cipher cipher;
		try {
			cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			// PKCS5 padding always adds 1 to 8 bytes, so 5 input bytes give 8 output bytes and 8
			// input bytes give 16.
			byteFina = cipher.doFinal(byteS);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return byteFina;
	}

	private static byte[] getDesCode(byte[] byteDe) {
		Cipher cipher;
		byte[] byteFina = null;
		try {
			cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, key);
			byteFina = cipher.doFinal(byteDe);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return byteFina;
	}
}
