/*
 * Sends user feedback: the trimmed content, which must not be empty, and the trimmed contact go
 * out with feedback. A successful reply thanks the user and closes the page, while a refused one
 * shows the server's msg.
 */
package com.telsazo.beautifulfan.page.user;

import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.request.user.FeedBackReq;
import com.telsazo.beautifulfan.response.CommonResult;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.shiting.R;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity {
	EditText contentEt, contactEt;
	TextView commitBtn;
	/**
	 * Pairs the feedback request with its branch in handleMessage.
	 */
	private final int requestCode = 1;

	@Override
	public void refresh() {
		setTitleText(getString(R.string.feedback));
		contentEt = (EditText) findViewById(R.id.feedback_content_et);
		contactEt = (EditText) findViewById(R.id.feedback_contact_et);
		commitBtn = (TextView) findViewById(R.id.feedback_commit_btn);
		commitBtn.setOnClickListener(this);
	}

	@Override
	public int getCount() {
		return R.layout.activity_feedback;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.feedback_commit_btn:
			String content = contentEt.getText().toString().trim();
			if (StringUtils.isEmpty(content)) {
				showToast("请输入反馈内容");
				// break leaves the switch early, so empty content sends nothing.
				break;
			}
			FeedBackReq req = new FeedBackReq();
			req.content = content;
			// Contact is not checked, so an empty field is sent as "".
			req.contact = contactEt.getText().toString().trim();
			appConfig.feedback(uiHandler, requestCode, req);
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
			CommonResult result = (CommonResult) msg.obj;
			// isSuccess comes from BaseResponse2 and means code == 0.
			if (result.isSuccess()) {
				showToast("感谢您的反馈");
				finish();
			} else {
				showToast(result.getMsg());
			}
			break;
		default:
			break;
		}
	}
}
