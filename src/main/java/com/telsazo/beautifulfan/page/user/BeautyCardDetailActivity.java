/*
 * Shows one beauty card's details and its list of use records. setupViews builds a MergeAdapter
 * with an inflated header view followed by a CardRecordAdapter. initComponents, called from
 * onCreate, requests the card for the "id" intent extra. The reply, tagged loadCode, is rendered
 * by refreshCardView into the header and the record list.
 */
package com.telsazo.beautifulfan.page.user;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.lorrenia.android.widget.MergeAdapter;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.request.meir.GetMyCardInfoReq;
import com.telsazo.beautifulfan.response.meir.MyCardInfo;
import com.telsazo.beautifulfan.util.CollectionUtils;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.shiting.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 美容卡详情界面
 */
public class BeautyCardDetailActivity extends BaseActivity {

	private MergeAdapter listAdapter;
	private ListView cardListView;
	private CardRecordAdapter useAdapter;

	private ImageView cardImage;
	private TextView cardName;
	private TextView cardStateText;
	private TextView cardPriceText;
	private TextView cardSurplusText;
	private TextView cardTotalText;
	private TextView cardShopText;

	private TextView cardNumText;

	List<MyCardInfo.CardDetailUse> useRecords = new ArrayList<MyCardInfo.CardDetailUse>();

	/**
	 * Tag that links the getMyCardInfo request to its case in handleMessage.
	 */
	private final int loadCode = 1;
	private String cardId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initComponents();
	}

	@Override
	public void setupViews() {
		setTitleText(getStringById(R.string.my_beauty_card));
		listAdapter = new MergeAdapter();
		cardListView = (ListView) findViewById(R.id.card_detail_listview);
		View topView = inflateView(R.layout.beauty_card_detail_toplayout);
		cardImage = (ImageView) topView.findViewById(R.id.card_item_img);
		cardName = (TextView) topView.findViewById(R.id.card_item_name);
		cardStateText = (TextView) topView
				.findViewById(R.id.card_item_stateTv);
		cardPriceText = (TextView) topView.findViewById(R.id.card_item_price);
		cardSurplusText = (TextView) topView
				.findViewById(R.id.card_item_surplusnum);
		cardTotalText = (TextView) topView
				.findViewById(R.id.card_item_totalnum_tv);
		cardShopText = (TextView) topView
				.findViewById(R.id.card_item_servshop_tv);
		// The state, remaining and total views in the header are hidden here; the used/total count
		// is shown in cardNumText instead.
		cardStateText.setVisibility(View.GONE);
		cardSurplusText.setVisibility(View.GONE);
		cardTotalText.setVisibility(View.GONE);
		cardNumText = (TextView) topView.findViewById(R.id.card_detail_num_tv);
		// The header goes in first, so it scrolls as the list's top row, above the records.
		listAdapter.addView(topView);
		useAdapter = new CardRecordAdapter(this);
		listAdapter.addAdapter(useAdapter);
		cardListView.setAdapter(listAdapter);

	}

	public void initComponents() {
		// getStringExtra returns null when the extra is absent, and that null is what goes into
		// req.id.
		cardId = getIntent().getStringExtra("id");
		GetMyCardInfoReq req = new GetMyCardInfoReq();
		req.id = cardId;
		appConfig.getMyCardInfo(uiHandler, loadCode, req);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_beauty_card_detail;
	}

	private MyCardInfo.CardDetailInfo cardInfo;

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case loadCode:
				MyCardInfo info = (MyCardInfo) msg.obj;
				if (info.isSuccess()) {
					// Kept in a field because refreshCardView reads everything from cardInfo.
					cardInfo = info.data;
					refreshCardView();
				} else {
					showToast(info.getMsg());
				}
				break;

			default:
				break;
		}
	}

	private int usedTimes;

	public void refreshCardView() {
		cardName.setText(cardInfo.goods_title);
		cardPriceText.setText(StringUtils.formatPrice(cardInfo.price));
		cardShopText.setText(StringUtils
				.getFormatString(R.string.servershop_colon_info, cardInfo.store_title,
						context));

		// 使用记录
		if (CollectionUtils.isNotEmpty(cardInfo.use)) {
			// With records present, useRecords now refers to the response's list. With none, the
			// current list is cleared rather than replaced.
			useRecords = cardInfo.use;
		} else {
			useRecords.clear();
		}

		// 图片
		if (StringUtils.isNotEmpty(cardInfo.image)) {
			// An empty image field skips loading, so the view keeps whatever it showed before.
			imageLoader.displayImage(cardInfo.image, cardImage);
		}
		// usedTimes is the number of use records. For example, 3 records with times_service 10
		// display as "3/10次".
		usedTimes = CollectionUtils.isEmpty(useRecords) ? 0 : useRecords.size();
		cardNumText.setText(usedTimes + "/" + cardInfo.times_service + "次");
		useAdapter.notifyDataSetChanged();
	}
}
