/*
 * Routes every app request through one shared RequestHelper. Each request method writes an
 * endpoint path into a RequestParams, using the caller's object or a fresh one when the method
 * takes none. It then picks get, post, delete or getWithParser and pairs that call with a response
 * class and a new callback built from this object, the caller's Handler and an int token. init
 * must run first, since it creates the static helper that every other method dereferences.
 * sendResult posts a response to a Handler as a Message keyed by the token. Community endpoints
 * get an ApiConfig.COMMUNITY_HOST prefix; all other endpoints store a bare versioned path.
 */
package com.telsazo.beautifulfan.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import com.telsazo.beautifulfan.listing.BaseResponse2;
import com.telsazo.beautifulfan.listing.RequestParams;
import com.telsazo.beautifulfan.request.meir.NoticeDetailReq;
import com.telsazo.beautifulfan.request.meir.NoticeListReq;
import com.telsazo.beautifulfan.request.mq.MqFansRequest;
import com.telsazo.beautifulfan.request.mq.MqFollowUserRequest;
import com.telsazo.beautifulfan.request.mq.MqLoginWsqReqeust;
import com.telsazo.beautifulfan.request.mq.MqReplyRequest;
import com.telsazo.beautifulfan.request.mq.MqTopicRequest;
import com.telsazo.beautifulfan.request.user.SetAddressResult;
import com.telsazo.beautifulfan.request.user.UpdateAddressReq;
import com.telsazo.beautifulfan.response.CityListInfo;
import com.telsazo.beautifulfan.response.CommonResult;
import com.telsazo.beautifulfan.response.meir.AliPayResult;
import com.telsazo.beautifulfan.response.meir.AreaListInfo;
import com.telsazo.beautifulfan.response.meir.BeaticianListInfo;
import com.telsazo.beautifulfan.response.meir.BeauticianDetailInfo;
import com.telsazo.beautifulfan.response.meir.BeautyLogInfo;
import com.telsazo.beautifulfan.response.meir.CartBuyListInfo;
import com.telsazo.beautifulfan.response.meir.GetDiscountInfoResp;
import com.telsazo.beautifulfan.response.meir.GetMyTagInfo;
import com.telsazo.beautifulfan.response.meir.GetSelByGoodsInfo;
import com.telsazo.beautifulfan.response.meir.GetTagInfo;
import com.telsazo.beautifulfan.response.meir.GoodsListInfo;
import com.telsazo.beautifulfan.response.meir.MeirProjDetailInfo;
import com.telsazo.beautifulfan.response.meir.MlbInfo;
import com.telsazo.beautifulfan.response.meir.MsgCenterListResp;
import com.telsazo.beautifulfan.response.meir.MyAccoutListnfo;
import com.telsazo.beautifulfan.response.meir.MyAddressListInfo;
import com.telsazo.beautifulfan.response.meir.MyCardInfo;
import com.telsazo.beautifulfan.response.meir.MyOrderListInfo;
import com.telsazo.beautifulfan.response.meir.MyProductListInfo;
import com.telsazo.beautifulfan.response.meir.MycardListInfo;
import com.telsazo.beautifulfan.response.meir.NearStoreListInfo;
import com.telsazo.beautifulfan.response.meir.NoticeDetailResp;
import com.telsazo.beautifulfan.response.meir.NoticeListResp;
import com.telsazo.beautifulfan.response.meir.OrderDetailInfo;
import com.telsazo.beautifulfan.response.meir.OrderPayResult;
import com.telsazo.beautifulfan.response.meir.OrderResult;
import com.telsazo.beautifulfan.response.meir.PreparePayOrderResult;
import com.telsazo.beautifulfan.response.meir.ProjBeaticianListInfo;
import com.telsazo.beautifulfan.response.meir.ReadMsgInfo;
import com.telsazo.beautifulfan.response.meir.RecCouponPriceInfo;
import com.telsazo.beautifulfan.response.meir.ReviewListInfo;
import com.telsazo.beautifulfan.response.meir.ServiceCategoryListInfo;
import com.telsazo.beautifulfan.response.meir.ShopDetailInfo;
import com.telsazo.beautifulfan.response.meir.StoreTechResp;
import com.telsazo.beautifulfan.response.meir.SuitActivityInfo;
import com.telsazo.beautifulfan.response.meir.TalentListInfo;
import com.telsazo.beautifulfan.response.meir.TechProjListInfo;
import com.telsazo.beautifulfan.response.meir.ThemeListInfo;
import com.telsazo.beautifulfan.response.meir.UpImageResp;
import com.telsazo.beautifulfan.response.mq.MqFansResponse;
import com.telsazo.beautifulfan.response.mq.MqFollowUserResponse;
import com.telsazo.beautifulfan.response.mq.MqLoginWsqResponse;
import com.telsazo.beautifulfan.response.mq.MqReplyResponse;
import com.telsazo.beautifulfan.response.mq.MqTopicResponse;
import com.telsazo.beautifulfan.response.mq.MqTopicsResponse;
import com.telsazo.beautifulfan.response.user.CouponItemRes;
import com.telsazo.beautifulfan.response.user.CouponListInfo;
import com.telsazo.beautifulfan.response.user.LoginResult;
import com.telsazo.beautifulfan.response.user.PwdLoginResult;
import com.telsazo.beautifulfan.response.user.RegistResult;
import com.telsazo.beautifulfan.response.user.SetImgResult;
import com.telsazo.beautifulfan.response.user.UserInfoResult;
import com.telsazo.beautifulfan.response.user.VerifyCodeResult;
import com.telsazo.beautifulfan.response.user.WxBindResp;
import com.telsazo.beautifulfan.response.user.WxUserInfoResp;

