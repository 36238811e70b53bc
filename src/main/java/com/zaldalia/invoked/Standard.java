/*
 * Carries out token operations by building request bodies with OrganizeSendCode and sending each
 * one through a new TCPSend, together with the list given to the constructor. The simple
 * operations send a single request. The others first query the user's tokens by login name, and
 * when at least one is found they use the first token's serial and engine id for the next request.
 * Unbind, two-password sync and replace send further requests only when the previous return code
 * allows it. The last response is returned, or the query response when no token is found.
 */
package com.zaldalia.invoked;

import com.zaldalia.organizesendcode.OrganizeSendCode;
import com.zaldalia.parsereturncode.ParseReturnCode;
import com.zaldalia.parsereturncode.TokenStateBean;
import com.zaldalia.socket.tcp.TCPSend;

import java.util.List;

public class Standard {
	/**
	 * Reassigned to a new TCPSend before every send, so it holds only the sender of the most
	 * recent request.
	 */
	TCPSend tcp = null;
	/**
	 * Kept exactly as the constructor received it and passed to every TCPSend.send call.
	 */
	List tempList = null;	

	/**
	 * Stores the list reference without copying or checking it.
	 */
	public Standard(List list) throws Exception {
		tempList  = list;
	}
	
	/**
	 * 针对动态口令的校验--软件令牌|| 短信令牌|| 实体令牌通用
	 * @param chLoginName 用户登录名
	 * @param dynamicpass 动态口令
	 * @return ParseReturnCode
	 * @throws Exception 
	 */
	public ParseReturnCode CheckDynamicPwdByUser(String chLoginName ,String dynamicpass) throws Exception {
		// The fixed arguments here (empty string, -1, null, 57) are the same ones used by the
		// other login-name requests in this class. Only the name and the password change from call
		// to call.
		String bodys = OrganizeSendCode.CheckDynamicPwd("", -1, null, 57, chLoginName, null, null, dynamicpass);
		tcp = new TCPSend();
		return tcp.send(tempList, bodys);
	}
	
	/**
	 * 软件令牌绑定
	 * @param chLoginName 用户登录名
	 * @param chTokenSn 软件令牌序列号
	 * @return ParseReturnCode
	 * @throws Exception
	 */
	public ParseReturnCode AppBind(String chLoginName ,String chTokenSn) throws Exception {
		
		// Passes the caller's serial and the value 10 with the login name, and sends one request
		// with no query first.
		String bodys = OrganizeSendCode.AppBind("", 10, chTokenSn, 57, chLoginName);
		tcp = new TCPSend();
		return tcp.send(tempList, bodys);
	}
	
	/**
	 * 软件令牌解绑
	 * @param chLoginName 用户登录名
	 * @return ParseReturnCode
	 * @throws Exception
	 */
	public ParseReturnCode AppUnbind(String chLoginName)
			throws Exception {
		// The query comes first because the serial and engine id needed for the unbind are taken
		// from its result.
		String bodys = OrganizeSendCode.tokenQuery("", -1, null, 57, chLoginName);
		tcp = new TCPSend();
		ParseReturnCode parseReturnCode = tcp.send(tempList, bodys);
		
		// 令牌解绑
		String num = parseReturnCode.getSize();
		// 判断搜索到的令牌个数
		String chTokenSn = null;
		int EngineID = 0;
		// The size must be non-empty and parse to a positive int, and a non-numeric size throws
		// NumberFormatException. With zero tokens the query response itself is returned.
		if (null != num && !num.equals("") && Integer.parseInt(num) > 0) {
			// Only the first listed token is used, even when the query reports several.
			TokenStateBean tokenStateBean = (TokenStateBean) parseReturnCode.getList().get(0);
			chTokenSn = tokenStateBean.getTokensn();
			EngineID = Integer.parseInt(tokenStateBean.getEngineid());
			bodys = OrganizeSendCode.AppUnbind("", EngineID, chTokenSn, 57, chLoginName);
			tcp = new TCPSend();
			parseReturnCode = tcp.send(tempList, bodys);
			
			// 响应返回 表示成功
			if (parseReturnCode.getRetcode().equals("0")) {
				bodys =  OrganizeSendCode.TokenDestroy("", EngineID, chTokenSn);
				tcp = new TCPSend();
				return tcp.send(tempList, bodys);
			} else {
				return parseReturnCode;
			}			
		}
		return parseReturnCode;
	}
	
