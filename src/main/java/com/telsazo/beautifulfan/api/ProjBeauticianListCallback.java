package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.ProjBeaticianListInfo;

/**
 * Hands the parsed ProjBeaticianListInfo to BeautyApi.sendResult under the caller's message code.
 */
class ProjBeauticianListCallback extends ResultRelay<ProjBeaticianListInfo> {
	ProjBeauticianListCallback(BeautyApi owner, Handler handler, int what) {
		super(owner, handler, what);
	}
}
