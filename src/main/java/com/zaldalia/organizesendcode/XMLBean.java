/*
 * Turns single request field values into XML element fragments, one static method per element
 * name. Each String method returns "" for null or "" input; otherwise it wraps the value, run
 * through escapeXml, in a fixed opening and closing tag. The two int methods drop only negative
 * numbers. Since an absent field yields "", fragments can be joined in any order and unset fields
 * simply vanish from the result. No state is kept, so the methods have no required call order.
 */
package com.zaldalia.organizesendcode;

public class XMLBean {

	/**
	 * Example: getLangflag("en") returns "<langflag>en</langflag>", while getLangflag(null) and
	 * getLangflag("") both return "". Values are not trimmed, so " " still produces "<langflag>
	 * </langflag>".
	 */
	public static String getLangflag(String langflag) {
		String langflagTmp = "";
		// The null test must come first: && short-circuits, so equals is never called on null and
		// escapeXml never receives null.
		if (langflag != null && !langflag.equals("")) {
			langflagTmp = "<langflag>" + escapeXml(langflag) + "</langflag>";
		}
		return langflagTmp;
	}


	public static String getMsgtype(String msgtype) {
		String msgtypeTmp = "";
		if (msgtype != null && !msgtype.equals("")) {
			msgtypeTmp = "<msgtype>" + escapeXml(msgtype) + "</msgtype>";
		}
		return msgtypeTmp;
	}

	/**
	 * Only negative values count as absent, so 0 is kept: getAppid(0) gives "<appid>0</appid>" and
	 * getAppid(-1) gives "". The int is appended without escapeXml, because a non-negative
	 * number's decimal form holds only digits.
	 */
	public static String getAppid(int appid) {
		String appidTmp = "";
		if (appid < 0) {
			appidTmp = "";
		} else {
			appidTmp="<appid>" + appid + "</appid>";
		}
		return appidTmp;
	}
	
	public static String getUsername(String username) {
		String usernameTmp = "";
		if (username != null && !username.equals("")) {
			usernameTmp = "<username>" + escapeXml(username)+ "</username>";
		}
		return usernameTmp;
	}
	
	/**
	 * Same rule as getAppid: getEngineid(7) yields "<engineid>7</engineid>", and any negative
	 * number yields "".
	 */
	public static String getEngineid(int engineid) {
		String engineidTmp = "";
		if (engineid < 0) {
			engineidTmp = "";
		} else {
			engineidTmp="<engineid>" + engineid + "</engineid>";
		}
		return engineidTmp;
	}
	
	public static String getTokensn(String tokensn) {
		String tokensnTmp = "";
		if (tokensn != null && !tokensn.equals("")) {
			tokensnTmp = "<tokensn>" + escapeXml(tokensn)+ "</tokensn>";
		}
		return tokensnTmp;
	}
	
	/**
	 * Like every String method here, the only check is null or exactly ""; no length or format
	 * check is made before the value is placed in the element.
	 */
	public static String getDualpass(String dualpass) {
		String dualpassTmp = "";
		if (dualpass != null && !dualpass.equals("")) {
			dualpassTmp = "<dualpass>" + escapeXml(dualpass)+ "</dualpass>";
		}
		return dualpassTmp;
	}
	
	public static String getStaticpass(String staticpass) {
		String staticpassTmp = "";
		if (staticpass != null && !staticpass.equals("")) {
			staticpassTmp = "<staticpass>" + escapeXml(staticpass)+ "</staticpass>";
		}
		return staticpassTmp;
	}
	
	public static String getDynamicpass(String dynamicpass) {
		String dynamicpassTmp = "";
		if (dynamicpass != null && !dynamicpass.equals("")) {
			dynamicpassTmp = "<dynamicpass>" + escapeXml(dynamicpass)+ "</dynamicpass>";
		}
		return dynamicpassTmp;
	}
	
	public static String getReserve(String reserve) {
		String reserveTmp = "";
		if (reserve != null && !reserve.equals("")) {
			reserveTmp = "<reserve>" + escapeXml(reserve)+ "</reserve>";
		}
		return reserveTmp;
	}
	
	public static String getPhonenumber(String phonenumber) {
		String phonenumberTmp = "";
		if (phonenumber != null && !phonenumber.equals("")) {
			phonenumberTmp = "<phonenumber>" + escapeXml(phonenumber)+ "</phonenumber>";
		}
		return phonenumberTmp;
	}
	
	public static String getServicecode(String servicecode) {
		String servicecodeTmp = "";
		if (servicecode != null && !servicecode.equals("")) {
			servicecodeTmp = "<servicecode>" + escapeXml(servicecode)+ "</servicecode>";
		}
		return servicecodeTmp;
	}
	
	/**
	 * Escaping keeps caller text from adding markup: getChallenge("a<b") returns
	 * "<challenge>a&lt;b</challenge>".
	 */
	public static String getChallenge(String challenge) {
		String challengeTmp = "";
		if (challenge != null && !challenge.equals("")) {
			challengeTmp = "<challenge>" + escapeXml(challenge) + "</challenge>";
		}
		return challengeTmp;
	}
	