/**
 * 網絡請求策略入口
 *
 */
@SuppressLint("ShowToast")
public class BeautyApi
{
	/**
	 * Static, so the single instance and all callers share it, and it is null until init runs. Any
	 * request, loading or clearRequests call made before init throws NullPointerException. Calling
	 * init again replaces the helper, so a later clearRequests reaches only the new helper, not
	 * requests queued on the old one.
	 */
	private static RequestHelper requestManager;
	/**
	 * Created eagerly when the class loads. The private constructor below keeps this the only
	 * instance, and init is the only method here that returns it.
	 */
	private static BeautyApi instance = new BeautyApi();

	private BeautyApi()
	{
	}

	/**
	 * Each call builds a new RequestHelper from the given Context but returns the same singleton.
	 * Callers holding an older reference therefore keep working, and only the helper behind them
	 * changes. The Context is handed to RequestHelper unchanged, with no null check here.
	 */
	public static BeautyApi init(Context context)
	{
		requestManager = new RequestHelper(context);
		return instance;
	}

	/**
	 * The int token is only the message code that comes back through sendResult; it is unrelated
	 * to the String taken by setLoadingMessage. The path is written into the caller's RequestParams, so an
	 * object reused for a second call keeps the later path. A null re throws before anything is
	 * sent.
	 */
	public void doLogin(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v1/user/login";
		// Parsed as LoginResult. pwdLogin and wxLogin post to other paths with their own result
		// classes, and loginWsq goes to the community host, so a handler cannot treat these
		// replies as one type.
		requestManager.post(re,LoginResult.class,new LoginCallback(this, handler, token));
	}

	/**
	 * Takes no RequestParams from the caller, so the request carries only the path set below plus
	 * whatever a new RequestParams holds by default.
	 */
	public void getHomeIndex(final Handler handler, final int token)
	{
		RequestParams re = new RequestParams();
		re.requestUrl = "v1/gmain/index";
		// The only method that passes no response class. Parsing is left entirely to
		// MainIndexParser, which still receives this object, the handler and the token in the same
		// way the callback objects do.
		requestManager.getWithParser(re,new MainIndexParser(this,handler,token));
	}

	/**
	 * Like most methods taking a RequestParams, this mutates the caller's object in place. Build
	 * the query fields before calling, and don't rely on requestUrl afterwards.
	 */
	public void getNearStore(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v1/store/getNearStore";
		requestManager.get(re,NearStoreListInfo.class,new NearStoreListCallback(this, handler, token));
	}

	public void getBeauticianList(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v1/gbeauty/techList";
		requestManager.get(re,BeaticianListInfo.class,new BeauticianListCallback(this, handler, token));
	}

	public void getServiceCategory(final Handler handler, final int token)
	{
		// A fresh object each call, so no state leaks between category requests, and callers
		// cannot add filters to this request.
		RequestParams re = new RequestParams();
		re.requestUrl = "v1/gbeauty/getCategory";
		requestManager.get(re,ServiceCategoryListInfo.class,new ServiceCategoryListCallback(this, handler, token));
	}

