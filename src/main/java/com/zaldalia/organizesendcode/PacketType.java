/*
 * Holds the message type code for each request packet as a string constant. OrganizeSendCode
 * implements this interface, so its builder methods use these names unqualified and pass each one
 * to XMLBean.getMsgtype, whose output comes right after the body opening tag and ahead of every
 * other field.
 */
package com.zaldalia.organizesendcode;

/**
 * Codes are decimal strings of varying width, from "1" up to "911", and each value is distinct, so
 * a request's type is told apart by this string alone.
 */
public interface PacketType {
	/**
	 * 查询动态令牌数据包
	 */
	String TOKENQUERY = "1";
	/**
	 * 绑定动态令牌数据包
	 */
	String APPBIND = "5";
	/**
	 * 解绑动态令牌数据包
	 */
	String APPUNBIND = "6";
	/**
	 * 服务校验数据包
	 */
	String CHECKSERVICECODE = "9";
	/**
	 * 在线认证双因子密码数据包
	 */
	String CHECKDUALPWD = "10";
	/**
	 * 静态密码认证数据包
	 */
	String CHECKSTATICPWD = "11";
	/**
	 * 动态密码认证数据包
	 */
	String CHECKDYNAMICPWD = "12";
	/**
	 * FTP、SSH、TELNET双因子认证数据包
	 */
	String CHECKHOSTPWD = "13";
	/**
	 * VPN二次认证数据包
	 */
	String CHECKMSCHAP2 = "14";
	/**
	 * 静态口令用户认证数据包
	 */
	String CHECKUSERSTATICPWD = "15";
	/**
	 * 动态口令用户认证数据包
	 */
	String CHECKUSERDUALPWD = "16";
	/**
	 * 证书动态口令进行认证数据包（证书未绑定通道、带登录通道属性信息的证书）
	 */
	String CHECKCERTIFICATE = "17";
	/**
	 * 证书卡密码认证数据包
	 */
	String CHECKCARDPWD = "18";
	/**
	 * 修改静态口令数据包
	 */
	String UPDATESTATICPWD = "21";
	/**
	 * 修改临时密码数据包
	 */
	String UPDATETMPPWD = "22";
	/**
	 * 更改VPN静态密码数据包
	 */
	String EDITMSCHAP2 = "23";
	/**
	 * 变更静态口令数据包
	 */
	String EDITUSERSTATICPWD = "24";
	/**
	 * 启用临时密码数据包
	 */
	String TMPPWDENABLE = "31";
	/**
	 * 禁用临时密码数据包
	 */
	String TMPPWDDISABLE = "32";
	/**
	 * 重激活令牌数据包
	 */
	String TOKENRELIVE = "41";
	/**
	 * 销毁动态令牌数据包
	 */
	String TOKENDESTORY = "42";
	/**
	 * 冻结动态令牌数据包
	 */
	String TOKENLOST = "51";
	/**
	 * 解冻动态令牌数据包
	 */
	String TOKENUNLOST = "52";
	/**
	 * 启用动态令牌数据包
	 */
	String TOKENENABLE = "61";
	/**
	 * 禁用动态令牌数据包
	 */
	String TOKENDISABLE = "62";
	/**
	 * 解锁动态令牌数据包
	 */
	String TOKENUNLOCK = "71";
	/**
	 * 获取解锁码数据包
	 */
	String GETTOKENLOCKPIN = "72";
	/**
	 * 手动同步数据包
	 */
	String TOKENSYNC = "81";
	/**
	 * 无动态口令同步数据包
	 */
	String TOKENFORCESYNC = "82";
	/**
	 * 软令牌绑定请求数据包
	 */
	String MSGTOKENBIND = "91";
	/**
	 * 软令牌解绑请求数据包
	 */
	String MSGTOKENUNBIND = "92";
	/**
	 * 获取短信动态口令数据包
	 */
	String GETMSGTOKENPSW = "93";
	/**
	 * 获取短信动态口令挑战码数据包
	 */
	String GETMSGTOKENCHALLENGE = "94";
	/**
	 * 获取加签挑战码（证书未绑定通道）
	 */
	String GETCERTIFICATE = "95";
	/**
	 * 获取证书卡挑战码数据包
	 */
	String GETCARDCHALLENGE = "96";
	/**
	 * 证书卡替换数据包
	 */
	String REPLACECARD = "97";

	/**
	 * Type code for the packet built by ModifyMsgBodyCode, which carries only the language flag
	 * and static password after it.
	 */
	String MODIFYMSGBODYCODE = "100";
	/**
	 * 服务器检测
	 */
	String DCSRVCHECK = "911";

}
