package com.zaldalia.organizesendcode;

/**
 * 动态令牌认证服务请求报文的组装。
 *
 */
public class OrganizeSendCode implements PacketType {

	/**
	 * Every request is this prefix, then msgtype, langflag and the method's fields, then
	 * bodyEnd(). The declaration names gbk, so the string must be turned into bytes as GBK. With
	 * any other charset, a parser that honours the declaration misreads non-ASCII values such as
	 * user names.
	 */
	private static String bodyHead() {
		return "<?xml version=\"1.0\" encoding=\"gbk\"?><req><body>";
	}

	/**
	 * Closes exactly the two elements opened by bodyHead(). Changing one without the other gives
	 * unbalanced XML.
	 */
	private static String bodyEnd() {
		return "</body></req>";
	}

	/**
	 * 在线认证双因子密码格式
	 * 
	 * @param langflag
	 * @param engineid
	 * @param tokensn
	 * @param appid
	 * @param username
	 * @param authmode
	 * @param challenge
	 * @param dualpass
	 * @return
	 */
	public static String CheckDualPwd(String langflag, int engineid, String tokensn, int appid, String username, String authmode, String challenge, String dualpass) {
		// Elements appear in concatenation order: msgtype, langflag, then fields. Here appid and
		// username come before engineid and tokensn, while CheckHostPwd and others put the token
		// fields first. Keep each method's sequence as written when adding a field. engineid and
		// appid are int, so their elements are always emitted and cannot be left out.
		return bodyHead() + XMLBean.getMsgtype(CHECKDUALPWD) + XMLBean.getLangflag(langflag) + XMLBean.getAppid(appid) + XMLBean.getUsername(username) + XMLBean.getEngineid(engineid) + XMLBean.getTokensn(tokensn) + XMLBean.getAuthmode(authmode) + XMLBean.getChallenge(challenge) + XMLBean.getDualpass(dualpass) + bodyEnd();
	}

	/**
	 * 静态密码认证格式
	 * 
	 * @param langflag
	 * @param engineid
	 * @param tokensn
	 * @param appid
	 * @param username
	 * @param staticpass
	 * @return
	 */
	public static String CheckStaticPwd(String langflag, int engineid, String tokensn, int appid, String username, String staticpass) {
		// Same identity fields as CheckDualPwd, but no authmode or challenge. The password goes in
		// the staticpass element.
		return bodyHead() + XMLBean.getMsgtype(CHECKSTATICPWD) + XMLBean.getLangflag(langflag) + XMLBean.getAppid(appid) + XMLBean.getUsername(username) + XMLBean.getEngineid(engineid) + XMLBean.getTokensn(tokensn) + XMLBean.getStaticpass(staticpass) + bodyEnd();
	}

	/**
	 * 动态密码认证格式
	 * 
	 * @param langflag
	 * @param engineid
	 * @param tokensn
	 * @param appid
	 * @param username
	 * @param authmode
	 * @param challenge
	 * @param dynamicpass
	 * @return
	 */
	public static String CheckDynamicPwd(String langflag, int engineid, String tokensn, int appid, String username, String authmode, String challenge, String dynamicpass) {
		// Same order as CheckDualPwd. Only the msgtype and the last password element differ.
		return bodyHead() + XMLBean.getMsgtype(CHECKDYNAMICPWD) + XMLBean.getLangflag(langflag) + XMLBean.getAppid(appid) + XMLBean.getUsername(username) + XMLBean.getEngineid(engineid) + XMLBean.getTokensn(tokensn) + XMLBean.getAuthmode(authmode) + XMLBean.getChallenge(challenge) + XMLBean.getDynamicpass(dynamicpass) + bodyEnd();
	}

	/**
	 * 手动同步格式
	 * 
	 * @param langflag
	 * @param engineid
	 * @param tokensn
	 * @param authmode
	 * @param challenge
	 * @param dynamicpass
	 * @return
	 */
	public static String TokenSync(String langflag, int engineid, String tokensn, String authmode, String challenge, String dynamicpass) {
		// No appid or username is sent. The token is identified only by engineid and tokensn.
		return bodyHead() + XMLBean.getMsgtype(TOKENSYNC) + XMLBean.getLangflag(langflag) + XMLBean.getEngineid(engineid) + XMLBean.getTokensn(tokensn) + XMLBean.getAuthmode(authmode) + XMLBean.getChallenge(challenge) + XMLBean.getDynamicpass(dynamicpass) + bodyEnd();
	}

