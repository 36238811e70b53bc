/*
 * Expects CheckDynamicPwd to leave out empty strings, nulls and negative numbers, and to escape
 * the five XML special characters in values.
 */
package com.zaldalia.organizesendcode;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class OrganizeSendCodeTest {

	@Test
	public void leavesOutEmptyAndNegativeFieldsAndEscapes() {
		assertEquals("<?xml version=\"1.0\" encoding=\"gbk\"?><req><body><msgtype>12</msgtype><appid>57</appid>"
				+ "<username>a&amp;&lt;b&gt;&quot;&apos;</username><dynamicpass>123456</dynamicpass></body></req>",
				OrganizeSendCode.CheckDynamicPwd("", -1, null, 57, "a&<b>\"'", null, "", "123456"));
	}
}