	/**
	 * 令牌同步
	 * @param chLoginName 用户登录名
	 * @param dynamicpass 动态口令
	 * @return ParseReturnCode
	 * @throws Exception
	 */
	public ParseReturnCode TokenSync(String chLoginName ,String dynamicpass)
			throws Exception {
		// Follows the same query-then-act pattern as AppUnbind, ending with a single sync request
		// that carries one password.
		String bodys = OrganizeSendCode.tokenQuery("", -1, null, 57, chLoginName);
		tcp = new TCPSend();
		ParseReturnCode parseReturnCode = tcp.send(tempList, bodys);
		
		// 令牌同步
		String num = parseReturnCode.getSize();
		String chTokenSn = null;
		int EngineID = 0;
		// 判断令牌个数
		if (null != num && !num.equals("") && Integer.parseInt(num) > 0) {
			TokenStateBean tokenStateBean = (TokenStateBean) parseReturnCode.getList().get(0);
			chTokenSn = tokenStateBean.getTokensn();	
			// Parsing and printing the serial again drops leading zeros, so "00012345" becomes
			// "12345". A serial that is not a decimal int throws NumberFormatException.
			// TokenSyncOne skips this step and sends the serial as it was returned.
			chTokenSn = String.valueOf(Integer.parseInt(chTokenSn));
			EngineID = Integer.parseInt(tokenStateBean.getEngineid());
			bodys =  OrganizeSendCode.TokenSync("", EngineID, chTokenSn, null, null, dynamicpass);
			tcp = new TCPSend();
			return tcp.send(tempList, bodys);
		}
		return parseReturnCode;
	}
	
	/**
	 * 使用两个动态口令进行令牌同步
	 * @param chLoginName 用户登录名
	 * @param dynamicpass1 动态口令
	 * @param dynamicpass2 动态口令
	 * @return ParseReturnCode
	 * @throws Exception
	 */
	public ParseReturnCode TokenSyncOne(String chLoginName ,String dynamicpass1,String dynamicpass2)
				throws Exception {
		String bodys = OrganizeSendCode.tokenQuery("", -1, null, 57, chLoginName);
		tcp = new TCPSend();
		ParseReturnCode parseReturnCode = tcp.send(tempList, bodys);
			
		// 令牌同步
		String num = parseReturnCode.getSize();
		String chTokenSn = null;
		int EngineID = 0;
		// 判断令牌个数
		if (null != num && !num.equals("") && Integer.parseInt(num) > 0) {
			TokenStateBean tokenStateBean = (TokenStateBean) parseReturnCode.getList().get(0);
			chTokenSn = tokenStateBean.getTokensn();				
			EngineID = Integer.parseInt(tokenStateBean.getEngineid());
			bodys =  OrganizeSendCode.TokenSync("", EngineID, chTokenSn, null, null, dynamicpass1);
			tcp = new TCPSend();
			parseReturnCode = tcp.send(tempList, bodys);
			
			// 第一次同步返回120或0时，进行第二次同步
			if(parseReturnCode.getRetcode().equals("120") || parseReturnCode.getRetcode().equals("0")){
				bodys =  OrganizeSendCode.TokenSync("", EngineID, chTokenSn, null, null, dynamicpass2);
				tcp = new TCPSend();
				return tcp.send(tempList, bodys);
			}
			return parseReturnCode;
		}
		return parseReturnCode;
	}
	
	/**
	 * 令牌解锁
	 * @param chLoginName 用户登录名
	 * @return ParseReturnCode
	 * @throws Exception 
	 */
	public ParseReturnCode TokenUnlock(String chLoginName)
			throws Exception {
		// Unlock, lost and unlost share one shape: query, take the first token, send one request
		// built from its engine id and serial, and return that reply.
		String bodys = OrganizeSendCode.tokenQuery("", -1, null, 57, chLoginName);
		tcp = new TCPSend();
		ParseReturnCode parseReturnCode = tcp.send( tempList ,bodys);
		
		// 令牌解锁
		String num = parseReturnCode.getSize();
		String chTokenSn = null;
		int EngineID = 0;
		if (null != num && !num.equals("") && Integer.parseInt(num) > 0) {
			TokenStateBean tokenStateBean = (TokenStateBean) parseReturnCode.getList().get(0);
			chTokenSn = tokenStateBean.getTokensn();
			EngineID = Integer.parseInt(tokenStateBean.getEngineid());
			bodys =  OrganizeSendCode.TokenUnlock("", EngineID, chTokenSn);
			tcp = new TCPSend();
			return tcp.send( tempList ,bodys);
		}		
		return parseReturnCode;
	}
	