	/**
	 * 无动态口令同步格式
	 * 
	 * @param langflag
	 * @param engineid
	 * @param tokensn
	 * @return
	 */
	public static String TokenForceSync(String langflag, int engineid, String tokensn) {
		// Only the token identity is sent, with no password.
		return bodyHead() + XMLBean.getMsgtype(TOKENFORCESYNC) + XMLBean.getLangflag(langflag) + XMLBean.getEngineid(engineid) + XMLBean.getTokensn(tokensn) + bodyEnd();
	}

	/**
	 * 绑定动态令牌格式
	 * 
	 * @param langflag
	 * @param engineid
	 * @param tokensn
	 * @param appid
	 * @param username
	 * @return
	 */
	public static String AppBind(String langflag, int engineid, String tokensn, int appid, String username) {
		// AppBind and AppUnbind build identical bodies except for msgtype, "5" against "6".
		return bodyHead() + XMLBean.getMsgtype(APPBIND) + XMLBean.getLangflag(langflag) + XMLBean.getAppid(appid) + XMLBean.getUsername(username) + XMLBean.getEngineid(engineid) + XMLBean.getTokensn(tokensn) + bodyEnd();
	}

	/**
	 * 解绑动态令牌格式
	 * 
	 * @param langflag
	 * @param engineid
	 * @param tokensn
	 * @param appid
	 * @param username
	 * @return
	 */
	public static String AppUnbind(String langflag, int engineid, String tokensn, int appid, String username) {
		return bodyHead() + XMLBean.getMsgtype(APPUNBIND) + XMLBean.getLangflag(langflag) + XMLBean.getAppid(appid) + XMLBean.getUsername(username) + XMLBean.getEngineid(engineid) + XMLBean.getTokensn(tokensn) + bodyEnd();
	}

	/**
	 * 冻结动态令牌格式
	 * 
	 * @param langflag
	 * @param engineid
	 * @param tokensn
	 * @return
	 */
	public static String TokenLost(String langflag, int engineid, String tokensn) {
		// This and the token state requests up to TokenReLive send the same three fields. Only the
		// msgtype code tells them apart.
		return bodyHead() + XMLBean.getMsgtype(TOKENLOST) + XMLBean.getLangflag(langflag) + XMLBean.getEngineid(engineid) + XMLBean.getTokensn(tokensn) + bodyEnd();
	}

	/**
	 * 解冻动态令牌
	 * 
	 * @param langflag
	 * @param engineid
	 * @param tokensn
	 * @return
	 */
	public static String TokenUnlost(String langflag, int engineid, String tokensn) {
		return bodyHead() + XMLBean.getMsgtype(TOKENUNLOST) + XMLBean.getLangflag(langflag) + XMLBean.getEngineid(engineid) + XMLBean.getTokensn(tokensn) + bodyEnd();
	}

	/**
	 * 启用动态令牌
	 * 
	 * @param langflag
	 * @param engineid
	 * @param tokensn
	 * @return
	 */
	public static String TokeEnable(String langflag, int engineid, String tokensn) {
		return bodyHead() + XMLBean.getMsgtype(TOKENENABLE) + XMLBean.getLangflag(langflag) + XMLBean.getEngineid(engineid) + XMLBean.getTokensn(tokensn) + bodyEnd();
	}

	/**
	 * 禁用动态令牌
	 * 
	 * @param langflag
	 * @param engineid
	 * @param tokensn
	 * @return
	 */
	public static String TokenDisable(String langflag, int engineid, String tokensn) {
		return bodyHead() + XMLBean.getMsgtype(TOKENDISABLE) + XMLBean.getLangflag(langflag) + XMLBean.getEngineid(engineid) + XMLBean.getTokensn(tokensn) + bodyEnd();
	}

