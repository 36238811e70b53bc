/*
 * Exercises TCPSend.send against LoopbackServer: a GBK round trip with Chinese text under RC4,
 * plain mode with a null key, a reply that arrives in two parts, failover past a refused port, and
 * error replies. Each test builds its own server on an ephemeral port, so tests share no state.
 */
package com.zaldalia.socket.tcp;

import static org.junit.Assert.assertEquals;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

import com.zaldalia.parsereturncode.ParseReturnCode;

public class TCPSendTest {
	/**
	 * Holds non-ASCII text, so the server's decoded copy checks the GBK encoding as well as the
	 * cipher.
	 */
	static final String REQUEST = "<?xml version=\"1.0\" encoding=\"gbk\"?><req><body><msgtype>12</msgtype><username>张三</username></body></req>";

	@Test
	public void sendsEncryptedGbkRequestAndParsesTheAnswer() throws Exception {
		LoopbackServer server = new LoopbackServer(0, "localkey");
		server.answer = "<?xml version=\"1.0\" encoding=\"gbk\"?><res><body><retcode>0</retcode><retdesc>认证成功</retdesc></body></res>";
		ParseReturnCode prc = new TCPSend().send(server.list(), REQUEST);
		// The server records decrypted text, so equality shows the client used the same key and
		// encoding.
		assertEquals(REQUEST, server.requests.get(0));
		assertEquals("0", prc.getRetcode());
		assertEquals("认证成功", prc.getRetdesc());
	}

	@Test
	public void withoutKeyBothWaysArePlain() throws Exception {
		LoopbackServer server = new LoopbackServer(0, null);
		ParseReturnCode prc = new TCPSend().send(server.list(), REQUEST);
		assertEquals(REQUEST, server.requests.get(0));
		assertEquals("0", prc.getRetcode());
	}

	@Test
	public void readsAnAnswerThatArrivesInParts() throws Exception {
		LoopbackServer server = new LoopbackServer(0, "localkey");
		server.split = 20;
		assertEquals("0", new TCPSend().send(server.list(), REQUEST).getRetcode());
	}

	@Test
	public void failsOverFromARefusedServer() throws Exception {
		LoopbackServer server = new LoopbackServer(0, "localkey");
		List<HashMap<String, String>> list = server.list();
		// The refused entry comes first; one recorded request means the client moved on to the
		// next server and sent only once.
		list.add(0, refused());
		assertEquals("0", new TCPSend().send(list, REQUEST).getRetcode());
		assertEquals(1, server.requests.size());
	}

	@Test
	public void errorAnswers() throws Exception {
		List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		list.add(refused());
		list.add(refused());
		ParseReturnCode prc = new TCPSend().send(list, REQUEST);
		assertEquals("-1", prc.getRetcode());
		// With every server refused, retcode -1 and this exact description are expected.
		assertEquals("server connect falie", prc.getRetdesc());

		LoopbackServer server = new LoopbackServer(0, "localkey");
		// A non-numeric length head is expected as a -1 result, not as an exception.
		server.head = "abcde";
		prc = new TCPSend().send(server.list(), REQUEST);
		assertEquals("-1", prc.getRetcode());
		assertEquals("receving data head is not num", prc.getRetdesc());

		// The JDK ARCFOUR cipher rejects keys shorter than 40 bits, so a 3-byte key cannot start
		// the cipher on either side; a -1 result is expected rather than a thrown exception.
		prc = new TCPSend().send(new LoopbackServer(0, "abc").list(), REQUEST);
		assertEquals("-1", prc.getRetcode());
	}

	/** 一个没有在监听的回环端口 */
	static HashMap<String, String> refused() throws Exception {
		// Binding port 0 and closing at once gives a port that is most likely free, so a
		// connection to it is refused.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		HashMap<String, String> server = new HashMap<String, String>();
		server.put("host", "127.0.0.1");
		server.put("port", String.valueOf(closed.getLocalPort()));
		server.put("key", "localkey");
		return server;
	}
}