	/**
	 * 令牌挂失接口
	 * @param chLoginName 用户登录名
	 * @return ParseReturnCode
	 * @throws Exception 
	 */
	public ParseReturnCode TokenLost(String chLoginName)
			throws Exception {
		// Differs from TokenUnlock only in building its request with OrganizeSendCode.TokenLost.
		String bodys = OrganizeSendCode.tokenQuery("", -1, null, 57, chLoginName);
		tcp = new TCPSend();
		ParseReturnCode parseReturnCode = tcp.send( tempList , bodys);
		
		// 令牌挂失
		String num = parseReturnCode.getSize();
		String chTokenSn = null;
		int EngineID = 0;
		if (null != num && !num.equals("") && Integer.parseInt(num) > 0) {
			TokenStateBean tokenStateBean = (TokenStateBean) parseReturnCode.getList().get(0);
			chTokenSn = tokenStateBean.getTokensn();
			EngineID = Integer.parseInt(tokenStateBean.getEngineid());
			bodys =  OrganizeSendCode.TokenLost("", EngineID, chTokenSn);
			tcp = new TCPSend();
			return tcp.send( tempList , bodys);
		}
		return parseReturnCode;
	}
	
	/**
	 * 令牌解除挂失接口
	 * @param chLoginName 用户登录名
	 * @return ParseReturnCode
	 * @throws Exception
	 */
	public ParseReturnCode TokenUnlost(String chLoginName)
			throws Exception {
		// Differs from TokenUnlock only in building its request with OrganizeSendCode.TokenUnlost.
		String bodys = OrganizeSendCode.tokenQuery("", -1, null, 57, chLoginName);
		tcp = new TCPSend();
		ParseReturnCode parseReturnCode = tcp.send( tempList , bodys);
		
		// 令牌解除挂失
		String num = parseReturnCode.getSize();
		String chTokenSn = null;
		int EngineID = 0;
		if (null != num && !num.equals("") && Integer.parseInt(num) > 0) {
			TokenStateBean tokenStateBean = (TokenStateBean) parseReturnCode.getList().get(0);
			chTokenSn = tokenStateBean.getTokensn();
			EngineID = Integer.parseInt(tokenStateBean.getEngineid());
			bodys =  OrganizeSendCode.TokenUnlost("", EngineID, chTokenSn);
			tcp = new TCPSend();
			return tcp.send( tempList , bodys);
		}
		return parseReturnCode;
	}
	
	
	/**
	 * 短信令牌BIND接口
	 * @param chLoginName 用户登录名
	 * @return ParseReturnCode
	 * @throws Exception
	 */
	public ParseReturnCode msgTokenBind(String chLoginName )throws Exception {
		// Unlike AppBind, passes null where the serial would go, and no query is made first.
		String bodys = OrganizeSendCode.msgTokenBind("", 10, null, 57, chLoginName);
		tcp = new TCPSend();
		return tcp.send( tempList ,bodys);	
	}
	
	/**
	  *短信令牌UNBIND接口
	 * @param chLoginName 用户登录名
	 * @return ParseReturnCode
	 * @throws Exception 
	 */
	public ParseReturnCode msgTokenUnBind(String chLoginName) throws Exception {
		// Needs only the login name, and no token lookup is made before sending.
		String bodys =  OrganizeSendCode.msgTokenUnBind("", 57, chLoginName);
		tcp = new TCPSend();
		return tcp.send( tempList ,bodys);
	}
	
	/**
	 * 发送短信令牌口令
	 * @param chLoginName 用户登录名
	 * @param phonenumber 电话号码
	 * @return ParseReturnCode
	 * @throws Exception
	 */
	public ParseReturnCode getMsgTokenPsw(String chLoginName, String phonenumber) throws Exception {
		// The phone number is passed into the request body unchanged.
		String bodys = OrganizeSendCode.getMsgTokenPsw("", 57, chLoginName, phonenumber);
		tcp = new TCPSend();
		return tcp.send( tempList ,bodys);
	}
	