	public void getBeauticianDetail(final Handler handler, final int token, RequestParams re)
	{
		// The detail, service and review lookups below all take caller parameters. The identifier
		// of the technician or item must already be in re, because nothing here adds it.
		re.requestUrl = "v1/gbeauty/techDetail";
		requestManager.get(re,BeauticianDetailInfo.class,new BeauticianDetailCallback(this, handler, token));
	}

	public void getServiceByTech(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v1/gbeauty/getServiceByTech";
		requestManager.get(re,TechProjListInfo.class,new TechProjListCallback(this, handler, token));
	}

	public void getTechByService(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v1/gbeauty/getTechByService";
		requestManager.get(re,ProjBeaticianListInfo.class,new ProjBeauticianListCallback(this, handler, token));
	}

	public void getReviewList(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v1/beauty/techCommList";
		requestManager.get(re,ReviewListInfo.class,new CardPagerAdapter(this, handler, token));
	}

	public void getProjectDetail(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v1/beauty/getGoodsInfo";
		requestManager.get(re,MeirProjDetailInfo.class,new ProjDetailCallback(this, handler, token));
	}

	/**
	 * Posts a technician evaluation to the beauty path. setEvaluate targets a separate order path
	 * with its own callback, so the two are not substitutes for each other.
	 */
	public void evaluateTech(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v1/beauty/evaluateTech";
		requestManager.post(re,CommonResult.class,new EvaluateTechCallback(this, handler, token));
	}

	public void getGoodsList(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v1/beauty/getGoodsList";
		requestManager.get(re,GoodsListInfo.class,new GoodsListCallback(this, handler, token));
	}

	/**
	 * Creates the order with post and parses the reply as OrderResult. The payment methods below
	 * are independent calls with their own paths and result types; nothing here chains them.
	 */
	public void createOrder(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v1/gorder/newAddOrders";
		requestManager.post(re,OrderResult.class,new CancelClickListener(this, handler, token));
	}

	/**
	 * The two payment methods parse into different classes, OrderPayResult here and AliPayResult
	 * below. A Handler that serves both must branch on msg.what before casting msg.obj.
	 */
	public void payByWechat(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v1/payment/callClientWxPay";
		requestManager.post(re,OrderPayResult.class,new OrderPayCallback(this, handler, token));
	}

	public void payByAlipay(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v1/payment/callClientAliPay";
		requestManager.post(re,AliPayResult.class,new ConfirmClickListener(this, handler, token));
	}

	public void getMyAccount(final Handler handler, final int token)
	{
		// Built fresh, so the account summary request sends no caller-supplied fields.
		RequestParams re = new RequestParams();
		re.requestUrl = "v1/account/myAccount";
		requestManager.get(re,MyAccoutListnfo.class,new MyAccountListCallback(this, handler, token));
	}

	public void getMyCoinLog(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v1/account/myCoinLog";
		requestManager.get(re,MlbInfo.class,new MyCoinLogCallback(this, handler, token));
	}

	public void getMyTheme(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v2/community/myTheme";
		requestManager.get(re,ThemeListInfo.class,new MyThemeCallback(this, handler, token));
	}

	public void getMyAddress(final Handler handler, final int token)
	{
		// Fresh params again. Adding, updating and deleting addresses use separate post methods
		// further down.
		RequestParams re = new RequestParams();
		re.requestUrl = "v1/user/myAddress";
		requestManager.get(re,MyAddressListInfo.class,new MyAddressListCallback(this, handler, token));
	}

	public void getCouponList(final Handler handler, final int token, RequestParams re)
	{
		// getCouponList and getOrderUsableCoupons both parse into CouponListInfo but go through
		// different callbacks and paths. Give them distinct tokens if one Handler shows both
		// lists.
		re.requestUrl = "v1/coupon/couponList";
		requestManager.get(re,CouponListInfo.class,new CouponListInfoCallback(this, handler, token));
	}

	public void getOrderUsableCoupons(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v1/coupon/orderUsableList";
		requestManager.get(re,CouponListInfo.class,new CouponListInfoRelayCallback(this, handler, token));
	}

	public void getCouponInfo(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v1/coupon/getCouponInfo";
		requestManager.get(re,CouponItemRes.class,new CouponItemCallback(this, handler, token));
	}