	/**
	 * 解锁动态令牌
	 * 
	 * @param langflag
	 * @param engineid
	 * @param tokensn
	 * @return
	 */
	public static String TokenUnlock(String langflag, int engineid, String tokensn) {
		return bodyHead() + XMLBean.getMsgtype(TOKENUNLOCK) + XMLBean.getLangflag(langflag) + XMLBean.getEngineid(engineid) + XMLBean.getTokensn(tokensn) + bodyEnd();
	}

	/**
	 * 启用临时密码
	 * 
	 * @param langflag
	 * @param engineid
	 * @param tokensn
	 * @return
	 */
	public static String TmpPwdEnable(String langflag, int engineid, String tokensn) {
		return bodyHead() + XMLBean.getMsgtype(TMPPWDENABLE) + XMLBean.getLangflag(langflag) + XMLBean.getEngineid(engineid) + XMLBean.getTokensn(tokensn) + bodyEnd();
	}

	/**
	 * 禁用临时密码
	 * 
	 * @param langflag
	 * @param engineid
	 * @param tokensn
	 * @return
	 */
	public static String TmpPwdDisable(String langflag, int engineid, String tokensn) {
		return bodyHead() + XMLBean.getMsgtype(TMPPWDDISABLE) + XMLBean.getLangflag(langflag) + XMLBean.getEngineid(engineid) + XMLBean.getTokensn(tokensn) + bodyEnd();
	}

	/**
	 * 销毁动态令牌
	 * 
	 * @param langflag
	 * @param engineid
	 * @param tokensn
	 * @return
	 */
	public static String TokenDestroy(String langflag, int engineid, String tokensn) {
		// The constant is spelled TOKENDESTORY in PacketType and carries "42".
		return bodyHead() + XMLBean.getMsgtype(TOKENDESTORY) + XMLBean.getLangflag(langflag) + XMLBean.getEngineid(engineid) + XMLBean.getTokensn(tokensn) + bodyEnd();
	}

	/**
	 * 重激活令牌
	 * 
	 * @param langflag
	 * @param engineid
	 * @param tokensn
	 * @return
	 */
	public static String TokenReLive(String langflag, int engineid, String tokensn) {
		return bodyHead() + XMLBean.getMsgtype(TOKENRELIVE) + XMLBean.getLangflag(langflag) + XMLBean.getEngineid(engineid) + XMLBean.getTokensn(tokensn) + bodyEnd();
	}

	/**
	 * 修改静态口令
	 * 
	 * @param langflag
	 * @param engineid
	 * @param tokensn
	 * @param staticpass
	 * @return
	 */
	public static String UpdateStaticPwd(String langflag, int engineid, String tokensn, String staticpass) {
		return bodyHead() + XMLBean.getMsgtype(UPDATESTATICPWD) + XMLBean.getLangflag(langflag) + XMLBean.getEngineid(engineid) + XMLBean.getTokensn(tokensn) + XMLBean.getStaticpass(staticpass) + bodyEnd();
	}

	/**
	 * 修改临时密码
	 * 
	 * @param langflag
	 * @param engineid
	 * @param tokensn
	 * @param newTempass
	 * @return
	 */
	public static String UpdateTmpPwd(String langflag, int engineid, String tokensn, String newTempass) {
		// The new temporary password is written through getDynamicpass, so it travels in the
		// dynamicpass element. There is no element of its own for it.
		return bodyHead() + XMLBean.getMsgtype(UPDATETMPPWD) + XMLBean.getLangflag(langflag) + XMLBean.getEngineid(engineid) + XMLBean.getTokensn(tokensn) + XMLBean.getDynamicpass(newTempass) + bodyEnd();
	}

	/**
	 * 服务校验命令
	 * 
	 * @param langflag
	 * @param engineid
	 * @param tokensn
	 * @param servicecode
	 * @return
	 */

