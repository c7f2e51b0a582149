/*
 * Handles a tap on a row's cart area. A sold-out item only gets a toast. Otherwise, at most one
 * tap per 600 ms starts an image flying from the tapped view toward the page's floating button and
 * asks the page to add the item to the cart. All shared state lives on the page reached through
 * the adapter.
 */
package com.telsazo.beautifulfan.api;

import android.os.SystemClock;
import android.view.View;

import com.telsazo.beautifulfan.response.meir.GoodsListInfo.GoodsListItemInfo;
import com.telsazo.beautifulfan.util.DisplayUtils;

class AddCartClickListener implements View.OnClickListener{
	final ProjListAdapter adapter;
	final GoodsListItemInfo item;
	final String imageUrl;
	AddCartClickListener(ProjListAdapter adapter, GoodsListItemInfo item, String imgName){
		this.adapter = adapter;
		this.item = item;
		this.imageUrl = imgName;
	}
	@Override
	public void onClick(View v) {
		// A sold_out value of 1 stops the tap here, and lastClickTime is left unchanged.
		if (item.sold_out == 1) {
			adapter.page.toaster.showToast("该产品已抢光");
			return;
		}
		// Uses monotonic elapsed time as a debounce. For example, a tap 400 ms after the last
		// accepted one is ignored silently, while one at 700 ms passes.
		if (SystemClock.elapsedRealtime() - adapter.page.lastClickTime > 600) {
			// The same 15 dp, converted to pixels, goes to both getCenterLocation and flyToTarget.
			int pixels = DisplayUtils.dp2px(15, adapter.context);
			adapter.page.flyImage = adapter.page.flyAnimator.createImageView(imageUrl, adapter.page.imageLoader);
			int[] startLocation = adapter.page.flyAnimator.getCenterLocation(v, pixels);
			adapter.page.flyAnimator.flyToTarget(adapter.page.flyImage, startLocation, adapter.page.floatButton, pixels);
			// Only accepted taps update the timestamp, so the 600 ms window counts from the last
			// accepted tap.
			adapter.page.lastClickTime = SystemClock.elapsedRealtime();
			adapter.page.addToCart(item.id);
		}
	}
}
