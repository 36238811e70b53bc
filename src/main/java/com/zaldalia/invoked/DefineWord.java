package com.zaldalia.invoked;

/**
 * dcsrvAPI.conf参数
 *
 */
public class DefineWord {
	/**动态口令服务器地址*/
	public static String ServerIP=null;
	/**动态口令服务器端口*/
	public static int ServerPort=0;
	/**客户端密钥*/
	public static String ClientKey=null;
	/**企业名称*/
	public static String EtpsName=null;
	/**企业ID*/
	public static int EtpsID=0;
	/**应用名称*/
	public static String EtpsAppName=null;
	/**应用ID*/
	public static int EtpsAppID=0;
	/**短信令牌短信语言标识*/
	public static String LangFlag=null;
	/**引擎名称*/
	public static String EngineName=null;
	/**引擎ID*/
	public static int EngineID=0;
	/**授权方式的控制*/
	public static String AuthCtrl=null;
	/**Radius共享密钥*/
	public static String RadiusSecret=null;
	/**socket超时时间*/
	public static int timeout = 50000;

}
