/*
 * STAND-IN for the dcsrv, the dynamic-password authentication server: a sign-in service
 * that is not rebuilt here. It is no part of the library; it only lets com.zaldalia.invoked.Standard
 * run on this machine. Tokens live in memory, and a password is taken when one came: no OTP
 * algorithm checks it.
 *
 * Runs with no build: java stubs/DcsrvServer.java PORT KEY [user=tokensn ...]
 * KEY "" or "null" means plain, as in SendMsg; otherwise bodies are RC4 (ARCFOUR) with KEY.
 */
import java.io.DataInputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class DcsrvServer {

	/** 用户绑定的令牌 */
	static class Token {
		String engineid;
		String tokensn;
		boolean lost;
		boolean locked;

		Token(String engineid, String tokensn) {
			this.engineid = engineid;
			this.tokensn = tokensn;
		}
	}

	static Map<String, Token> users = new HashMap<String, Token>();
	static String key;
	static Random random = new Random();
	static long issued = 1900000000L;

	public static void main(String[] args) throws Exception {
		key = args[1];
		for (int i = 2; i < args.length; i++) {
			String[] pair = args[i].split("=", 2);
			users.put(pair[0], new Token("10", pair[1]));
		}
		ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getByName("127.0.0.1"));
		System.out.println("dcsrv stand-in listening on 127.0.0.1:" + args[0]);
		while (true) {
			Socket socket = server.accept();
			try {
				socket.setSoTimeout(10000);
				DataInputStream in = new DataInputStream(socket.getInputStream());
				byte[] head = new byte[5];
				in.readFully(head);
				byte[] body = new byte[Integer.parseInt(new String(head, "GBK").trim())];
				in.readFully(body);
				String res = "<?xml version=\"1.0\" encoding=\"gbk\"?><res><body>"
						+ answer(new String(crypt(body), "GBK")) + "<reserve></reserve></body></res>";
				byte[] out = crypt(res.getBytes("GBK"));
				byte[] frame = new byte[5 + out.length];
				System.arraycopy(String.format("%05d", out.length).getBytes(), 0, frame, 0, 5);
				System.arraycopy(out, 0, frame, 5, out.length);
				socket.getOutputStream().write(frame);
			} catch (Exception e) {
				System.out.println("bad request: " + e);
			} finally {
				socket.close();
			}
		}
	}

	static byte[] crypt(byte[] data) throws Exception {
		if (key.equals("") || key.equals("null")) {
			return data;
		}
		Cipher rc4 = Cipher.getInstance("ARCFOUR");
		rc4.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(), "ARCFOUR"));
		return rc4.doFinal(data);
	}

	/** 按请求的msgtype应答，返回body的内容 */
	static String answer(String request) throws Exception {
		Map<String, String> req = new HashMap<String, String>();
		NodeList fields = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(request))).getElementsByTagName("body").item(0).getChildNodes();
		for (int i = 0; i < fields.getLength(); i++) {
			req.put(fields.item(i).getNodeName(), fields.item(i).getTextContent());
		}
		String msgtype = req.get("msgtype");
		String user = req.get("username");
		Token token = user != null ? users.get(user) : holder(req.get("tokensn"));
		switch (Integer.parseInt(msgtype)) {
		case 1:
			if (token == null) {
				return ok("<size>0</size>");
			}
			return ok("<size>1</size><list><rec><engineid>" + token.engineid + "</engineid><tokensn>" + token.tokensn
					+ "</tokensn><destroyed>0</destroyed><disabled>0</disabled><lost>" + (token.lost ? 1 : 0)
					+ "</lost><lock>" + (token.locked ? 1 : 0) + "</lock></rec></list>");
		case 5:
		case 91:
			if (token != null) {
				return fail("user " + user + " already has token " + token.tokensn);
			}
			users.put(user, new Token(req.get("engineid"), msgtype.equals("5") ? req.get("tokensn") : String.valueOf(++issued)));
			return ok("");
		case 6:
		case 92:
			if (token == null) {
				return fail("user " + user + " has no token");
			}
			users.remove(user);
			return ok("");
		case 42:
			return token == null ? ok("") : fail("token is bound to a user");
		case 51:
		case 52:
		case 71:
			if (token == null) {
				return fail("no user holds this token");
			}
			if (msgtype.equals("71")) {
				token.locked = false;
			} else {
				token.lost = msgtype.equals("51");
			}
			return ok("");
		case 12:
		case 18:
		case 81:
			if (token == null) {
				return fail("token is not bound");
			} else if (token.lost) {
				return fail("token is lost");
			} else if (token.locked) {
				return fail("token is locked");
			} else if (req.get("dynamicpass") == null) {
				return fail("no password");
			}
			return ok("");
		case 93:
			String code = String.format("%06d", random.nextInt(1000000));
			System.out.println("SMS to " + req.get("phonenumber") + ": " + code);
			return ok("<responsecode>" + code + "</responsecode>");
		case 96:
			if (token == null) {
				return fail("user " + user + " has no token");
			}
			return ok("<responsenumber>" + token.tokensn + "</responsenumber><responsecode>"
					+ String.format("%08d", random.nextInt(100000000)) + "</responsecode>");
		default:
			return fail("msgtype " + msgtype + " is not supported");
		}
	}

	/** 持有该序列号的令牌，序列号按数字比较 */
	static Token holder(String tokensn) {
		for (Token token : users.values()) {
			if (tokensn != null && token.tokensn.replaceFirst("^0+(?=.)", "").equals(tokensn.replaceFirst("^0+(?=.)", ""))) {
				return token;
			}
		}
		return null;
	}

	static String ok(String fields) {
		return "<retcode>0</retcode><retdesc>ok</retdesc>" + fields;
	}

	static String fail(String reason) {
		return "<retcode>1</retcode><retdesc>" + reason + "</retdesc>";
	}
}
