/*
 * Connects to port 765 on the local host, seeds the value "1" and trades strings with the server
 * until a reply above 100 arrives; any failure is only printed, never thrown to main.
 */
package com.zaldalia.socket;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;

/**
 * 
 * @description 客户端
 */

public class SocketClient {
	Socket socket = null; // 连接服务端Socket
	DataInputStream inStream = null;
	DataOutputStream outStream = null;
	String init = "";

	/**
	 * 构成方法
	 */
	public SocketClient() {
		try {
			init();
			init = "1";
			waitData();
		} catch (Exception e) {
			System.out.println("客户端e1:" + e.toString());
		}
	}

	/**
	 * 初始化连接
	 * 
	 * @throws Exception
	 */
	void init() throws Exception {
		socket = new Socket("127.0.0.1", 765);
		inStream = new DataInputStream(socket.getInputStream());
		outStream = new DataOutputStream(socket.getOutputStream());
		socket.setSoTimeout(3000);// 超时时间设为3秒
	}

	/**
	 * 等待服务端发来数据,
	 * 
	 */
	void waitData() {
		try {
			while (true) {
				outStream.writeUTF(init);
				// The reply becomes the next value sent; against a server that adds one, it sends
				// 1 up to 100 and stops after reading 101.
				init = inStream.readUTF();
				int i = Integer.parseInt(init);
				if (i > 100)// 判断如果得到的结果大于100则结束数据传送
					break;
			}
		} catch (Exception e) {
			System.out.println("客户端e2:" + e.toString());
		}
	}

	public static void main(String args[]) {
		new SocketClient();
	}
}
