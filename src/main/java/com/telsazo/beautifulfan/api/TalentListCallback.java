package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.TalentListInfo;

/**
 * Hands the parsed TalentListInfo to BeautyApi.sendResult under the caller's message code.
 */
class TalentListCallback extends ResultRelay<TalentListInfo> {
	TalentListCallback(BeautyApi owner, Handler handler, int what) {
		super(owner, handler, what);
	}
}
