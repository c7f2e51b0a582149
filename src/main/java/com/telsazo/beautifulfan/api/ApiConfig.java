package com.telsazo.beautifulfan.api;

/**
 * Server addresses and app keys. The backend root (API paths "v1/...", h5 pages "apph5/...") comes
 * from the system property beauty.api, the community host from beauty.community; both end in "/".
 */
public class ApiConfig {

	public static String baseUrl = System.getProperty("beauty.api", "https://YOUR_API_HOST/");

	public static String COMMUNITY_HOST = System.getProperty("beauty.community", "https://rest.wsq.umeng.com/");

	/** Own image server; its urls take a size suffix. */
	public static String IMAGE_HOST = System.getProperty("beauty.image", baseUrl);

	public static String WX_APP_ID = "YOUR_APP_ID";

	/** "ak" of the community host */
	public static String apiKey = "YOUR_APP_KEY";

	/** the salon group this app serves */
	public static String GID = "YOUR_GROUP_ID";

	private static String h5Url;

	public static void setH5Url(String url) {
		h5Url = url;
	}
}
