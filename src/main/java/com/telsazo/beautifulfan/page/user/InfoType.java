/*
 * Kinds of profile field sent to InfoChangeActivity as the "info_type" extra.
 */
package com.telsazo.beautifulfan.page.user;

public enum InfoType{
		nickname,
		realname,
		sex,
		email,
		roomNum,
		phoneNum;
	}
