package com.telsazo.beautifulfan.bean;

/**
 * Share payload a web page hands over in a share://{json} link.
 */
public class ShareInfo {
	public String imgUrl;
	public String title;
	public String desc;
	public String link;
}