	public static String checkServiceCode(String langflag, int engineid, String tokensn, String servicecode) {
		// The only field beyond the token identity is servicecode.
		return bodyHead() + XMLBean.getMsgtype(CHECKSERVICECODE) + XMLBean.getLangflag(langflag) + XMLBean.getEngineid(engineid) + XMLBean.getTokensn(tokensn) + XMLBean.getServicecode(servicecode) + bodyEnd();
	}

	/**
	 * 软令牌绑定请求
	 * 
	 * @param langflag
	 * @param engineid
	 * @param tokensn
	 * @param appid
	 * @param username
	 * @return
	 */
	public static String msgTokenBind(String langflag, int engineid, String tokensn, int appid, String username) {
		// Unlike AppBind, engineid and tokensn come before appid and username here.
		return bodyHead() + XMLBean.getMsgtype(MSGTOKENBIND) + XMLBean.getLangflag(langflag) + XMLBean.getEngineid(engineid) + XMLBean.getTokensn(tokensn) + XMLBean.getAppid(appid) + XMLBean.getUsername(username) + bodyEnd();
	}

	/**
	 * 软令牌绑定请求
	 * 
	 * @param langflag
	 * @param engineid
	 * @param appid
	 * @param username
	 * @return
	 */
	public static String msgTokenBind(String langflag, int engineid, int appid, String username) {
		// This overload leaves the tokensn element out entirely rather than sending it empty.
		return bodyHead() + XMLBean.getMsgtype(MSGTOKENBIND) + XMLBean.getLangflag(langflag) + XMLBean.getEngineid(engineid) + XMLBean.getAppid(appid) + XMLBean.getUsername(username) + bodyEnd();
	}

	/**
	 * 软令牌解绑请求
	 * 
	 * @param langflag
	 * @param appid
	 * @param username
	 * @return
	 */
	public static String msgTokenUnBind(String langflag, int appid, String username) {
		// Only appid and username are sent, with no engineid or tokensn.
		return bodyHead() + XMLBean.getMsgtype(MSGTOKENUNBIND) + XMLBean.getLangflag(langflag) + XMLBean.getAppid(appid) + XMLBean.getUsername(username) + bodyEnd();
	}

	/**
	 * 获取短信动态口令
	 * 
	 * @param langflag
	 * @param appid
	 * @param username
	 * @param phonenumber
	 * @return
	 */
	public static String getMsgTokenPsw(String langflag, int appid, String username, String phonenumber) {
		// The phone number is sent as given.
		return bodyHead() + XMLBean.getMsgtype(GETMSGTOKENPSW) + XMLBean.getLangflag(langflag) + XMLBean.getAppid(appid) + XMLBean.getUsername(username) + XMLBean.getPhonenumber(phonenumber) + bodyEnd();
	}

	/**
	 * 获取短信动态口令挑战码
	 * 
	 * @param langflag
	 * @return
	 */
	public static String getMsgTokenChallenge(String langflag) {
		// Only msgtype and langflag are sent, with no user or token data.
		return bodyHead() + XMLBean.getMsgtype(GETMSGTOKENCHALLENGE) + XMLBean.getLangflag(langflag) + bodyEnd();
	}

	/**
	 * 查询动态令牌
	 * 
	 * @param langflag
	 * @param engineid
	 * @param tokensn
	 * @param appid
	 * @param username
	 * @return
	 */
	public static String tokenQuery(String langflag, int engineid, String tokensn, int appid, String username) {
		return bodyHead() + XMLBean.getMsgtype(TOKENQUERY) + XMLBean.getLangflag(langflag) + XMLBean.getAppid(appid) + XMLBean.getUsername(username) + XMLBean.getEngineid(engineid) + XMLBean.getTokensn(tokensn) + bodyEnd();
	}

	/**
	 * FTP、SSH、TELNET双因子认证
	 * 
	 * @param langflag
	 * @param engineid
	 * @param tokensn
	 * @param appid
	 * @param username
	 * @param authmode
	 * @param challenge
	 * @param dynamicpass
	 * @return
	 */
	public static String CheckHostPwd(String langflag, int engineid, String tokensn, int appid, String username, String authmode, String challenge, String dynamicpass) {
		// Here challenge comes before authmode, the reverse of CheckDynamicPwd and CheckDualPwd.
		return bodyHead() + XMLBean.getMsgtype(CHECKHOSTPWD) + XMLBean.getLangflag(langflag) + XMLBean.getEngineid(engineid) + XMLBean.getTokensn(tokensn) + XMLBean.getAppid(appid) + XMLBean.getUsername(username) + XMLBean.getChallenge(challenge) + XMLBean.getAuthmode(authmode) + XMLBean.getDynamicpass(dynamicpass) + bodyEnd();
	}