	public static String getAuthchallenge(String authchallenge) {
		String authchallengeTmp = "";
		if (authchallenge != null && !authchallenge.equals("")) {
			authchallengeTmp = "<authchallenge>" + escapeXml(authchallenge) + "</authchallenge>";
		}
		return authchallengeTmp;
	}
	
	public static String getPeerchallenge(String peerchallenge) {
		String peerchallengeTmp = "";
		if (peerchallenge != null && !peerchallenge.equals("")) {
			peerchallengeTmp = "<peerchallenge>" + escapeXml(peerchallenge) + "</peerchallenge>";
		}
		return peerchallengeTmp;
	}
	
	public static String getMschap2username(String mschap2username) {
		String mschap2usernameTmp = "";
		if (mschap2username != null && !mschap2username.equals("")) {
			mschap2usernameTmp = "<mschap2username>" + escapeXml(mschap2username) + "</mschap2username>";
		}
		return mschap2usernameTmp;
	}

	public static String getResponserecv(String responserecv) {
		String responserecvTmp = "";
		if (responserecv != null && !responserecv.equals("")) {
			responserecvTmp = "<responserecv>" + escapeXml(responserecv) + "</responserecv>";
		}
		return responserecvTmp;
	}
	
	public static String getNewmschap2pass(String newmschap2pass) {
		String newmschap2passTmp = "";
		if (newmschap2pass != null && !newmschap2pass.equals("")) {
			newmschap2passTmp = "<newmschap2pass>" + escapeXml(newmschap2pass)+ "</newmschap2pass>";
		}
		return newmschap2passTmp;
	}
	
	public static String getOldmschap2hashpwd(String oldmschap2hashpwd) {
		String oldmschap2hashpwdTmp = "";
		if (oldmschap2hashpwd != null && !oldmschap2hashpwd.equals("")) {
			oldmschap2hashpwdTmp = "<oldmschap2hashpwd>" + escapeXml(oldmschap2hashpwd) + "</oldmschap2hashpwd>";
		}
		return oldmschap2hashpwdTmp;
	}
	
	/**
	 * keyvalue1, keyvalue2 and keyvalue3 differ only in tag name. Each element is built on its
	 * own, so a caller can include any subset of the three.
	 */
	public static String getKeyvalue1(String keyvalue1) {
		String keyvalue1Tmp = "";
		if (keyvalue1 != null && !keyvalue1.equals("")) {
			keyvalue1Tmp = "<keyvalue1>" + escapeXml(keyvalue1) + "</keyvalue1>";
		}
		return keyvalue1Tmp;
	}
	
	public static String getKeyvalue2(String keyvalue2) {
		String keyvalue2Tmp = "";
		if (keyvalue2 != null && !keyvalue2.equals("")) {
			keyvalue2Tmp = "<keyvalue2>" + escapeXml(keyvalue2) + "</keyvalue2>";
		}
		return keyvalue2Tmp;
	}
	
	public static String getKeyvalue3(String keyvalue3) {
		String keyvalue3Tmp = "";
		if (keyvalue3 != null && !keyvalue3.equals("")) {
			keyvalue3Tmp = "<keyvalue3>" + escapeXml(keyvalue3) + "</keyvalue3>";
		}
		return keyvalue3Tmp;
	}

	public static String getAuthmode(String authmode) {
		String authmodeTmp = "";
		if (authmode != null && !authmode.equals("")) {
			authmodeTmp = "<authmode>" + escapeXml(authmode)+ "</authmode>";
		}
		return authmodeTmp;
	}
	
	public static String getNewtokensn(String newtokensn) {
		String newtokensnTmp = "";
		if (newtokensn != null && !newtokensn.equals("")) {
			newtokensnTmp = "<newtokensn>" + escapeXml(newtokensn)+ "</newtokensn>";
		}
		return newtokensnTmp;
	}
	
	public static String getNewchallenge(String newchallenge) {
		String newchallengeTmp = "";
		if (newchallenge != null && !newchallenge.equals("")) {
			newchallengeTmp = "<newchallenge>" + escapeXml(newchallenge)+ "</newchallenge>";
		}
		return newchallengeTmp;
	}
	
	public static String getNewdynamicpass(String newdynamicpass) {
		String newdynamicpassTmp = "";
		if (newdynamicpass != null && !newdynamicpass.equals("")) {
			newdynamicpassTmp = "<newdynamicpass>" + escapeXml(newdynamicpass)+ "</newdynamicpass>";
		}
		return newdynamicpassTmp;
	}

	/**
	 * Replaces the five characters XML treats as markup (&, <, >, double quote, single quote) with
	 * their predefined entity references and copies every other char unchanged. Example: "a<b&'c"
	 * becomes "a&lt;b&amp;&apos;c". The value must not be null; every call in this class sits
	 * behind a null check.
	 */
	private static String escapeXml(String value) {
		// Capacity starts at the input length. Each escaped char adds 3 to 5 extra chars, and the
		// builder grows as needed.
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			// Each char is handled on its own, so input that already holds "&amp;" is escaped
			// again to "&amp;amp;".
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&apos;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
}
