/*
 * Loads the shipped configuration through ReadFile.getFileDefine and expects the loopback address,
 * port 2008 and the key in plain text.
 */
package com.zaldalia.commons;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import org.junit.Test;

public class ReadFileTest {

	@Test
	public void readsTheShippedConfAndDecodesTheKey() throws Exception {
		HashMap define = ReadFile.getFileDefine();
		assertEquals("127.0.0.1", define.get("ServerIP"));
		assertEquals("2008", define.get("ServerPort"));
		assertEquals("localkey", define.get("ClientKey"));
	}
}
