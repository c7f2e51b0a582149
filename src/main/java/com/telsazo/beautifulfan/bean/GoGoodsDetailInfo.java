package com.telsazo.beautifulfan.bean;

/**
 * Goods a web page opens through a gogoodsdetail://{json} link; type is integer text.
 */
public class GoGoodsDetailInfo {
	public String id;
	public String title;
	public String type;
}