	/**
	 * VPN二次认证
	 * 
	 * @param langflag
	 * @param engineid
	 * @param tokensn
	 * @param appid
	 * @param username
	 * @param challenge
	 * @param dynamicpass
	 * @param authchallenge
	 * @param peerchallenge
	 * @param mschap2username
	 * @param responserecv
	 * @return
	 */
	public static String CheckMsChap2(String langflag, int engineid, String tokensn, int appid, String username, String challenge, String dynamicpass, String authchallenge, String peerchallenge, String mschap2username, String responserecv) {
		// One request carries both the dynamic password and the four MSCHAPv2 fields, in the order
		// authchallenge, peerchallenge, mschap2username, responserecv.
		return bodyHead() + XMLBean.getMsgtype(CHECKMSCHAP2) + XMLBean.getLangflag(langflag) + XMLBean.getEngineid(engineid) + XMLBean.getTokensn(tokensn) + XMLBean.getAppid(appid) + XMLBean.getUsername(username) + XMLBean.getChallenge(challenge) + XMLBean.getDynamicpass(dynamicpass) + XMLBean.getAuthchallenge(authchallenge) + XMLBean.getPeerchallenge(peerchallenge) + XMLBean.getMschap2username(mschap2username) + XMLBean.getResponserecv(responserecv) + bodyEnd();
	}

	/**
	 * 更改VPN静态密码
	 * 
	 * @param langflag
	 * @param engineid
	 * @param tokensn
	 * @param authchallenge
	 * @param peerchallenge
	 * @param mschap2username
	 * @param responserecv
	 * @param newmschap2pass
	 * @param oldmschap2hashpwd
	 * @return
	 */
	public static String EditMsChap2(String langflag, int engineid, String tokensn, String authchallenge, String peerchallenge, String mschap2username, String responserecv, String newmschap2pass, String oldmschap2hashpwd) {
		// No appid or username element is sent. After tokensn come the same four MSCHAPv2 fields
		// as CheckMsChap2, then the new password and the old hash.
		return bodyHead() + XMLBean.getMsgtype(EDITMSCHAP2) + XMLBean.getLangflag(langflag) + XMLBean.getEngineid(engineid) + XMLBean.getTokensn(tokensn) + XMLBean.getAuthchallenge(authchallenge) + XMLBean.getPeerchallenge(peerchallenge) + XMLBean.getMschap2username(mschap2username) + XMLBean.getResponserecv(responserecv) + XMLBean.getNewmschap2pass(newmschap2pass) + XMLBean.getOldmschap2hashpwd(oldmschap2hashpwd) + bodyEnd();
	}

	/**
	 * 静态口令用户认证
	 * 
	 * @param langflag
	 * @param appid
	 * @param username 用户
	 * @param staticpass
	 * @return
	 * @throws Exception
	 */
	public static String CheckUserStaticPWD(String langflag, int appid, String username, String staticpass) throws Exception {
		// No engineid or tokensn is sent, so the request names only the application and the user.
		return bodyHead() + XMLBean.getMsgtype(CHECKUSERSTATICPWD) + XMLBean.getLangflag(langflag) + XMLBean.getAppid(appid) + XMLBean.getUsername(username) + XMLBean.getStaticpass(staticpass) + bodyEnd();
	}

