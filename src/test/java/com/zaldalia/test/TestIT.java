/*
 * Runs Test.main for user alice against a LoopbackServer bound to the host port and key from the
 * properties, capturing what it prints. The 96 answer supplies the challenge number and code that
 * the output must show.
 */
package com.zaldalia.test;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import com.zaldalia.commons.ReadProperties;
import com.zaldalia.socket.tcp.LoopbackServer;

public class TestIT {

	@org.junit.Test
	public void printsTheCardChallengeOfTheConfiguredServer() throws Exception {
		String[] proper = ReadProperties.getProper("serveripaddress", "serverport", "serverStrkey");
		// The configured port must be free on this machine for the bind to succeed.
		LoopbackServer server = new LoopbackServer(Integer.parseInt(proper[1]), proper[2]);
		server.answers.put("96", LoopbackServer.res("0", "<responsenumber>1000123456</responsenumber><responsecode>31415926</responsecode>"));
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			Test.main(new String[] { "alice" });
		} finally {
			System.setOut(out);
		}
		assertEquals("alice", LoopbackServer.field(server.requests.get(0), "username"));
		// %n matches the line separator that println uses on this platform.
		assertEquals(String.format("Retcode:0%nRetdesc:ok%nRetdesc:1000123456%nRetdesc:31415926%n"), printed.toString());
	}
}
