package com.telsazo.beautifulfan.response;

import com.telsazo.beautifulfan.listing.BaseResponse2;

import java.io.Serializable;

/**
 * 首页
 */
public class MainIndexFreeInfo extends BaseResponse2 implements Serializable{

	/**
	 * Root of the home page. Every nested home type points back here.
	 */
	public MainIndexData data;

}
