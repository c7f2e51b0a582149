/*
 * Shows the referral reward screen. onCreate builds a share URL carrying the user id and asks the
 * server for coupon prices. When the reply arrives in handleMessage, the coupon id is appended to
 * that URL, a QR code is drawn from it, and the share window and reward texts are filled in.
 * refresh binds the views and registers the WeChat, Weibo and QQ APIs before building the share
 * popup from them, so refresh must have run before the price reply is handled.
 */
package com.telsazo.beautifulfan.page.user;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.api.ApiConfig;
import com.telsazo.beautifulfan.request.meir.GetCouponPriceReq;
import com.telsazo.beautifulfan.response.meir.RecCouponPriceInfo;
import com.telsazo.beautifulfan.util.ImageUtil;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.beautifulfan.widget.CartPopupHelper;
import com.telsazo.shiting.R;

/**
 * 好友推荐活动
 */
public class RecommendedAwardActivity extends BaseActivity {
	public View shadowView;
	TextView moneyText, info1Text, info2Text, sendToFriendText;
	ImageView xcodeImage;

	private PopupWindow sharePopup;
	String couponId, shareUrl, priceMember, priceNewbee;

	CartPopupHelper shareWindow;
	/**
	 * handleMessage matches msg.what against this tag to pick out the coupon price reply.
	 */
	private final int requestCode = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Example: with user id 42 the URL ends in "v1/activity/recGift?uid=42"; showCouponInfo
		// later appends "&aid=" and the coupon id.
		shareUrl = ApiConfig.baseUrl + "v1/activity/recGift";
		shareUrl += "?uid=" + app.getUserInfo().uid;
		initComponents();
	}

	@Override
	public void refresh() {
		setTitleText("推荐有奖");
		shadowView = findViewById(R.id.webview_shadow);
		xcodeImage = (ImageView) findViewById(R.id.recomd_award_xcode_img);
		moneyText = (TextView) findViewById(R.id.recomd_award_money_tv);
		info1Text = (TextView) findViewById(R.id.recomd_award_info1_tv);
		info2Text = (TextView) findViewById(R.id.recomd_award_info2_tv);
		sendToFriendText = (TextView) findViewById(R.id.recomd_send_tofriend_tv);
		sendToFriendText.setOnClickListener(this);
		
		disShadow(shadowView);
		registerWeChat();
		initWeiboApi();
		initQqApi();
		
		// The share window needs the share APIs and auth objects, so it is built only after
		// the share APIs are registered.
		shareWindow = new CartPopupHelper(this, wxApi, qqAuth, weiboApi);
		sharePopup = shareWindow.getPopupWindow();
		// On dismissal, RecommendAwardDismissListener is called and given this activity.
		sharePopup.setOnDismissListener(new RecommendAwardDismissListener(this));
	}

	/**
	 * 请求优惠券价格信息
	 */
	public void initComponents() {
		GetCouponPriceReq mReq = new GetCouponPriceReq();
		mReq.type = 4;
		// The reply is expected back through uiHandler, tagged with requestCode, which
		// handleMessage matches.
		appConfig.getCouponPrice(uiHandler, requestCode, mReq);
	}

	/**
	 * 初始化数据
	 */
	public void showCouponInfo() {
		// This appends to shareUrl, so every call adds another aid parameter; the code runs it
		// once, after a successful reply has set couponId.
		shareUrl += "&aid=" + couponId;
		try {
			// If QR creation fails, the error is only printed; the share content and texts below
			// are still set.
			Bitmap qrCode = ImageUtil.createQrCode(shareUrl, RecommendedAwardActivity.this, 118);
			xcodeImage.setImageBitmap(qrCode);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Uses shareWindow, which only exists after refresh has built it.
		shareWindow.setShareContent(StringUtils.getFormatString(R.string.coupon_recommond_title, priceNewbee, this), getStringById(R.string.coupon_share_content),
				shareUrl, R.drawable.ic_red_pack);
		moneyText.setText(priceMember);
		info1Text.setText(StringUtils.getFormatString(R.string.recomment_award_info1, priceNewbee, this));
		info2Text.setText(StringUtils.getFormatString(R.string.recomment_award_info2, priceMember, this));
	}

	@Override
	public int getCount() {
		return R.layout.activity_recommended_award;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.recomd_send_tofriend_tv:
			// A null, empty or "0" coupon id counts as not loaded, so the popup cannot open before
			// a successful price reply.
			if (StringUtils.isEmpty(couponId) || couponId.equals("0")) {
				showToast("优惠券信息尚未获取成功，请稍后再试");
			} else {
				// 点击显示分享界面
				if (!sharePopup.isShowing()) {
					showShadow(shadowView);
					sharePopup.showAtLocation((View) findViewById(R.id.webview_view), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case requestCode:
			RecCouponPriceInfo recCouponResult = (RecCouponPriceInfo) msg.obj;
			// On failure couponId keeps its earlier value, so sending stays blocked until a later
			// reply succeeds.
			if (recCouponResult.isSuccess()) {
				// 设置优惠券信息
				priceMember = recCouponResult.data.price_member;
				priceNewbee = recCouponResult.data.price_newbee;
				couponId = recCouponResult.data.id;
				showCouponInfo();
			} else {
				showToast(recCouponResult.getMsg());
			}
			break;
		default:
			break;
		}
	}

}
