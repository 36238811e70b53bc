package com.zaldalia.encrypt;

import java.util.Base64;

/**
 * BASE64解码
 *
 */
public class BASE64Coding {

	/**
	 * 解码BASE64字符串
	 * @param str BASE64字符串
	 * @return 原文
	 */
	public static String decode(String str) {
		return new String(Base64.getDecoder().decode(str));
	}
}
