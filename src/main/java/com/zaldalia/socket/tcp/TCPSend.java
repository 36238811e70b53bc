/*
 * Tries each server in a list in turn, sending the same body through the inherited send and
 * wrapping the first usable reply in a ParseReturnCode.
 */
package com.zaldalia.socket.tcp;

import com.zaldalia.invoked.DefineWord;
import com.zaldalia.parsereturncode.ParseReturnCode;

import java.util.HashMap;
import java.util.List;

/**
 * @description TCP/IP接入
 * 
 */
public class TCPSend extends SendMsg {

	/**
	 * @param ipList
	 *            服务器地址集合
	 * @param bodys
	 *            报文
	 * @return ParseReturnCode 返回报文类
	 * @throws Exception
	 */
	public ParseReturnCode send(List ipList, String bodys) throws Exception {
		for (int i = 0; i < ipList.size(); i++) {
			String host = (String) ((HashMap) ipList.get(i)).get("host");
			// String.valueOf accepts an Integer or a String port; a missing port becomes "null",
			// so parseInt throws out of this method.
			int port = Integer.parseInt(String.valueOf(((HashMap) ipList.get(i))
					.get("port")));
			String key = (String) ((HashMap) ipList.get(i)).get("key");
			if (host == null || port < 0) {
				return new ParseReturnCode(
						"<?xml version=\"1.0\" encoding=\"gbk\"?><res><body><retcode>-1</retcode><retdesc> server "
								+ host
								+ " parameter error</retdesc><reserve></reserve></body></res>");
			}
			String result = send(host, port, key, bodys, DefineWord.timeout);
			// Only "confail" moves on to the next server; an XML error from a reachable server is
			// returned at once.
			if (!result.equals("confail")) {
				return new ParseReturnCode(result);
			}
		}
		return new ParseReturnCode(
				"<?xml version=\"1.0\" encoding=\"gbk\"?><res><body><retcode>-1</retcode><retdesc>server connect falie</retdesc><reserve></reserve></body></res>");
	}

}
