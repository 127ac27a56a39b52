/*
 * Holds app-wide settings as static fields: platform and app ids, ad and module switches, ad
 * position ids, and server endpoints for login, notices, exception reports and payment callbacks.
 * Each endpoint array keeps the test entry at index 0 and the production entry at index 1, and the
 * getters pick one by RUN_MODE, so RUN_MODE must stay 0 or 1. The flag getters treat a
 * non-positive override as unset and fall back to the defaults. textException is a shared mutable
 * string reached through its setter and getter.
 */
package com.jalnedex;

/**
 * 主要用于方便处理全局数据
 *
 */
public class Common {
	static public int APP_ID = 154;                                      // 游戏在当前平台的ID
	static public int PLAFORM_ID = 10;                                   // 平台ID
	static public int STORE_TYPE = 2;                                    // 选择支付渠道
	static public int EXIT_TYPE = 1;                                     // 是否显示退出对话框,0不显示,1显示
	static public int DEFAULT_AD_FLAG = 1;                               // 默认广告开关
	static public int DEFAULT_MODULE_FLAG = 1;                           // 默认模块开关
	/**
	 * Any value of 0 or below counts as unset, so with -1 the getters below return the DEFAULT_
	 * values instead.
	 */
	static public int AD_FLAG = -1;                                      // 广告开关, 大于0时生效
	static public int MODULE_FLAG = -1;                                  // 模块开关, 大于0时生效

	public static String textException = "";
	// 广告信息
	public static final String PLATFORM_AD_ID = "YOUR_AD_APP_ID";      // 平台总的广告ID
	public static String BANNER_ID = "YOUR_BANNER_POS_ID";             // 广点通banner广告
	public static String INTERSTITIAL_ID = "YOUR_INTERSTITIAL_POS_ID"; // 广点通插屏广告
	public static String SPLASH_ID = "YOUR_SPLASH_POS_ID";             // 广点通开屏广告
	public static final String SPLASH_AD_DESC = "休闲游戏首选";

	// 运行模式, 0代表联调环境, 1代表生产环境
	public static int RUN_MODE = 1;
	/**
	 * Returned as-is by getDebugMode; nothing in this class branches on it.
	 */
	public static int DEBUG_MODE = 0;
	private static final String[] LOGIN_ADDR = {
			"http://test.studio.example/api/get_tp_user_info",      // 用于第三方的登陆地址,联调环境
			"http://live.studio.example/api/get_tp_user_info",      // 用于第三方的登陆地址,生产环境
	};

	//---------------------公告相关------------------------
	private static final String[] NOTICE_ADDR = {
			"http://test.studio.example/api/get_notice",        // 公告地址,联调环境
			"http://live.studio.example/api/get_notice",        // 公告地址,生产环境
	};
	//------------------异常监控接口-------------------------
	private static final String EXCEPTION_HANDLE_ADDRESS_TEST = "http://test.studio.example/api/event";
	private static final String EXCEPTION_HANDLE_ADDRESS_RELEASE = "http://live.studio.example/api/event";
	private static final String[] EXCEPTION_ADDR = {
			EXCEPTION_HANDLE_ADDRESS_TEST,                 // 游戏出现异常,上传到服务端,联调环境
			EXCEPTION_HANDLE_ADDRESS_RELEASE,              // 游戏出现异常,上传到服务端,生产环境
	};
	//------------------渠道支付回调地址---------------------
	private static final String PAY_CALLBACK_ADDRESS_TEST = "http://test.studio.example/api/pay_tp_cb";
	private static final String PAY_CALLBACK_ADDRESS_RELEASE = "http://live.studio.example/api/pay_tp_cb";
	/**
	 * Payment callback endpoints, indexed by RUN_MODE like the other address arrays.
	 */
	private static final String[] CALLBACK_ADDR = {
			PAY_CALLBACK_ADDRESS_TEST,
			PAY_CALLBACK_ADDRESS_RELEASE,
	};

	//--------------------函数封装---------------------------------
	public static int getCodeMode() {
		return RUN_MODE;
	}

	public static int getDebugMode() {
		return DEBUG_MODE;
	}

	public static String getLoginAddr() {
		// With RUN_MODE 1 this returns the production entry and with 0 the test entry; any other
		// value throws ArrayIndexOutOfBoundsException.
		return LOGIN_ADDR[getCodeMode()];
	}

	public static String getNoticeAddr() {
		return NOTICE_ADDR[getCodeMode()];
	}

	public static String getExceptionAddr() {
		return EXCEPTION_ADDR[getCodeMode()];
	}

	public static void setTextException(String textException) {
		Common.textException = textException;
	}

	public static String getTextException() {
		return textException;
	}

	public static String getCallBackUrl() {
		return CALLBACK_ADDR[getCodeMode()];
	}

	public static int getAdFlag() {
		// Example: AD_FLAG -1 yields DEFAULT_AD_FLAG, 1; AD_FLAG 2 yields 2, which the AdManager
		// checks for == 1 treat as off.
		return AD_FLAG > 0 ? AD_FLAG : DEFAULT_AD_FLAG;
	}

	public static int getModuleFlag() {
		// Same fallback rule as getAdFlag, applied to MODULE_FLAG and DEFAULT_MODULE_FLAG.
		return MODULE_FLAG > 0 ? MODULE_FLAG : DEFAULT_MODULE_FLAG;
	}
}
