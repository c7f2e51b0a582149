package com.telsazo.beautifulfan.listing;

import java.io.Serializable;

/**
 * Base of every reply. The own backend answers code (0 = success, negative = refused) and msg;
 * the community host answers err_code/err_msg only when it refuses.
 */
public class BaseResponse2 implements Serializable {

	public int code;

	public String msg;

	public int err_code;

	public String err_msg;

	public boolean isSuccess() {
		return code == 0;
	}

	public String getMsg() {
		return msg;
	}

	public boolean isUmSuccess() {
		return err_code == 0;
	}

	public String getUmErrorMsg() {
		return err_msg;
	}
}
