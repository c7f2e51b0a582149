/*
 * Shows one message passed in the "msg" intent extra. It marks the message read through markAsRead
 * when is_read is "0", then fills the type badge, title, content and time.
 */
package com.telsazo.beautifulfan.page.meir;

import android.os.Bundle;
import android.widget.TextView;

import com.telsazo.beautifulfan.listing.ReadMessageActivity;
import com.telsazo.beautifulfan.response.meir.MsgListInfo;
import com.telsazo.beautifulfan.util.DateUtils;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.shiting.R;

/**
 * 消息详情页面
 */
public class MsgDetailActivity extends ReadMessageActivity {

	public static String TITLE = "消息详情";

	TextView typeText;
	TextView nameText;
	TextView timeText;
	TextView contentText;


	@Override
	public int getCount() {
		return R.layout.activity_msg_detail;
	}

	@Override
	public void refresh() {
		setTitleText(TITLE);
		typeText = (TextView) findViewById(R.id.msg_item_type);
		nameText = (TextView) findViewById(R.id.msg_item_name);
		timeText = (TextView) findViewById(R.id.msg_item_time);
		contentText = (TextView) findViewById(R.id.msg_item_content);
	}

	public void initComponents() {
		// The extra must hold a MsgListItemInfo. A missing extra leaves currentMessage null, and
		// the is_read check then throws.
		currentMessage = (MsgListInfo.MsgListItemInfo) getIntent().
				getSerializableExtra("msg");
		if(currentMessage.is_read.equals("0")){
			markAsRead(currentMessage.id);
		}
		bindData();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initComponents();
	}

	public void bindData() {
		//类型显示
		if (StringUtils.isNotEmpty(currentMessage.type)) {
			// The type is parsed with Integer.parseInt, so a non-numeric value throws
			// NumberFormatException. Numbers outside 0 to 3 leave the badge as the layout defines
			// it.
			switch (Integer.parseInt(currentMessage.type)) {
				case 0:
					typeText.setText("系");
					typeText.setBackgroundResource(R.drawable.oval_gray);
					break;
				case 1:
					typeText.setText("预");
					typeText.setBackgroundResource(R.drawable.oval_msg_blue);
					break;
				case 2:
					typeText.setText("赠");
					typeText.setBackgroundResource(R.drawable.oval_msg_red);
					break;
				case 3:
					typeText.setText("期");
					typeText.setBackgroundResource(R.drawable.oval_msg_yellow);
					break;
			}
		} else {
			// An empty type is shown the same way as type 0.
			typeText.setText("系");
			typeText.setBackgroundResource(R.drawable.oval_gray);
		}
		nameText.setText(currentMessage.title);
		contentText.setText(currentMessage.content);
		timeText.setText(DateUtils.formatDotDateMinute(currentMessage.created));
	}
}
