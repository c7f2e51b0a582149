/*
 * Loads the tags offered for a beautician and the user's own tags, then shows the offered ones as
 * a row of views. An impression is recorded by tapping a tag (selectTag, setTechImpression) or by
 * typing one (setTag). Each request passes its own message code, which picks its branch in
 * handleMessage. After either write succeeds, the user's tags are fetched again so the 我的印象 line
 * shows the new entry. selectedKeyword carries the tag's text from the click to the reply's toast.
 */
package com.telsazo.beautifulfan.page.meir;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.request.meir.GetMyTagReq;
import com.telsazo.beautifulfan.request.meir.GetTagReq;
import com.telsazo.beautifulfan.request.meir.SetTagReq;
import com.telsazo.beautifulfan.request.meir.SetTechImpressionReq;
import com.telsazo.beautifulfan.response.CommonResult;
import com.telsazo.beautifulfan.response.meir.GetMyTagInfo;
import com.telsazo.beautifulfan.response.meir.GetTagInfo;
import com.telsazo.beautifulfan.util.CollectionUtils;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.shiting.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 美容师印象: pick one of the offered tags (setTechImpression) or write one (setTag). "id" is the
 * beautician, "orderid" the order, if any.
 */
public class AddTagActivity extends BaseActivity {

	/**
	 * impressionMsg and setTagMsg share one reply branch and are told apart by msg.what, so all
	 * four codes must stay distinct.
	 */
	private final int tagMsg = 1;
	private final int myTagMsg = 2;
	private final int impressionMsg = 3;
	private final int setTagMsg = 4;

	String techId;
	String orderId;
	/**
	 * Index into tagViews of the tapped tag, or -1 while none is tapped.
	 */
	int selectedPosition = -1;
	String selectedKeyword;

	/**
	 * tags and tagViews stay index-aligned because showTags rebuilds both together, so view i
	 * always shows tag i.
	 */
	List<GetTagInfo.TagItemInfo> tags = new ArrayList<GetTagInfo.TagItemInfo>();
	List<TextView> tagViews = new ArrayList<TextView>();
	LinearLayout tagBox;
	TextView myTagText;
	EditText tagEdit;

	@Override
	public int getCount() {
		return R.layout.activity_add_tag;
	}

	@Override
	public void refresh() {
		setTitleText("美容师印象");
		tagBox = (LinearLayout) findViewById(R.id.add_tag_box);
		myTagText = (TextView) findViewById(R.id.add_tag_my_tv);
		tagEdit = (EditText) findViewById(R.id.add_tag_et);
		findViewById(R.id.add_tag_commit_tv).setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		techId = getIntent().getStringExtra("id");
		orderId = getIntent().getStringExtra("orderid");
		GetTagReq req = new GetTagReq();
		req.tid = techId;
		appConfig.getTag(uiHandler, tagMsg, req);
		loadMyTags();
	}

	private void loadMyTags() {
		GetMyTagReq req = new GetMyTagReq();
		req.tid = techId;
		appConfig.getMyTag(uiHandler, myTagMsg, req);
	}

	/**
	 * Called by AddTagClickListener after it stored the row's position and keyword.
	 */
	void selectTag(String tagId) {
		// Every view's state is set, which also clears the mark on the tag picked before; with
		// selectedPosition at -1, no view is marked.
		for (int i = 0; i < tagViews.size(); i++) {
			tagViews.get(i).setSelected(i == selectedPosition);
		}
		SetTechImpressionReq req = new SetTechImpressionReq();
		req.tid = techId;
		req.tag_id = tagId;
		req.orderid = orderId;
		appConfig.setTechImpression(uiHandler, impressionMsg, req);
	}

	private void showTags() {
		// Clearing both lists first keeps a second tag reply from doubling the row.
		tagBox.removeAllViews();
		tagViews.clear();
		for (int i = 0; i < tags.size(); i++) {
			GetTagInfo.TagItemInfo info = tags.get(i);
			TextView tagView = (TextView) inflateView(R.layout.add_tag_item_view);
			tagView.setText(info.keyword);
			tagView.setOnClickListener(new AddTagClickListener(this, i, info));
			tagViews.add(tagView);
			tagBox.addView(tagView);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.add_tag_commit_tv) {
			String keyword = tagEdit.getText().toString().trim();
			if (StringUtils.isEmpty(keyword)) {
				showToast("请输入印象");
				return;
			}
			// Stored before the request so the shared success branch can name the typed tag in its
			// toast.
			selectedKeyword = keyword;
			SetTagReq req = new SetTagReq();
			req.tid = techId;
			req.orderid = orderId;
			req.keyword = keyword;
			appConfig.setTag(uiHandler, setTagMsg, req);
		}
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case tagMsg:
			GetTagInfo tagInfo = (GetTagInfo) msg.obj;
			if (tagInfo.isSuccess()) {
				tags.clear();
				// A successful reply with no data leaves the row empty, because tags was cleared
				// above.
				if (CollectionUtils.isNotEmpty(tagInfo.data)) {
					tags.addAll(tagInfo.data);
				}
				showTags();
			} else {
				showToast(tagInfo.getMsg());
			}
			break;
		case myTagMsg:
			GetMyTagInfo myTagInfo = (GetMyTagInfo) msg.obj;
			if (myTagInfo.isSuccess() && CollectionUtils.isNotEmpty(myTagInfo.data)) {
				StringBuilder sb = new StringBuilder("我的印象：");
				for (int i = 0; i < myTagInfo.data.size(); i++) {
					// The separator goes before every keyword except the first, so keywords A and
					// B give "我的印象：A、B". A failed or empty reply leaves the earlier text
					// unchanged.
					sb.append(i == 0 ? "" : "、").append(myTagInfo.data.get(i).keyword);
				}
				myTagText.setText(sb.toString());
			}
			break;
		case impressionMsg:
		case setTagMsg:
			CommonResult res = (CommonResult) msg.obj;
			if (res.isSuccess()) {
				showToast("已添加印象：" + selectedKeyword);
				// Only the typed path clears the input field; tapping a tag leaves the field as it
				// is.
				if (msg.what == setTagMsg) {
					tagEdit.setText("");
				}
				loadMyTags();
			} else {
				showToast(res.getMsg());
			}
			break;
		}
	}
}
