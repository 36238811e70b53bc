/*
 * Sends one request over TCP and returns the reply as a string, framing both directions as a
 * 5-character length field followed by the body bytes. The body is encoded in GBK and, when a key
 * is given, passed through RC4 before sending; the reply body is passed through RC4 again after
 * re-initialising with the same key. A connection that cannot be made yields the marker "confail",
 * while other failures yield an XML document with retcode -1, so callers can tell the two apart.
 */
package com.zaldalia.socket.tcp;

import com.zaldalia.commons.Commons;
import com.zaldalia.encrypt.RC4;
import com.zaldalia.invoked.DefineWord;

import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.InvalidKeyException;

/**
 * 
 * @description TCP/IP接口
 * 
 */

public class SendMsg {

	/**
	 * @TCP/IP接入
	 * @param String
	 *            host 服务器地址
	 * @param int port 端口
	 * @param String
	 *            key key
	 * @param String
	 *            body 报文
	 * @param int timeout 连接超时时间
	 * @return String 返回XML标准报文
	 */
	public String send(String host, int port, String key, String body,
			int timeout) {
		Socket socket = null; // 创建套接字
		OutputStream outputStream = null; // 声明输出流
		InputStream inputStream = null; // 声明输入流
		// Encryption is skipped when the key is null, empty or the literal text "null".
		boolean encryptflag = true;
		if (key == null || key.equals("") || key.equals("null")) {
			encryptflag = false;
		}

		/** 接入服务器 */
		try {
			socket = new Socket();
			// A failed or timed-out connect returns "confail" rather than an XML error; TCPSend
			// relies on that marker to move on to the next server.
			socket.connect(new InetSocketAddress(host, port), timeout);
		} catch (Exception e) {
			Commons.closeSocket(socket, outputStream, inputStream);// 关闭连接
			e.getStackTrace();
			return "confail";
		}

		/** 设置socket参数 */
		try {
			// The read timeout comes from DefineWord.timeout, not from the timeout argument, which
			// only bounds the connect.
			socket.setSoTimeout(DefineWord.timeout);
			socket.setTrafficClass(0x90);
		} catch (Exception e) {
			Commons.closeSocket(socket, outputStream, inputStream);// 关闭连接
			return "<?xml version=\"1.0\" encoding=\"gbk\"?><res><body><retcode>-1</retcode><retdesc>set socket parameters error:"
					+ e.getMessage() + "</retdesc><reserve></reserve></body></res>";// 返回系统错误
		}

		byte[] bodybyte = null;
		try {
			bodybyte = body.getBytes("GBK");
		} catch (Exception e) {
			return "<?xml version=\"1.0\" encoding=\"gbk\"?><res><body><retcode>-1</retcode><retdesc>String to Byte error"
					+ e.getMessage()
					+ "</retdesc><reserve></reserve></body></res>";// 返回系统错误
		}
		if (encryptflag) {
			try {
				try {
					RC4.engineInit(key.getBytes());
				} catch (InvalidKeyException e) {
					return "<?xml version=\"1.0\" encoding=\"gbk\"?><res><body><retcode>-1</retcode><retdesc>set socket parameters error:"
							+ e.getMessage()
							+ "</retdesc><reserve></reserve></body></res>";// 返回系统错误
				}
				bodybyte = RC4.engineCrypt(bodybyte, 0);
			} catch (Exception e) {
				return "<?xml version=\"1.0\" encoding=\"gbk\"?><res><body><retcode>-1</retcode><retdesc>encrypt error"
						+ e.getMessage()
						+ "</retdesc><reserve></reserve></body></res>";// 返回系统错误
			}
		}

		// /报文加头
		String bodylen = Commons.getLength(String.valueOf(bodybyte.length), 5);// 把长度补全为5个字节
		byte[] sendByte = Commons.joinByte(bodylen.getBytes(), bodybyte);

		// /获得数据流，开始发送
		try {
			if (!socket.isConnected()) {
				Commons.closeSocket(socket, outputStream, inputStream);// 关闭连接
				return "confail";
			}
			outputStream = socket.getOutputStream();
			outputStream.write(sendByte);
			outputStream.flush();
		} catch (Exception e) {
			e.printStackTrace();
			Commons.closeSocket(socket, outputStream, inputStream);// 关闭连接
			return "<?xml version=\"1.0\" encoding=\"gbk\"?><res><body><retcode>-1</retcode><retdesc>send data error:"
					+ e.getMessage() + "</retdesc><reserve></reserve></body></res>";// 返回系统错误
		}

		byte[] recevingHeadByte = new byte[5];
		String recevingBodyLen = null;
		try {
			if (!socket.isConnected()) {
				Commons.closeSocket(socket, outputStream, inputStream);// 关闭连接
				return "confail";
			}
			inputStream = socket.getInputStream();
			// The first 5 bytes of the reply are taken as its length field and decoded as GBK
			// text.
			inputStream.read(recevingHeadByte);
			recevingBodyLen = new String(recevingHeadByte, "GBK");
		} catch (Exception e) {
			Commons.closeSocket(socket, outputStream, inputStream);// 关闭连接
			return "<?xml version=\"1.0\" encoding=\"gbk\"?><res><body><retcode>-1</retcode><retdesc>receving head error:"
					+ e.getMessage() + "</retdesc><reserve></reserve></body></res>";// 返回系统错误
		}

		// A blank or non-numeric header ends the call with an error before any body is read, so
		// the parseInt below only sees text that passed isNumberCheck.
		if (recevingBodyLen == null || recevingBodyLen.trim().equals("")) {
			Commons.closeSocket(socket, outputStream, inputStream);// 关闭连接
			return "<?xml version=\"1.0\" encoding=\"gbk\"?><res><body><retcode>-1</retcode><retdesc>receving data is null</retdesc><reserve></reserve></body></res>";
		}
		if (!Commons.isNumberCheck(recevingBodyLen)) {
			Commons.closeSocket(socket, outputStream, inputStream);// 关闭连接
			return "<?xml version=\"1.0\" encoding=\"gbk\"?><res><body><retcode>-1</retcode><retdesc>receving data head is not num</retdesc><reserve></reserve></body></res>";
		}
		byte[] recevingBodyByte = new byte[Integer.parseInt(recevingBodyLen
				.trim())];
		try {
			// readFully blocks until exactly the declared number of bytes arrive, or fails on end
			// of stream or on the read timeout.
			new DataInputStream(inputStream).readFully(recevingBodyByte);
		} catch (Exception e) {
			Commons.closeSocket(socket, outputStream, inputStream);// 关闭连接
			return "<?xml version=\"1.0\" encoding=\"gbk\"?><res><body><retcode>-1</retcode><retdesc>receving data body error:"
					+ e.getMessage() + "</retdesc><reserve></reserve></body></res>";// 返回系统错误
		}

		if (encryptflag) {
			try {
				try {
					// engineInit is repeated with the same key before the reply is processed, just
					// as it was before encrypting the request.
					RC4.engineInit(key.getBytes());
				} catch (InvalidKeyException e1) {
					e1.printStackTrace();
				}
				recevingBodyByte = RC4.engineCrypt(recevingBodyByte, 0);
			} catch (Exception e) {
				Commons.closeSocket(socket, outputStream, inputStream);// 关闭连接
				return "<?xml version=\"1.0\" encoding=\"gbk\"?><res><body><retcode>-1</retcode><retdesc>decode error"
						+ e.getMessage()
						+ "</retdesc><reserve></reserve></body></res>";// 返回系统错误
			}
		}
		try {
			return new String(recevingBodyByte, "GBK");
		} catch (Exception e) {
			return "<?xml version=\"1.0\" encoding=\"gbk\"?><res><body><retcode>-1</retcode><retdesc>Byte to String :"
					+ e.getMessage()
					+ "</retdesc><reserve></reserve></body></res>";
		} finally {
			// The finally block closes the connection after the return value has been built, on
			// both the success path and the decoding-error path.
			Commons.closeSocket(socket, outputStream, inputStream);// 关闭连接
		}
	}
}