	public void getCouponPrice(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v1/coupon/getCouponPrice";
		// Sent with get and parsed as RecCouponPriceInfo. The coupon and order fields needed for
		// the price must be in re, since nothing here supplies them.
		requestManager.get(re,RecCouponPriceInfo.class,new RecCouponPriceCallback(this, handler, token));
	}

	public void prepareOrderPay(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v1/payment/prepareOrderPay";
		// Uses post and PreparePayOrderResult. Its result class differs from both payment replies,
		// so it needs its own token branch in the Handler.
		requestManager.post(re,PreparePayOrderResult.class,new PreparePayOrderCallback(this, handler, token));
	}

	public void getOrderDetail(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v1/gorder/orderInfo";
		requestManager.get(re,OrderDetailInfo.class,new CouponAdapter(this, handler, token));
	}

	public void deleteOrder(final Handler handler, final int token, RequestParams re)
	{
		// Both order mutations post and parse into CommonResult. The token is the only thing
		// telling a shared Handler whether a delete or a cancel replied.
		re.requestUrl = "v1/gorder/del";
		requestManager.post(re,CommonResult.class,new DeleteOrderCallback(this, handler, token));
	}

	public void cancelOrder(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v1/gorder/cancel";
		requestManager.post(re,CommonResult.class,new CancelOrderCallback(this, handler, token));
	}

	public void setImg(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v1/user/setImg";
		requestManager.post(re,SetImgResult.class,new SetImgCallback(this, handler, token));
	}

	public void setReport(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v2/community/setReport";
		// Goes through get even though it reports content. setPraise and cancelPraise do the same,
		// so switching one of them to post would leave the trio inconsistent.
		requestManager.get(re,CommonResult.class,new SetReportCallback(this, handler, token));
	}

	public void setPraise(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v2/community/setPraise";
		requestManager.get(re,CommonResult.class,new SetPraiseCallback(this, handler, token));
	}

	public void setCommunity(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v2/community/setCommunity";
		// Unlike the report and praise calls next to it, community posts go through post. Whatever
		// post content the server needs has to be in re already.
		requestManager.post(re,CommonResult.class,new SetCommunityCallback(this, handler, token));
	}

	public void feedback(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v1/main/feedback";
		requestManager.post(re,CommonResult.class,new ThemeScrollListener(this, handler, token));
	}

	public void register(final Handler handler, final int token, RequestParams re)
	{
		// Registration, verification code checks, code requests and password resets each post to
		// their own user path. None of these methods carries state from one call into the next;
		// any required sequence is up to the caller.
		re.requestUrl = "v1/user/register";
		requestManager.post(re,RegistResult.class,new RegisterCallback(this, handler, token));
	}

	public void verifyCode(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v1/user/verifyCode";
		requestManager.post(re,VerifyCodeResult.class,new VerifyCodeCallback(this, handler, token));
	}

	public void resetPassword(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v1/user/resetPWD";
		requestManager.post(re,CommonResult.class,new ResetPasswordCallback(this, handler, token));
	}

	public void getAreaList(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v1/store/getAreaLists";
		requestManager.get(re,AreaListInfo.class,new AreaListCallback(this, handler, token));
	}

	public void updateUser(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v1/user/update";
		// Profile updates post and parse into CommonResult. setImg is a separate post with
		// SetImgResult for the avatar.
		requestManager.post(re,CommonResult.class,new CommonResultSixthCallback(this, handler, token));
	}

	public void getCartList(final Handler handler, final int token)
	{
		// Fresh params: the cart list always loads the whole cart for the session, with no caller
		// filter.
		RequestParams re = new RequestParams();
		re.requestUrl = "v1/cartbuy/cartList";
		requestManager.get(re,CartBuyListInfo.class,new CartBuyListCallback(this, handler, token));
	}

	public void addCartBuy(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v1/cartbuy/addCartBuy";
		requestManager.post(re,CommonResult.class,new CommonResultOtherCallback(this, handler, token));
	}

	public void deleteCartBuy(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v1/cartbuy/delCartBuy";
		// Removal goes through get, while adding and editing cart items go through post. Keep that
		// in mind when tracing cart traffic or changing the helper's get handling.
		requestManager.get(re,CommonResult.class,new CommonResultFourthCallback(this, handler, token));
	}

	public void editCartBuy(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v1/cartbuy/editCartBuy";
		requestManager.post(re,CommonResult.class,new CommonResultThirdCallback(this, handler, token));
	}