	/**
	 * 动态口令用户认证
	 * 
	 * @param langflag
	 * @param appid
	 * @param username
	 * @param authmode
	 * @param challenge
	 * @param dualpass
	 * @return
	 * @throws Exception
	 */
	public static String CheckUserDualPWD(String langflag, int appid, String username, String authmode, String challenge, String dualpass) throws Exception {
		// Same fields as CheckDualPwd, without the token identity.
		return bodyHead() + XMLBean.getMsgtype(CHECKUSERDUALPWD) + XMLBean.getLangflag(langflag) + XMLBean.getAppid(appid) + XMLBean.getUsername(username) + XMLBean.getAuthmode(authmode) + XMLBean.getChallenge(challenge) + XMLBean.getDualpass(dualpass) + bodyEnd();
	}

	/**
	 * 变更静态口令
	 * 
	 * @param langflag
	 * @param appid
	 * @param username
	 * @param staticpass
	 * @return
	 * @throws Exception
	 */
	public static String EditUserStaticPWD(String langflag, int appid, String username, String staticpass) throws Exception {
		// Builds the same body as CheckUserStaticPWD apart from msgtype, "24" against "15".
		return bodyHead() + XMLBean.getMsgtype(EDITUSERSTATICPWD) + XMLBean.getLangflag(langflag) + XMLBean.getAppid(appid) + XMLBean.getUsername(username) + XMLBean.getStaticpass(staticpass) + bodyEnd();
	}
	
	
	
	/**
	 * OA免密登录短信码验证用户基本校验
	 * 
	 * @param langflag
	 * @param staticpass
	 * @return
	 * @throws Exception
	 */
	public static String ModifyMsgBodyCode(String langflag, String staticpass) throws Exception {
		// Besides langflag, the only payload is the staticpass element. No user or token identity
		// is sent.
		return bodyHead() + XMLBean.getMsgtype(MODIFYMSGBODYCODE) + XMLBean.getLangflag(langflag) + XMLBean.getStaticpass(staticpass) + bodyEnd();
	}

	/**
	 * 获取加签挑战码（证书未绑定通道）格式
	 * 
	 * @param langflag
	 * @param engineid
	 * @param tokensn
	 * @param appid
	 * @param username
	 * @param phonenumber
	 * @param authmode
	 * @param keyvalue1
	 * @param keyvalue2
	 * @param keyvalue3
	 * @return
	 * @throws Exception
	 */
	public static String GetSignCode(String langflag, int engineid, String tokensn, int appid, String username, String phonenumber, String authmode, String keyvalue1, String keyvalue2, String keyvalue3) throws Exception {
		// The method name and constant differ: this sends GETCERTIFICATE ("95"). keyvalue1 to
		// keyvalue3 go last, in that order.
		return bodyHead() + XMLBean.getMsgtype(GETCERTIFICATE) + XMLBean.getLangflag(langflag) + XMLBean.getEngineid(engineid) + XMLBean.getTokensn(tokensn) + XMLBean.getAppid(appid) + XMLBean.getUsername(username) + XMLBean.getPhonenumber(phonenumber) + XMLBean.getAuthmode(authmode) + XMLBean.getKeyvalue1(keyvalue1) + XMLBean.getKeyvalue2(keyvalue2) + XMLBean.getKeyvalue3(keyvalue3) + bodyEnd();
	}

	/**
	 * 证书动态口令进行认证格式（证书未绑定通道、带登录通道属性信息的证书）
	 * 
	 * @param langflag
	 * @param engineid
	 * @param tokensn
	 * @param appid
	 * @param username
	 * @param authmode
	 * @param dynamicpass
	 * @param keyvalue1
	 * @param keyvalue2
	 * @param keyvalue3
	 * @return
	 * @throws Exception
	 */
	public static String CheckSignPass(String langflag, int engineid, String tokensn, int appid, String username, String authmode, String dynamicpass, String keyvalue1, String keyvalue2, String keyvalue3) throws Exception {
		// Sends CHECKCERTIFICATE ("17"). The fields match GetSignCode, with dynamicpass in place
		// of phonenumber.
		return bodyHead() + XMLBean.getMsgtype(CHECKCERTIFICATE) + XMLBean.getLangflag(langflag) + XMLBean.getEngineid(engineid) + XMLBean.getTokensn(tokensn) + XMLBean.getAppid(appid) + XMLBean.getUsername(username) + XMLBean.getAuthmode(authmode) + XMLBean.getDynamicpass(dynamicpass) + XMLBean.getKeyvalue1(keyvalue1) + XMLBean.getKeyvalue2(keyvalue2) + XMLBean.getKeyvalue3(keyvalue3) + bodyEnd();
	}

