package com.telsazo.beautifulfan.bean;

/**
 * JSON extras of a pushed notice, with the fields of a notice list entry: type 1 is a business
 * notice routed by busi_type, type 2 a plain one; ext_id is the order or coupon id, mid the module.
 */
public class NoticeExtra {
	public int type;
	public int busi_type;
	public String ext_id;
	public String id;
	public String mid;
	public String account_type;
	public String url;
}