	public void getMyCardInfo(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v1/account/myCardInfo";
		requestManager.get(re,MyCardInfo.class,new MyCardInfoCallback(this, handler, token));
	}

	public void getTalentList(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v2/community/getTalent";
		requestManager.get(re,TalentListInfo.class,new TalentListCallback(this, handler, token));
	}

	public void getThemeList(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v2/community/getThemeList";
		requestManager.get(re,ThemeListInfo.class,new ThemeListCallback(this, handler, token));
	}

	public void upImage(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v2/main/upImage";
		// Posts to a v2 path and parses into UpImageResp. The image data must already be attached
		// to re; this method only sets the path.
		requestManager.post(re,UpImageResp.class,new GoodsListAdapter(this, handler, token));
	}

	public void getMyProductList(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v1/account/myProductList";
		requestManager.get(re,MyProductListInfo.class,new MyProductListCallback(this, handler, token));
	}

	public void receiving(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v1/account/receiving";
		// Posts and parses into CommonResult. Nothing here checks that re identifies a product;
		// that is left to the caller and the server.
		requestManager.post(re,CommonResult.class,new CommonResultFifthCallback(this, handler, token));
	}

	public void getMessage(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v2/account/getMeg";
		// A read-style call whose reply is parsed only as CommonResult. Any fields beyond those in
		// CommonResult are not available through this response type.
		requestManager.get(re,CommonResult.class,new CancelClickListener2(this, handler, token));
	}

	public void getMyOrderList(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v1/gorder/myOrder";
		requestManager.get(re,MyOrderListInfo.class,new MyOrderListCallback(this, handler, token));
	}

	public void getMyBeautyLog(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v1/account/myBeautyLog";
		// Parsed as BeautyLogInfo under the account path. The paging or filter fields, if any,
		// come only from re.
		requestManager.get(re,BeautyLogInfo.class,new ThemeAdapter(this, handler, token));
	}

	public void getSuitActivity(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v1/activity/suitActivity";
		requestManager.get(re,SuitActivityInfo.class,new SuitActivityCallback(this, handler, token));
	}

	public void getShopDetail(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v1/main/shareStore";
		requestManager.get(re,ShopDetailInfo.class,new ShopDetailCallback(this, handler, token));
	}

	public void getNoticeUnRead(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v1/notice/getNoticeUnRead";
		// The unread count and the notice list and detail calls later in the class share the
		// v1/notice prefix but use separate response classes.
		requestManager.get(re,ReadMsgInfo.class,new CallClickListener(this, handler, token));
	}

	public void addAddress(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v1/user/addAddress";
		// Adding and updating an address both parse into SetAddressResult but use different
		// callbacks. A shared Handler must tell them apart by token, not by the type of msg.obj.
		requestManager.post(re,SetAddressResult.class,new SetAddressCallback(this, handler, token));
	}

	public void updateAddress(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v1/user/upAddress";
		requestManager.post(re,SetAddressResult.class,new SetAddressRelayCallback(this, handler, token));
	}

	public void deleteAddress(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v1/user/delAddressById";
		// Deletion posts and gets only a CommonResult back, unlike add and update, which return
		// SetAddressResult.
		requestManager.post(re,CommonResult.class,new CommonResultCallback(this, handler, token));
	}

	public void getMyCardSales(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v1/account/myCardSales";
		requestManager.get(re,MycardListInfo.class,new MyCardSalesCallback(this, handler, token));
	}

	public void getCode(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v1/user/getCode";
		// Requests a code with post and parses the reply as CommonResult. verifyCode above is a
		// separate call with VerifyCodeResult.
		requestManager.post(re,CommonResult.class,new ImagePagerAdapter(this, handler, token));
	}

	public void getTag(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v1/main/getTag";
		requestManager.get(re,GetTagInfo.class,new TagCallback(this, handler, token));
	}

	public void getMyTag(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v1/main/getMyTag";
		// getTag reads the available tags and getMyTag reads the user's own; setTag posts the
		// user's choice. The three are independent calls with no ordering enforced here.
		requestManager.get(re,GetMyTagInfo.class,new MyTagCallback(this, handler, token));
	}

	public void setTag(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v1/main/setTag";
		requestManager.post(re,CommonResult.class,new SetTagCallback(this, handler, token));
	}

