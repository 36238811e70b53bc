package com.zaldalia.encrypt;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * RC4(ARCFOUR)加解密，由JDK的ARCFOUR实现
 *
 */
public class RC4 {

	private static Cipher cipher = null;

	/**
	 * 用密钥初始化，每次初始化都从新的密钥流开始
	 * @param key 密钥
	 * @throws InvalidKeyException 密钥不可用
	 */
	public static void engineInit(byte[] key) throws InvalidKeyException {
		try {
			cipher = Cipher.getInstance("ARCFOUR");
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "ARCFOUR"));
	}

	/**
	 * 加密或解密data从offset开始的内容
	 * @param data 数据
	 * @param offset 起始位置
	 * @return 加解密后的数据
	 */
	public static byte[] engineCrypt(byte[] data, int offset) {
		return cipher.update(data, offset, data.length - offset);
	}
}
