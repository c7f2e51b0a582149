/*
 * Collects the ratings for one order and submits them. initComponents reads the order passed in
 * the intent, copies its goods into goodsList, and starts each goods position at score 0. It also
 * keeps the shop id and the first technician's id. refresh builds one merged list of goods rows, a
 * divider and a bottom view holding the shop and technician rating bars. On commit,
 * validateAndBuildScores checks the scores and builds the text fields of the request. A successful
 * reply (message 1) returns RESULT_OK and closes the screen.
 */
package com.telsazo.beautifulfan.page.meir;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.lorrenia.android.widget.MergeAdapter;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.request.meir.SetEvaluateReq;
import com.telsazo.beautifulfan.response.CommonResult;
import com.telsazo.beautifulfan.response.meir.MyOrderListInfo.MyOrderListItemInfo;
import com.telsazo.beautifulfan.response.meir.MyOrderListInfo.MyOrderListServiceItem;
import com.telsazo.beautifulfan.util.CollectionUtils;
import com.telsazo.shiting.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvaluateActivity extends BaseActivity {
    ListView listView;
    MergeAdapter adapter;
    LayoutInflater inflater;
    RatingBar shopRatingBar;
    RatingBar beauticianRatingBar;
    TextView shopScoreTv;
    TextView beauticianScoreTv;

    TextView commitTv;
    MyOrderListItemInfo orderInfo;
    EvaluateItemAdapter goodsAdapter;
    String orderId;
    /**
     * These strings are outputs of validateAndBuildScores and are rebuilt on each commit attempt.
     */
    String itemScores;
    String shopScoreText;
    String beauticianScoreText;
    String serviceScores;
    int shopScore;
    int beauticianScore;
    /**
     * Both maps are keyed by list position as a string ("0", "1", ...), which is the order the
     * join loops read them back in.
     */
    Map<String, Integer> itemScoreMap;
    Map<String, String> serviceScoreMap;
    String shopId;
    String techId;
    private final int requestCode = 1;

    List<MyOrderListServiceItem> goodsList = new ArrayList<MyOrderListServiceItem>();

    /**
     * Joins the item scores in position order with "_", so scores 3 and 5 become "3_5". The first
     * missing score is reported in a toast. It returns true only when that string has no 0 and
     * both the shop and technician scores are above 0, and only then are the request texts
     * rebuilt.
     */
    private boolean validateAndBuildScores() {

	boolean result = false;

	StringBuffer scoreBuffer = new StringBuffer();
	for (int i = 0; i < itemScoreMap.size(); i++) {
	    if (i < itemScoreMap.size() - 1) {
		scoreBuffer.append(itemScoreMap.get(String.valueOf(i)))
			.append("_");
	    } else {
		scoreBuffer.append(itemScoreMap.get(String.valueOf(i)));
	    }
	}
	itemScores = scoreBuffer.toString();
	// Items start at 0, so any unrated item leaves a 0 in the joined string. With no goods the
	// string is empty and this check passes.
	if (itemScores.contains("0")) {
	    showToast("请添加所有项目评分");
	} else if (shopScore <= 0) {
	    showToast("请添加门店评分");
	} else if (beauticianScore <= 0) {
	    showToast("请添加美容师评分");
	} else {
	    // Shop "7" scored 4 gives "7:4". With no technician, techId stays null and the technician
	    // score is sent empty.
	    shopScoreText = shopId + ":" + shopScore;
	    beauticianScoreText = techId != null ? techId + ":" + beauticianScore : "";
	    StringBuffer buffer = new StringBuffer();
	    // Service scores are joined the same way; serviceScores is what the request carries, and
	    // itemScores is used only for the check above.
	    for (int i = 0; i < serviceScoreMap.size(); i++) {
		if (i < serviceScoreMap.size() - 1) {
		    buffer.append(serviceScoreMap.get(String.valueOf(i)))
			    .append("_");
		} else {
		    buffer.append(serviceScoreMap.get(String.valueOf(i)));
		}
	    }
	    serviceScores = buffer.toString();
	    result = true;
	}
	return result;
    }

    @Override
    public void handleMessage(Message msg) {
	super.handleMessage(msg);
	switch (msg.what) {
	case 1:
	    CommonResult result = (CommonResult) msg.obj;
	    // A failed reply only shows the server message, and the screen stays open so the user can
	    // try again.
	    if (!result.isSuccess()) {
		showToast(result.getMsg());
		return;
	    }
	    showToast("评价成功，感谢您的评价");
	    // The result is set before leaving so that the caller sees RESULT_OK.
	    setResult(RESULT_OK);
	    onBackPressed();
	    break;

	default:
	    break;
	}
    }

    @Override
    public void refresh() {
	setTitleText("评价");
	adapter = new MergeAdapter();
	listView = (ListView) findViewById(R.id.evaluate_listview);
	inflater = LayoutInflater.from(this);
	commitTv = (TextView) findViewById(R.id.evaluate_commit_tv);

	// initComponents calls notifyDataSetChanged on goodsAdapter, so this method has to run before
	// it.
	goodsAdapter = new EvaluateItemAdapter(this);
	adapter.addAdapter(goodsAdapter);

	View onepxLine = inflater.inflate(R.layout.common_line_onepx_lightgray,
		null);
	// The merged list shows the goods rows first, then the one-pixel divider, then the bottom view
	// with both rating bars.
	adapter.addView(onepxLine);
	View bottomView = inflater.inflate(R.layout.evaluate_bottom_view, null);
	adapter.addView(bottomView);

	shopRatingBar = (RatingBar) bottomView
		.findViewById(R.id.evaluate_shop_ratingbar);
	shopScoreTv = (TextView) bottomView
		.findViewById(R.id.evaluate_shop_scoreTv);

	beauticianRatingBar = (RatingBar) bottomView
		.findViewById(R.id.evaluate_beatician_ratingbar);
	beauticianScoreTv = (TextView) bottomView
		.findViewById(R.id.evaluate_beautician_scoreTv);

	commitTv.setOnClickListener(this);

	shopRatingBar.setOnRatingBarChangeListener(new RatingTextListener(this));

	beauticianRatingBar.setOnRatingBarChangeListener(new ScoreRatingListener(this));

	listView.setAdapter(adapter);
    }

    public void initComponents() {

	itemScoreMap = new HashMap<String, Integer>();
	serviceScoreMap = new HashMap<String, String>();

	// The order arrives serialized from the caller under the key "orderInfo".
	orderInfo = (MyOrderListItemInfo) getIntent().getSerializableExtra(
		"orderInfo");
	orderId = orderInfo.id;

	if (orderInfo != null
		&& CollectionUtils.isNotEmpty(orderInfo.goods)) {
	    goodsList.clear();
	    goodsList.addAll(orderInfo.goods);
	    goodsAdapter.notifyDataSetChanged();
	}
	itemScoreMap.clear();
	if (CollectionUtils.isNotEmpty(goodsList)) {
	    // Each goods position gets an explicit 0 so that validation can spot items that were never
	    // rated.
	    for (int i = 0; i < goodsList.size(); i++) {
		itemScoreMap.put(String.valueOf(i), 0);
	    }
	}

	shopId = orderInfo.sid;
	// Only the first listed technician's id is kept.
	if (CollectionUtils.isNotEmpty(orderInfo.tech)) {
	    techId = orderInfo.tech.get(0).tid;
	}

	onDataChanged();
    }

    @Override
    public int getCount() {
	return R.layout.activity_meir_evaluate;
    }

    public void onDataChanged() {

    }

    @Override
    public void onClick(View v) {
	super.onClick(v);
	switch (v.getId()) {
	case R.id.evaluate_commit_tv:
	    // Nothing is sent until validation passes; the server's answer comes back as message 1.
	    if (validateAndBuildScores()) {
		SetEvaluateReq req = new SetEvaluateReq();
		req.order_id = orderId;
		req.service_score = serviceScores;
		req.store_score = shopScoreText;
		req.tech_score = beauticianScoreText;

		appConfig.setEvaluate(uiHandler, 1, req);

	    }

	    break;

	default:
	    break;
	}

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	initComponents();
    }

}
