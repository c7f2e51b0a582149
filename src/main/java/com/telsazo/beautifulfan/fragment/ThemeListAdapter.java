/*
 * Binds each theme row in getView. Recycled rows reuse the Holder in their tag, every field and
 * listener is set again on each bind, and the listeners capture that bind's theme and position.
 * Requests go through host.apiClient with host.messageHandler, so their results come back to the
 * fragment under codes 5 and 6. Pictures go to the nested ImageAdapter, which fills the row's grid
 * and opens the full list in the picture pager.
 */
package com.telsazo.beautifulfan.fragment;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsazo.beautifulfan.page.meir.PictrueViewpagerActivity;
import com.telsazo.beautifulfan.request.meir.CancelPraiseReq;
import com.telsazo.beautifulfan.request.meir.SetPraiseReq;
import com.telsazo.beautifulfan.response.meir.ThemeListInfo.ThemeInfo;
import com.telsazo.beautifulfan.util.CollectionUtils;
import com.telsazo.beautifulfan.util.DateUtils;
import com.telsazo.beautifulfan.util.DisplayUtils;
import com.telsazo.beautifulfan.util.ImageUtil;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.beautifulfan.widget.NoScrollGridView;
import com.telsazo.shiting.R;

import java.io.Serializable;
import java.util.List;

/**
 * Rows of the circle's theme list over host.themes. The praise area sends praise (5) or cancel
 * (6) for its row after storing the row in host.selectedPosition; the report area stores the
 * theme in host.themeId and opens the report menu.
 */
class ThemeListAdapter extends BaseAdapter {

	final CircleFragment host;

	ThemeListAdapter(CircleFragment fragment) {
		host = fragment;
	}

	@Override
	public int getCount() {
		return host.themes.size();
	}

	@Override
	public Object getItem(int position) {
		return host.themes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class Holder {
		ImageView avatarView;
		TextView nameText;
		TextView timeText;
		TextView contentText;
		ImageView praiseImage;
		TextView praiseText;
		View praiseLayout;
		NoScrollGridView imageGrid;
		View reportLayout;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = host.inflater.inflate(R.layout.circle_hot_item_layout, null);
			holder = new Holder();
			holder.avatarView = (ImageView) convertView.findViewById(R.id.circle_hot_item_headIv);
			holder.nameText = (TextView) convertView.findViewById(R.id.circle_hot_item_name);
			holder.timeText = (TextView) convertView.findViewById(R.id.circle_hot_item_time);
			holder.contentText = (TextView) convertView.findViewById(R.id.circle_hot_item_content);
			holder.praiseImage = (ImageView) convertView.findViewById(R.id.circle_hot_item_zan_img);
			holder.praiseText = (TextView) convertView.findViewById(R.id.circle_hot_item_zan_num);
			holder.praiseLayout = convertView.findViewById(R.id.circle_hot_item_zan_layout);
			holder.imageGrid = (NoScrollGridView) convertView.findViewById(R.id.circle_hot_item_gridview);
			holder.reportLayout = convertView.findViewById(R.id.circle_hot_item_reportLayout);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		final ThemeInfo theme = (ThemeInfo) getItem(position);
		final ImageView avatar = holder.avatarView;
		ImageUtil.displayImage(avatar, theme.user_image, R.drawable.userpic, "150x150x85");
		holder.nameText.setText(theme.username);
		holder.timeText.setText(DateUtils.formatDate(theme.updated));
		holder.contentText.setText(theme.content);
		holder.praiseText.setText(theme.praise);
		// Only is_praise "0" counts as not praised. Any other value, null included, shows the
		// liked icon, and a tap then sends a cancel.
		holder.praiseImage.setImageResource("0".equals(theme.is_praise) ? R.drawable.ic_circle_unlike : R.drawable.ic_circle_like);
		// Visibility is set in both branches because a recycled row may still show the previous
		// theme's grid.
		if (CollectionUtils.isNotEmpty(theme.imgurl)) {
			holder.imageGrid.setVisibility(View.VISIBLE);
			holder.imageGrid.setAdapter(new ImageAdapter(theme.imgurl));
		} else {
			holder.imageGrid.setVisibility(View.GONE);
		}
		// Listeners are replaced on every bind so that a recycled row acts on its new theme and
		// position.
		avatar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ImageUtil.openImageViewer(host.activity, theme.user_image, avatar);
			}
		});
		holder.praiseLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without login, the tap only opens the login screen and sends no request.
				if (!host.app.isLoggedIn()) {
					host.openLogin();
					return;
				}
				// The request code follows the current state: 5 to praise an unpraised theme, 6 to
				// cancel a praise.
				host.selectedPosition = position;
				if ("0".equals(theme.is_praise)) {
					SetPraiseReq req = new SetPraiseReq();
					req.id = theme.id;
					host.apiClient.setPraise(host.messageHandler, 5, req);
				} else {
					CancelPraiseReq req = new CancelPraiseReq();
					req.id = theme.id;
					host.apiClient.cancelPraise(host.messageHandler, 6, req);
				}
			}
		});
		holder.reportLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position and id are stored before the popup opens, because the popup itself
				// is given neither.
				host.selectedPosition = position;
				host.themeId = theme.id;
				host.showShadow();
				host.popupWindow.showAtLocation(host.rootView, Gravity.BOTTOM, 0, 0);
			}
		});
		return convertView;
	}

	/** Up to three pictures of a theme; a tap opens them all in the picture pager. */
	class ImageAdapter extends BaseAdapter {
		final List<String> urls;

		ImageAdapter(List<String> urls) {
			this.urls = urls;
		}

		@Override
		public int getCount() {
			// At most three cells: five urls give three, two give two, and none gives zero.
			return urls.size() <= 3 ? urls.size() : 3;
		}

		@Override
		public Object getItem(int position) {
			return urls.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = host.inflater.inflate(R.layout.circle_hot_item_img_layout, null);
			}
			ImageView imageView = (ImageView) convertView.findViewById(R.id.circle_hot_item_img);
			// Cells fill the row's width and are one third of (screen width minus 60 dp) tall. If
			// 60 dp is 180 px on a 1080 px screen, each cell is 300 px high.
			int width = DisplayUtils.getScreenWidth(host.activity) - DisplayUtils.dp2px(60, host.activity);
			imageView.setLayoutParams(new LinearLayout.LayoutParams(-1, width / 3));
			String url = urls.get(position);
			// An empty url skips loading; other urls are requested through
			// ImageUtil.appendToFileName with 300x300x95.
			if (StringUtils.isNotEmpty(url)) {
				host.imageLoader.displayImage(ImageUtil.appendToFileName(url, "300x300x95"), imageView);
			}
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(host.activity, PictrueViewpagerActivity.class);
					intent.putExtra("position", position);
					// The whole list is passed, not just the three cells shown, along with the
					// tapped index, so the pager can reach every picture. The list must be
					// Serializable at runtime for this cast.
					intent.putExtra("imgs", (Serializable) urls);
					host.startActivity(intent);
				}
			});
			return convertView;
		}
	}
}
