/*
 * Listens on port 765, accepts one client, then answers each number string it reads with that
 * number plus one. The constructor blocks in accept, so waitForClient must be called after
 * construction to open the streams and start replying; main calls them in that order.
 */
package com.zaldalia.socket;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * 
 * @description 服务端
 */

public class SocketServer  {
  ServerSocket serverSocket = null;// 监听客户端的ServerSocket
  Socket socket = null;// 连接客户端的Socket
  DataInputStream inStream = null;
  DataOutputStream outStream = null;
  PrintStream out = null;

  /**
   * 构造方法
   */
  public SocketServer() {
    super();
    try {
      init();
    } catch (Exception e) {
      e.printStackTrace();
      System.out.println("服务器端e1:" + e.toString());
    }
  }

  /**
   * 初始化连接服务器端口
   * 
   * @throws Exception
   */
  void init() throws Exception {
    serverSocket = new ServerSocket(765);
    socket = serverSocket.accept();
    // An idle client ends the reply loop through its exception path once this 3-second read
    // timeout expires.
    socket.setSoTimeout(3000);// 超时时间设为3秒
  }

	/**
	 * 等待客户端连接
	 * 
	 */
  void waitForClient() {
    try { 
      inStream = new DataInputStream(socket.getInputStream());
      outStream = new DataOutputStream(socket.getOutputStream());
      waitData();
    } catch (Exception e) {
      System.out.println("服务器端e2:" + e.toString());
    }
  }

	/**
	 * 等待客户端发送数据
	 * 
	 */
  void waitData() {
    try {
      // The loop has no exit condition; it ends only when a read, parse or write throws, for
      // example with end of stream when the client closes after its last reply.
      while (true) {
          String str = inStream.readUTF();// 按照utf编码格式读取输入的值
          int i = Integer.parseInt(str);// 把str转换为int型
			    String temp = String.valueOf(i + 1);// 把int型转换为String型
			    outStream.writeUTF(temp);// 按照utf编码格式输出temp定义的值
      }
    } catch (Exception e) {
      System.out.println("服务器端e3:" + e.toString());
    }
  }

  public static void main(String args[]) {
    SocketServer socketServer = new SocketServer();
    socketServer.waitForClient();
  }
}
