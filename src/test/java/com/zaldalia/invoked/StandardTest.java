/*
 * Runs Standard against an in-process LoopbackServer and checks, by the msgtype of each recorded
 * request, which messages each operation sends and in what order. setUp makes every msgtype 1
 * query answer with one token, so any operation that looks up the user's token sends 1 first and
 * then acts on that token. Other msgtypes get the server's default success answer unless a test
 * overrides one to force a failure and checks that later steps are skipped.
 */
package com.zaldalia.invoked;

import static com.zaldalia.socket.tcp.LoopbackServer.field;
import static com.zaldalia.socket.tcp.LoopbackServer.res;
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

import com.zaldalia.parsereturncode.ParseReturnCode;
import com.zaldalia.socket.tcp.LoopbackServer;

public class StandardTest {
	/**
	 * A one-record query answer; tests expect its engineid 11 and tokensn 000123 to appear in the
	 * follow-up requests.
	 */
	static final String FOUND = res("0", "<size>1</size><list><rec><engineid>11</engineid><tokensn>000123</tokensn></rec></list>");
	LoopbackServer server;
	Standard standard;

	@Before
	public void setUp() throws Exception {
		// Port 0 gives a free ephemeral port that list() reports, together with this key, so
		// client and server share one cipher key.
		server = new LoopbackServer(0, "localkey");
		server.answers.put("1", FOUND);
		standard = new Standard(server.list());
	}

	/** 第i个请求 */
	String request(int i) {
		return server.requests.get(i);
	}

	/** 第i个请求的engineid和tokensn */
	String token(int i) {
		// field returns null for a missing tag, which would show as "null" in the joined string
		// and fail the comparison.
		return field(request(i), "engineid") + " " + field(request(i), "tokensn");
	}

	@Test
	public void checkDynamicPwd() throws Exception {
		assertEquals("0", standard.CheckDynamicPwdByUser("alice", "123456").getRetcode());
		// A password check is a single message with no token query before it.
		assertEquals("[12]", server.msgtypes().toString());
		assertEquals("alice 123456", field(request(0), "username") + " " + field(request(0), "dynamicpass"));
	}

	@Test
	public void appBind() throws Exception {
		standard.AppBind("alice", "0456");
		assertEquals("[5]", server.msgtypes().toString());
		// Binding sends engineid 10 with the given serial unchanged, leading zero kept.
		assertEquals("10 0456", token(0));
	}

	@Test
	public void appUnbindUnbindsAndDestroysTheQueriedToken() throws Exception {
		assertEquals("0", standard.AppUnbind("alice").getRetcode());
		// Unbind (6) is followed by destroy (42), and both must carry the token found by the
		// query.
		assertEquals("[1, 6, 42]", server.msgtypes().toString());
		assertEquals("11 000123", token(1));
		assertEquals("11 000123", token(2));
	}

	@Test
	public void failedUnbindSendsNoDestroy() throws Exception {
		// Retcode 3 on unbind must be returned as is, and no destroy follows.
		server.answers.put("6", res("3", ""));
		assertEquals("3", standard.AppUnbind("alice").getRetcode());
		assertEquals("[1, 6]", server.msgtypes().toString());
	}

	@Test
	public void tokenSyncDropsLeadingZeros() throws Exception {
		standard.TokenSync("alice", "123456");
		assertEquals("[1, 81]", server.msgtypes().toString());
		// Serial 000123 from the query is expected as 123 in the sync request.
		assertEquals("123 123456", field(request(1), "tokensn") + " " + field(request(1), "dynamicpass"));
	}

	@Test
	public void tokenSyncOneSyncsAgainOnlyAfter120Or0() throws Exception {
		// Retcode 120 from the first sync leads to a second sync with the second password, and so
		// does 0; any other code, 7 here, stops after one sync and is returned.
		server.answers.put("81", res("120", ""));
		standard.TokenSyncOne("alice", "111111", "222222");
		assertEquals("[1, 81, 81]", server.msgtypes().toString());
		assertEquals("111111 222222", field(request(1), "dynamicpass") + " " + field(request(2), "dynamicpass"));
		// Clearing requests makes msgtypes count only the next call; the changed answer is read on
		// the next connection.
		server.requests.clear();
		server.answers.put("81", res("0", ""));
		standard.TokenSyncOne("alice", "111111", "222222");
		assertEquals("[1, 81, 81]", server.msgtypes().toString());
		server.requests.clear();
		server.answers.put("81", res("7", ""));
		assertEquals("7", standard.TokenSyncOne("alice", "111111", "222222").getRetcode());
		assertEquals("[1, 81]", server.msgtypes().toString());
	}

