package com.telsazo.beautifulfan.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.telsazo.beautifulfan.api.ShareConfig;
import com.telsazo.beautifulfan.util.WeChatShare;
import com.telsazo.shiting.R;
import com.tencent.mm.sdk.openapi.IWXAPI;

/**
 * WeChat-only share popup (friend or moments) that shares the app itself.
 */
public class SharePopupBuilder implements View.OnClickListener {
	Activity activity;
	WeChatShare weChatShare;
	PopupWindow popupWindow;

	public SharePopupBuilder(Activity activity, IWXAPI wxApi) {
		this.activity = activity;
		weChatShare = new WeChatShare(activity, wxApi);
	}

	public PopupWindow createPopup() {
		View view = LayoutInflater.from(activity).inflate(R.layout.share_popup_layout, null);
		view.findViewById(R.id.share_wx_session).setOnClickListener(this);
		view.findViewById(R.id.share_wx_timeline).setOnClickListener(this);
		view.findViewById(R.id.share_cancel).setOnClickListener(this);
		view.findViewById(R.id.share_qq).setVisibility(View.GONE);
		view.findViewById(R.id.share_qzone).setVisibility(View.GONE);
		view.findViewById(R.id.share_weibo).setVisibility(View.GONE);
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.color.default_gray));
		popupWindow.setAnimationStyle(R.style.recommondPopupAnimation);
		return popupWindow;
	}

	@Override
	public void onClick(View v) {
		String appName = activity.getString(R.string.app_name);
		switch (v.getId()) {
		case R.id.share_wx_session:
			weChatShare.shareWebpage(0, "推荐使用" + appName + "APP", appName + "APP，快来使用吧！", ShareConfig.APP_URL, null);
			break;
		case R.id.share_wx_timeline:
			weChatShare.shareWebpage(1, "推荐使用" + appName + "APP", appName + "APP，快来使用吧！", ShareConfig.APP_URL, null);
			break;
		}
		popupWindow.dismiss();
	}
}
