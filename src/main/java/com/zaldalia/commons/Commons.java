/*
 * Static helpers with no shared state: zero-padding a string on the left, joining two byte arrays,
 * checking that a string holds only digits, formatting the current time with a pattern the caller
 * supplies, and closing a socket together with its streams. None of the methods calls another, so
 * each can be used on its own.
 */
package com.zaldalia.commons;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 方法类
 *
 */
public class Commons {
	
	
	/** 
	 * 该方法用于补全长度，如str为123， 传入的len为5，则返回string为00123
	 * @param str 需要补全的字符串
	 * @param len 补全后字符串的长度字节数
	 * @return 返回补全后的字符串
	 */
	public static String getLength(String str,int len){
		// The length is read once, before the loop, and each pass prepends one "0" until len is
		// reached. For "123" with len 5 the loop runs twice and gives "00123". A string whose
		// length is already len or more comes back unchanged.
		int temp = str.length();	
		for (int i = len; i > temp; i--) {
			str = "0"+str;
		}
		return str;
	}
	
	/**
	 * 该方法用转将传入的两个byte数组拼接起来
	 * @param head
	 * @param body
	 * @return
	 */
	
	public static byte[] joinByte(byte[] head,byte[] body) {
		// The result is sized for both inputs. Head is copied first, and body continues from the
		// same running index, so {1,2} joined with {3} gives {1,2,3}.
		byte[] result = new byte[head.length+body.length];
		int index = 0; 
		for (int i = 0; i < head.length; i++) {
			result[index] = head[i];
			index++;
		}
		for (int i = 0; i < body.length; i++) {
			result[index] = body[i];
			index++;
		}
		return result;
	}
	
	/**
	 * 该方法用于判断输入的字符串是否为数字
	 * @param checkNum
	 * @return 布尔变量
	 */
	public static boolean isNumberCheck(String checkNum) {
		// The pattern allows zero or more digits, and matches() needs the whole string to fit it.
		// So "0123" gives true, "12a" gives false, and the empty string gives true.
		Pattern  pattern = Pattern.compile("[0-9]*");
		return pattern.matcher(checkNum).matches();
	}
	
	/**
	 * 该方法用于获得服务器当前时间
	 * @param yyyyMMddhhmmss 日期格式
	 * @return
	 */
	public static String getServerTime(String yyyyMMddhhmmss) {
		String dateString = null;
		Date today = new Date();
		// The argument is used as a SimpleDateFormat pattern, so a malformed pattern throws
		// IllegalArgumentException here.
		SimpleDateFormat f = new SimpleDateFormat(yyyyMMddhhmmss);
		dateString = f.format(today);
		return dateString;
	}
	
	/**
	 * 关闭socket连接
	 * @param socket
	 * @param output
	 * @param in
	 */
	public static void closeSocket(Socket socket,OutputStream output,InputStream in){
		// The output stream, input stream and socket are closed in that order. Each close has its
		// own try, so a null or a failing close does not stop the later ones, and any exception is
		// dropped.
		try {
			if (output!=null) {
				output.close();
				output=null;
				
			}
		} catch (Exception e) {}
		try {
			if (in!=null) {
				in.close();
				in=null;
				
			}
		} catch (Exception e) {}
		try {
			if (socket!=null) {
				socket.close();
				socket=null;
			}
		} catch (Exception e) {}
		
	}
}