	@Test
	public void unlockLostUnlost() throws Exception {
		standard.TokenUnlock("alice");
		standard.TokenLost("alice");
		standard.TokenUnlost("alice");
		// Each operation queries first, so indexes 1, 3 and 5 are the action requests that must
		// carry the queried token.
		assertEquals("[1, 71, 1, 51, 1, 52]", server.msgtypes().toString());
		for (int i = 1; i < 6; i += 2) {
			assertEquals("11 000123", token(i));
		}
	}

	@Test
	public void queryWithoutTokenSendsNothingMore() throws Exception {
		// Size 0 means the user holds no token: the query result comes back with retcode 0 and
		// nothing else is sent.
		server.answers.put("1", res("0", "<size>0</size>"));
		ParseReturnCode prc = standard.TokenLost("bob");
		assertEquals("0 0", prc.getRetcode() + " " + prc.getSize());
		assertEquals("[1]", server.msgtypes().toString());
	}

	@Test
	public void failedQueryIsReturned() throws Exception {
		// A non-zero query retcode is returned by every token operation without a second message,
		// so five calls record five queries.
		server.answers.put("1", res("1", ""));
		assertEquals("1", standard.TokenSync("alice", "123456").getRetcode());
		assertEquals("1", standard.TokenSyncOne("alice", "111111", "222222").getRetcode());
		assertEquals("1", standard.TokenUnlock("alice").getRetcode());
		assertEquals("1", standard.TokenLost("alice").getRetcode());
		assertEquals("1", standard.TokenUnlost("alice").getRetcode());
		assertEquals("[1, 1, 1, 1, 1]", server.msgtypes().toString());
	}

	@Test
	public void smsTokenBindUnbindAndPassword() throws Exception {
		standard.msgTokenBind("alice");
		standard.msgTokenUnBind("alice");
		// Only 93 is given a responsecode; 91 and 92 get the default success answer.
		server.answers.put("93", res("0", "<responsecode>654321</responsecode>"));
		assertEquals("654321", standard.getMsgTokenPsw("alice", "13800000000").getResponsecode());
		assertEquals("[91, 92, 93]", server.msgtypes().toString());
		assertEquals("13800000000", field(request(2), "phonenumber"));
	}

	@Test
	public void cardChallengeAndPassword() throws Exception {
		// Leading zeros of responsenumber are expected to be dropped: 0001000123456 becomes
		// 1000123456.
		server.answers.put("96", res("0", "<responsenumber>0001000123456</responsenumber><responsecode>8765</responsecode>"));
		ParseReturnCode prc = standard.getCardChallenge("alice");
		assertEquals("1000123456 8765", prc.getResponsenumber() + " " + prc.getResponsecode());
		standard.checkCardPwd("alice", "4321");
		assertEquals("[96, 18]", server.msgtypes().toString());
		assertEquals("alice 4321", field(request(1), "username") + " " + field(request(1), "dynamicpass"));
	}

	@Test
	public void replaceCard() throws Exception {
		assertEquals("0", standard.replaceCard("alice", "0789").getRetcode());
		// Replacement is query, unbind old, bind new, destroy old; requests 1 and 3 carry the old
		// token and request 2 the new one.
		assertEquals("[1, 6, 5, 42]", server.msgtypes().toString());
		assertEquals("11 000123", token(1));
		assertEquals("10 0789", token(2));
		assertEquals("11 000123", token(3));
	}

	@Test
	public void replaceCardRebindsTheOldWhenTheNewFails() throws Exception {
		// When binding the new card fails with 4, the old token is bound again by a second 5, no
		// destroy is sent, and 4 is returned.
		server.answers.put("5", res("4", ""));
		assertEquals("4", standard.replaceCard("alice", "0789").getRetcode());
		assertEquals("[1, 6, 5, 5]", server.msgtypes().toString());
		assertEquals("11 000123", token(3));
	}

	@Test
	public void tokenQuery() throws Exception {
		// tokenQuery is a single query whose record keeps its serial unchanged.
		assertEquals("000123", standard.tokenQuery("alice").getTokenStateBean().getTokensn());
		assertEquals("[1]", server.msgtypes().toString());
	}
}
