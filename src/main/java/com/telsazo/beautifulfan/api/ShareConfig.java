package com.telsazo.beautifulfan.api;

/**
 * What shares point at: the app's download page, the share landing page and the default image.
 */
public class ShareConfig {

	public static String APP_URL = ApiConfig.baseUrl + "apph5/html/download.html";

	/** the link a QQ share opens: the app's page */
	public static String appId = APP_URL;

	public static String SHARE_URL = ApiConfig.baseUrl + "apph5/html/share.html";

	public static String defaultShareImage = ApiConfig.baseUrl + "apph5/images/logo.png";
}
