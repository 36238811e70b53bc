package com.zaldalia.test;

import com.zaldalia.invoked.Standard;
import com.zaldalia.parsereturncode.ParseReturnCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * @description 测试类
 * 
 */

public class Test {

	/**
	 * @param args
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception {
		List<HashMap<String, String>> serverList = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> server = new HashMap<String, String>();
		server.put("host", "172.31.17.33");
		server.put("port", "2008");
		server.put("key", "YOUR_KEY_HERE");
		serverList.add(server);
		new Standard(serverList);
		ParseReturnCode prc = null;
		System.out.println("Retcode:" + prc.getRetcode());
		System.out.println("Retdesc:" + prc.getRetdesc());
		System.out.println("Retdesc:" + prc.getResponsenumber());
		System.out.println("Retdesc:" + prc.getResponsecode());
	}

}