	/**
	 * 获取安全卡卡号/激活挑战码
	 * @param chLoginName 用户登录名
	 * @return ParseReturnCode
	 * @throws Exception
	 */
	public ParseReturnCode getCardChallenge(String chLoginName) throws Exception {		
		// A single request with the same leading fixed arguments as CheckDynamicPwdByUser, and the
		// server's reply is returned as is.
		String bodys = OrganizeSendCode.getCardChallenge("", -1, null, 57, chLoginName);
		tcp = new TCPSend();
		return tcp.send( tempList ,bodys);
	}
	
	/**
	 *安全卡令牌的激活与验证合二为一
	 * @param chLoginName 用户登录名
	 * @param dynamicpass 动态口令
	 * @return ParseReturnCode
	 * @throws Exception
	 */
	public ParseReturnCode checkCardPwd(String chLoginName, String dynamicpass) throws Exception {
		// Passes one null fewer before the password than CheckDynamicPwdByUser does.
		String bodys = OrganizeSendCode.checkCardPwd("", -1, null, 57, chLoginName, null, dynamicpass);
		tcp = new TCPSend();
		return tcp.send( tempList ,bodys);
	}
	
	/**
	 * 替换/绑定令牌接口
	 * @param chLoginName 用户登录名
	 * @param newtokensn 替换的新令牌序列号
	 * @return ParseReturnCode
	 * @throws Exception
	 */
	public ParseReturnCode replaceCard(String chLoginName, String newtokensn) throws Exception {
		String bodys = OrganizeSendCode.tokenQuery("", -1, null, 57, chLoginName);
		tcp = new TCPSend();
		ParseReturnCode parseReturnCode = tcp.send( tempList , bodys);

		String chOldTokenSn = null;
		int iOldengineId = 0;
		// Uses getTokenStateBean rather than the size and list check used elsewhere. When it is
		// null, no unbind is tried and the query response is returned.
		TokenStateBean tokenStateBean = parseReturnCode.getTokenStateBean();
		if (null != tokenStateBean) {
				chOldTokenSn = tokenStateBean.getTokensn();
				iOldengineId = Integer.parseInt(tokenStateBean.getEngineid());
				bodys = OrganizeSendCode.AppUnbind("", iOldengineId, chOldTokenSn, 57, chLoginName);
				tcp = new TCPSend();			
				parseReturnCode = tcp.send( tempList , bodys);
				// Runs in order: unbind the old token, and if that returns "0", bind the new
				// serial. If the bind also returns "0", the old token is destroyed; otherwise the
				// old serial is bound back. The replies to the destroy and the rebind are
				// discarded, so the caller gets the bind response, or the unbind response if the
				// unbind did not return "0".
				if(parseReturnCode.getRetcode().equals("0")){
					bodys = OrganizeSendCode.AppBind("", 10, newtokensn, 57, chLoginName);
					tcp = new TCPSend();
					parseReturnCode = tcp.send( tempList , bodys);
					if(parseReturnCode.getRetcode().equals("0")){
						bodys = OrganizeSendCode.TokenDestroy("", iOldengineId, chOldTokenSn);
						tcp = new TCPSend();
						tcp.send( tempList , bodys);
						
					}else{
						// Rebinding passes the old engine id where the other AppBind calls pass
						// 10.
						bodys = OrganizeSendCode.AppBind("", iOldengineId, chOldTokenSn, 57, chLoginName);
						tcp = new TCPSend();
						tcp.send( tempList , bodys);
					}					
				}				
			}
		return parseReturnCode;		
	}
	/**
	 * 通过用户登陆名查询令牌
	 * @param username 用户登录名
	 * @return ParseReturnCode
	 * @throws Exception
	 */
	public ParseReturnCode tokenQuery(String username)throws Exception {
		// The same lookup the other methods perform first, returned as the raw query response.
		String bodys = OrganizeSendCode.tokenQuery("", -1, null, 57, username);
		tcp = new TCPSend();
		return tcp.send( tempList , bodys);
	}
}
