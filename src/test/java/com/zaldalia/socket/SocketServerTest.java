/*
 * Starts SocketServer.main in a background thread, then makes a new SocketClient up to 50 times
 * 100 ms apart until init is non-empty, and expects 101.
 */
package com.zaldalia.socket;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SocketServerTest {

	@Test
	public void clientCountsUpTo101() throws Exception {
		new Thread() {
			public void run() {
				SocketServer.main(new String[0]);
			}
		}.start();
		SocketClient client = new SocketClient();
		for (int i = 0; i < 50 && client.init.equals(""); i++) {
			Thread.sleep(100);// 服务端还没有监听时重试
			client = new SocketClient();
		}
		assertEquals("101", client.init);
	}
}