	public void setTechImpression(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v1/main/setTechImpression";
		requestManager.post(re,CommonResult.class,new SetTechImpressionCallback(this, handler, token));
	}

	public void setEvaluate(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v1/gorder/setEvaluate";
		requestManager.post(re,CommonResult.class,new SetEvaluateCallback(this, handler, token));
	}

	public void setWaterRes(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v1/beauty/setWaterRes";
		requestManager.post(re,CommonResult.class,new SetWaterResCallback(this, handler, token));
	}

	public void getSelByGoodsId(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v1/beauty/getSelByGoodsId";
		requestManager.get(re,GetSelByGoodsInfo.class,new GetSelByGoodsCallback(this, handler, token));
	}

	public void wxLogin(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v1/wx/wxLogin";
		// The WeChat login reply is parsed as WxUserInfoResp, and bindWxUser returns WxBindResp. A
		// Handler driving both steps must switch on token before casting.
		requestManager.post(re,WxUserInfoResp.class, new WxUserInfoCallback(this, handler, token));
	}

	public void bindWxUser(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v1/wx/bindWxUser";
		requestManager.post(re,WxBindResp.class,new WxBindCallback(this, handler, token));
	}

	public void pwdLogin(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v1/guser/login";
		requestManager.post(re,PwdLoginResult.class,new PwdLoginCallback(this, handler, token));
	}

	public void getDiscountInfo(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v1/gorder/getDiscountInfo";
		requestManager.get(re,GetDiscountInfoResp.class,new GetDiscountInfoCallback(this, handler, token));
	}

	public void cancelPraise(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v2/community/cancelPraise";
		// Undoing a praise also uses get, matching setPraise. The reply is only a CommonResult.
		requestManager.get(re,CommonResult.class,new TechClickListener(this, handler, token));
	}

	public void getModelList(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v1/notice/getModelList";
		// The message-center categories come from the notice path and are parsed as
		// MsgCenterListResp.
		requestManager.get(re,MsgCenterListResp.class,new MsgCenterListCallback(this, handler, token));

	}

	public void getTechByStore(final Handler handler, final int token, RequestParams re)
	{
		re.requestUrl = "v1/gbeauty/getTechByStore";
		requestManager.get(re,StoreTechResp.class,new StoreTechCallback(this, handler, token));
	}

	public void getUserInfo(final Handler handler, final int token)
	{
		// Fresh params, so the user-info request carries nothing from the caller and uses the
		// guser prefix rather than user.
		RequestParams re = new RequestParams();
		re.requestUrl = "v1/guser/getInfo";
		requestManager.get(re,UserInfoResult.class,new UserInfoCallback(this, handler, token));
	}

	public void logout(final Handler handler, final int token)
	{
		// Logout posts a fresh RequestParams. Nothing here clears local session state or pending
		// requests; clearRequests is a separate call.
		RequestParams re = new RequestParams();
		re.requestUrl = "v1/user/logout";
		requestManager.post(re,CommonResult.class,new CommonResultRelayCallback(this, handler, token));
	}

	@SuppressLint("ShowToast")
	public void sendResult(final Handler handler, final int token,BaseResponse2 rsp)
	{
		// obtainMessage sets what to token and obj to rsp, and sendMessage queues it for the
		// Handler's thread. handleMessage therefore runs there, not on the thread that delivered
		// the response. A null handler throws here; a null rsp is delivered as a null obj.
		handler.sendMessage(handler.obtainMessage(token, rsp));
	}

	public void clearRequests()
	{
		// Cancels through the current static helper only, so it affects requests from every caller
		// that shares it, not just the screen that calls it.
		requestManager.cancelAll();
	}

	public void getMqFans(final Handler handler, final int token, MqFansRequest re)
	{
		// Community calls build the full URL from ApiConfig.COMMUNITY_HOST plus a fixed path,
		// unlike the bare versioned paths used elsewhere. Changing the host constant moves every
		// Mq endpoint at once.
		re.requestUrl = ApiConfig.COMMUNITY_HOST + "0/user/fans";
		requestManager.get(re,MqFansResponse.class, new MqFansCallback(this, handler, token));
	}

	public void loginWsq(final Handler handler, final int token, MqLoginWsqReqeust re)
	{
		re.requestUrl = ApiConfig.COMMUNITY_HOST + "0/user/login";
		// Posts to the community login path with MqLoginWsqResponse. It is separate from doLogin
		// and pwdLogin, and nothing here makes one depend on the other.
		requestManager.post(re,MqLoginWsqResponse.class,new MqLoginWsqCallback(this, handler, token));
	}

