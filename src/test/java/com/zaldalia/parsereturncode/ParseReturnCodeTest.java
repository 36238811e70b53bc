/*
 * Checks how ParseReturnCode turns response text into fields: a token list into TokenStateBean
 * records, and two failure inputs into retcode -1 with a fixed description.
 */
package com.zaldalia.parsereturncode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ParseReturnCodeTest {

	@Test
	public void parsesAListOfTokens() throws Exception {
		ParseReturnCode prc = new ParseReturnCode("<?xml version=\"1.0\" encoding=\"gbk\"?><res><body><retcode>0</retcode><retdesc>ok</retdesc><size>2</size><list>"
				+ "<rec><engineid>10</engineid><tokensn>0001</tokensn><lost>0</lost><lock>1</lock></rec>"
				+ "<rec><engineid>11</engineid><tokensn>0002</tokensn><lost>1</lost><lock>0</lock></rec></list></body></res>");
		assertEquals("0", prc.getRetcode());
		assertEquals("2", prc.getSize());
		assertEquals(2, prc.getList().size());
		TokenStateBean first = (TokenStateBean) prc.getList().get(0);
		TokenStateBean last = (TokenStateBean) prc.getList().get(1);
		assertEquals("10 0001 0 1", first.getEngineid() + " " + first.getTokensn() + " " + first.getLost() + " " + first.getLock());
		assertEquals("11 0002 1 0", last.getEngineid() + " " + last.getTokensn() + " " + last.getLost() + " " + last.getLock());
		// getTokenStateBean is expected to be the same object as the last record of the list, not
		// the first.
		assertSame(last, prc.getTokenStateBean());
	}

	@Test
	public void failedConnectionAndIncompleteAnswer() throws Exception {
		// The string confail is expected to give retcode -1 and this description; fields that were
		// never set read as empty strings, not null.
		ParseReturnCode prc = new ParseReturnCode("confail");
		assertEquals("-1", prc.getRetcode());
		assertEquals("server connect failed ", prc.getRetdesc());
		assertEquals("", prc.getResponsenumber());
		// Text lacking the closing body and res tags counts as incomplete even though it carries
		// retcode 0.
		prc = new ParseReturnCode("<?xml version=\"1.0\" encoding=\"gbk\"?><body><retcode>0</retcode>");
		assertEquals("-1", prc.getRetcode());
		assertEquals("receving data not complete", prc.getRetdesc());
	}
}