	/**
	 * 获取解锁码
	 * 
	 * @param langflag
	 * @param engineid
	 * @param tokensn
	 * @param challenge
	 * @return
	 * @throws Exception
	 */
	public static String getTokenLockPin(String langflag, int engineid, String tokensn, String challenge) throws Exception {
		// Only the token identity and the challenge are sent.
		return bodyHead() + XMLBean.getMsgtype(GETTOKENLOCKPIN) + XMLBean.getLangflag(langflag) + XMLBean.getEngineid(engineid) + XMLBean.getTokensn(tokensn) + XMLBean.getChallenge(challenge) + bodyEnd();
	}

	/**
	 * 获取证书卡挑战码
	 * 
	 * @param langflag
	 * @param engineid
	 * @param tokensn
	 * @param appid
	 * @param username
	 * @return
	 * @throws Exception
	 */
	public static String getCardChallenge(String langflag, int engineid, String tokensn, int appid, String username) throws Exception {
		// The token fields come before appid and username.
		return bodyHead() + XMLBean.getMsgtype(GETCARDCHALLENGE) + XMLBean.getLangflag(langflag) + XMLBean.getEngineid(engineid) + XMLBean.getTokensn(tokensn) + XMLBean.getAppid(appid) + XMLBean.getUsername(username) + bodyEnd();
	}

	/**
	 * 证书卡密码认证
	 * 
	 * @param langflag
	 * @param engineid
	 * @param tokensn
	 * @param appid
	 * @param username
	 * @param challenge
	 * @param dynamicpass
	 * @return
	 * @throws Exception
	 */
	public static String checkCardPwd(String langflag, int engineid, String tokensn, int appid, String username, String challenge, String dynamicpass) throws Exception {
		// Same leading fields as getCardChallenge, then challenge and dynamicpass.
		return bodyHead() + XMLBean.getMsgtype(CHECKCARDPWD) + XMLBean.getLangflag(langflag) + XMLBean.getEngineid(engineid) + XMLBean.getTokensn(tokensn) + XMLBean.getAppid(appid) + XMLBean.getUsername(username) + XMLBean.getChallenge(challenge) + XMLBean.getDynamicpass(dynamicpass) + bodyEnd();
	}

	/**
	 * 证书卡替换
	 * 
	 * @param langflag
	 * @param engineid
	 * @param tokensn
	 * @param appid
	 * @param username
	 * @param challenge
	 * @param dynamicpass
	 * @param newtokensn
	 * @param newchallenge
	 * @param newdynamicpass
	 * @return
	 * @throws Exception
	 */
	public static String replaceCard(String langflag, int engineid, String tokensn, int appid, String username, String challenge, String dynamicpass, String newtokensn, String newchallenge, String newdynamicpass) throws Exception {
		// The current card's challenge and password are followed by the new card's serial,
		// challenge and password. Both sets are written in every request.
		return bodyHead() + XMLBean.getMsgtype(REPLACECARD) + XMLBean.getLangflag(langflag) + XMLBean.getEngineid(engineid) + XMLBean.getTokensn(tokensn) + XMLBean.getAppid(appid) + XMLBean.getUsername(username) + XMLBean.getChallenge(challenge) + XMLBean.getDynamicpass(dynamicpass) + XMLBean.getNewtokensn(newtokensn) + XMLBean.getNewchallenge(newchallenge) + XMLBean.getNewdynamicpass(newdynamicpass) + bodyEnd();
	}

	/**
	 * 服务器检测
	 *
	 * @param langflag
	 * @return
	 */
	public static String dcsrvCheck(String langflag) {
		// Carries no token or user data, so it can be built without any account context.
		return bodyHead() + XMLBean.getMsgtype(DCSRVCHECK) + XMLBean.getLangflag(langflag) + bodyEnd();
	}
}
