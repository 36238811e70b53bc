/*
 * The constructor binds and starts the accept loop, so a test can send right after new; run serves
 * one request per connection and then closes it. Tests change answers, answer, head and split
 * between calls, and the loop reads them anew for each connection. The static res and field
 * helpers build canned replies and pull tag values out of recorded requests for assertions.
 */
package com.zaldalia.socket.tcp;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import com.zaldalia.commons.Commons;

/**
 * 测试用的回环服务器：按5位长度头读报文，有key时用JDK的ARCFOUR解密，记录请求，按msgtype应答
 */
public class LoopbackServer extends Thread {
	/**
	 * A Vector because run appends from the server thread while the test thread reads; entries
	 * keep arrival order.
	 */
	public final List<String> requests = new Vector<String>();
	/** msgtype对应的应答，没有时用answer */
	public final Map<String, String> answers = new HashMap<String, String>();
	/**
	 * Default reply: retcode 0 with no extra fields.
	 */
	public String answer = res("0", "");
	/** 不为null时代替长度头 */
	public String head = null;
	/** 大于0时先发出这么多字节，稍等再发其余的 */
	public int split = 0;
	final ServerSocket server;
	final String key;

	public LoopbackServer(int port, String key) throws IOException {
		this.key = key;
		// Backlog 50, bound to loopback only; port 0 picks an ephemeral port that list() reports.
		server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		// Daemon, so the endless accept loop does not keep the JVM alive after the tests finish.
		setDaemon(true);
		start();
	}

	/**
	 * Puts fields verbatim after a fixed retdesc of ok, inside body.
	 */
	public static String res(String retcode, String fields) {
		return "<?xml version=\"1.0\" encoding=\"gbk\"?><res><body><retcode>" + retcode + "</retcode><retdesc>ok</retdesc>"
				+ fields + "</body></res>";
	}

	/** 指向本服务器的服务器列表 */
	public List<HashMap<String, String>> list() {
		List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> server = new HashMap<String, String>();
		server.put("host", "127.0.0.1");
		server.put("port", String.valueOf(this.server.getLocalPort()));
		// A null key is passed on unchanged, which this server treats as plain text.
		server.put("key", key);
		list.add(server);
		return list;
	}

	/** 收到的各请求的msgtype */
	public List<String> msgtypes() {
		List<String> types = new ArrayList<String>();
		for (String request : requests) {
			types.add(field(request, "msgtype"));
		}
		return types;
	}

	public static String field(String request, String name) {
		// Non-greedy and first match only, so for a tag repeated across list records the first
		// record's value is returned; name goes into the pattern unquoted.
		Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">").matcher(request);
		return m.find() ? m.group(1) : null;
	}

	byte[] crypt(byte[] data) throws Exception {
		if (key == null) {
			return data;
		}
		// A new cipher for each message, so every message starts at the beginning of the key
		// stream; RC4 encrypting and decrypting are the same operation.
		Cipher rc4 = Cipher.getInstance("ARCFOUR");
		rc4.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(), "ARCFOUR"));
		return rc4.doFinal(data);
	}

	public void run() {
		while (true) {
			try {
				Socket socket = server.accept();
				socket.setSoTimeout(5000);
				DataInputStream in = new DataInputStream(socket.getInputStream());
				byte[] body = new byte[5];
				// The head is read as a decimal byte count; a non-numeric head throws, and the
				// connection is dropped without a reply.
				in.readFully(body);
				body = new byte[Integer.parseInt(new String(body))];
				in.readFully(body);
				// Decrypts the bytes before decoding them as GBK.
				String request = new String(crypt(body), "GBK");
				requests.add(request);
				// A request without msgtype gives a null key, which finds no entry in the HashMap,
				// so answer is used.
				String reply = answers.get(field(request, "msgtype"));
				byte[] out = crypt((reply != null ? reply : answer).getBytes("GBK"));
				// The head counts encrypted bytes: 123 bytes give 00123.
				String len = head != null ? head : String.format("%05d", out.length);
				out = Commons.joinByte(len.getBytes(), out);
				// With split 20, the 5-byte head and 15 body bytes go first and the rest follows
				// 200 ms later, so the client must read across two segments.
				if (split > 0) {
					socket.getOutputStream().write(out, 0, split);
					socket.getOutputStream().flush();
					Thread.sleep(200);
				}
				// With split 0, the whole frame goes out in this one write.
				socket.getOutputStream().write(out, split, out.length - split);
				socket.close();
			} catch (Exception e) {
				// 这个连接出错，等待下一个连接
			}
		}
	}
}
