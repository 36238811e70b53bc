/*
 * Builds a one-server list from three properties and prints the fields of the card-challenge reply
 * for the value given as the first argument.
 */
package com.zaldalia.test;

import com.zaldalia.commons.ReadProperties;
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
		String[] proper = ReadProperties.getProper("serveripaddress", "serverport", "serverStrkey");
		// The keys host, port and key match those TCPSend.send reads from each server map.
		server.put("host", proper[0]);
		server.put("port", proper[1]);
		server.put("key", proper[2]);
		serverList.add(server);
		// Running without an argument makes args[0] throw ArrayIndexOutOfBoundsException.
		ParseReturnCode prc = new Standard(serverList).getCardChallenge(args[0]);
		System.out.println("Retcode:" + prc.getRetcode());
		System.out.println("Retdesc:" + prc.getRetdesc());
		System.out.println("Retdesc:" + prc.getResponsenumber());
		System.out.println("Retdesc:" + prc.getResponsecode());
	}

}