	public void followUser(final Handler handler, final int token, MqFollowUserRequest re)
	{
		re.requestUrl = ApiConfig.COMMUNITY_HOST + "0/user/follow";
		// Follow and unfollow share MqFollowUserRequest and MqFollowUserResponse but use different
		// callbacks. Distinct tokens are what let one Handler tell the replies apart.
		requestManager.post(re,MqFollowUserResponse.class,new MqFollowUserCallback(this, handler, token));
	}

	public void replyComment(final Handler handler, final int token, MqReplyRequest re)
	{
		re.requestUrl = ApiConfig.COMMUNITY_HOST + "0/comment/pub";
		// Publishes a comment with post. The target topic or comment must already be set in re.
		requestManager.post(re,MqReplyResponse.class,new MqReplyCallback(this, handler, token));
	}

	public void getMqTopics(final Handler handler, final int token, MqTopicRequest re)
	{
		re.requestUrl = ApiConfig.COMMUNITY_HOST + "0/topic/category/topics";
		// Uses get and the plural MqTopicsResponse, while focus and unfocus parse the singular
		// MqTopicResponse.
		requestManager.get(re,MqTopicsResponse.class,new MqTopicsCallback(this, handler, token));
	}

	public void getNoticeList(final Handler handler, final int token, NoticeListReq re)
	{
		re.requestUrl = "v1/notice/getNoticeList";
		// Typed notice requests still use a bare versioned path, not the community host.
		requestManager.get(re,NoticeListResp.class,new NoticeListCallback(this, handler, token));
	}

	public void getNoticeDetail(final Handler handler, final int token, NoticeDetailReq re)
	{
		re.requestUrl = "v1/notice/getById";
		requestManager.get(re,NoticeDetailResp.class,new NoticeDetailCallback(this, handler, token));
	}

	public void unfollowUser(final Handler handler, final int token, MqFollowUserRequest re)
	{
		re.requestUrl = ApiConfig.COMMUNITY_HOST + "0/user/unfollow";
		// Reuses the follow request type. Only the path and callback differ from followUser, so
		// the same object can be refilled for either call.
		requestManager.post(re,MqFollowUserResponse.class,new MqFollowUserAltCallback(this, handler, token));
	}

	public void focusTopic(final Handler handler, final int token, MqTopicRequest re)
	{
		re.requestUrl = ApiConfig.COMMUNITY_HOST + "0/topic/focus";
		// Focusing a topic posts, while unfocusTopic below sends a delete to its own path. The two
		// are not symmetric in HTTP method.
		requestManager.post(re,MqTopicResponse.class,new MqTopicCallback(this, handler, token));
	}

	public void unfocusTopic(final Handler handler, final int token, MqTopicRequest re)
	{
		re.requestUrl = ApiConfig.COMMUNITY_HOST + "0/topic/unfocus";
		// The only call in the class routed through requestManager.delete.
		requestManager.delete(re,MqTopicResponse.class,new MqTopicRelayCallback(this, handler, token));
	}

	public void setDefaultAddress(final Handler handler, final int token, UpdateAddressReq re)
	{
		re.requestUrl = "v1/user/setAddrDefault";
		// Takes UpdateAddressReq rather than plain RequestParams but still gets its path written
		// here. It posts and parses only a CommonResult.
		requestManager.post(re,CommonResult.class, new CommonResultAltCallback(this, handler, token));
	}

	public void setLoadingMessage(String message)
	{
		// Acts on the one shared helper, so the text set here is not limited to the caller's own
		// requests.
		requestManager.showLoadingText(message);
	}

	public void setLoadingEnabled(boolean isEnable)
	{
		// Like setLoadingMessage, this changes the shared helper and so reaches every caller using
		// it after init.
		requestManager.setLoadingEnabled(isEnable);
	}

	public void getCityList(final Handler handler, final int token)
	{
		// Fresh params, so the city list request carries no caller filter, unlike getAreaList,
		// which takes re from the caller.
		RequestParams re = new RequestParams();
		re.requestUrl = "v1/store/getCityLists";
		requestManager.get(re,CityListInfo.class,new CityListCallback(this, handler, token));
	}
}
