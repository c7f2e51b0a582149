/*
 * Sends one review of a beautician. A star score and a trimmed text go out with evaluateTech, and
 * the reply comes back in handleMessage under evaluateMsg. The 印象 row passes the same id and
 * orderid to AddTagActivity, so the tags land on the same beautician and order.
 */
package com.telsazo.beautifulfan.page.meir;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.request.meir.AddTeacherEvaluationReq;
import com.telsazo.beautifulfan.response.CommonResult;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.shiting.R;

/**
 * 点评美容师: 5/3/1 stars and a text, sent with evaluateTech. "id" is the beautician, "orderid"
 * the order the review belongs to, if any.
 */
public class AddEvaluationActivity extends BaseActivity {

	/**
	 * Pairs the evaluateTech request with its branch in handleMessage, so it must differ from any
	 * other what this page handles.
	 */
	private final int evaluateMsg = 1;

	String techId;
	String orderId;
	/**
	 * Sent as req.star. 5 is the top of the 5/3/1 scale, and a change listener only fires when a
	 * button changes, so an untouched star group submits five stars.
	 */
	int starScore = 5;
	EditText contentEdit;

	@Override
	public int getCount() {
		return R.layout.activity_add_evaluation;
	}

	@Override
	public void refresh() {
		setTitleText("我要评价");
		setRightText("提交");
		RadioGroup starGroup = (RadioGroup) findViewById(R.id.pjstar_radiogroup);
		starGroup.setOnCheckedChangeListener(new StarRatingListener(this));
		contentEdit = (EditText) findViewById(R.id.add_evaluation_et);
		TextView tagView = (TextView) findViewById(R.id.add_evaluation_tag_tv);
		tagView.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		techId = getIntent().getStringExtra("id");
		// getStringExtra gives null when the extra is missing, so a review made outside an order
		// goes out with orderid null.
		orderId = getIntent().getStringExtra("orderid");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.add_evaluation_tag_tv) {
			// 添加印象
			Intent intent = new Intent(this, AddTagActivity.class);
			intent.putExtra("id", techId);
			intent.putExtra("orderid", orderId);
			startActivity(intent);
		}
	}

	@Override
	public void onRightDone(View view) {
		String content = contentEdit.getText().toString().trim();
		// The text is trimmed first, so input made only of spaces counts as empty and nothing is
		// sent.
		if (StringUtils.isEmpty(content)) {
			showToast("请输入评价内容");
			return;
		}
		AddTeacherEvaluationReq req = new AddTeacherEvaluationReq();
		req.tid = techId;
		req.orderid = orderId;
		req.star = starScore;
		req.content = content;
		appConfig.evaluateTech(uiHandler, evaluateMsg, req);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case evaluateMsg:
			CommonResult res = (CommonResult) msg.obj;
			if (res.isSuccess()) {
				showToast("评价成功");
				// AllEvaluationActivity reloads on resume
				finish();
			} else {
				showToast(res.getMsg());
			}
			break;
		}
	}
}
