/*
 * Lets the user write a post, attach up to three pictures and publish it, with an option to also
 * share it to WeChat. Each picked picture goes into three parallel stores: the encoded image
 * string list, the bitmap list and a preview view in picLayout. Pressing the right-hand button
 * checks the text and uploads each stored image. handleUploadResult collects the returned URLs
 * and, once every image has one, sends the post with the URLs joined by commas. The publish
 * response flags the circle list for refresh, shares if the switch was on, and closes the screen.
 */
package com.telsazo.beautifulfan.page.meir;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.request.meir.AddThemeReq;
import com.telsazo.beautifulfan.request.meir.CommonUpImageReq;
import com.telsazo.beautifulfan.response.CommonResult;
import com.telsazo.beautifulfan.response.meir.UpImageResp;
import com.telsazo.beautifulfan.util.AvatarPicker;
import com.telsazo.beautifulfan.util.CollectionUtils;
import com.telsazo.beautifulfan.util.DisplayUtils;
import com.telsazo.beautifulfan.util.ImageUtil;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.beautifulfan.util.WeChatShare;
import com.telsazo.beautifulfan.widget.SwitchItemView;
import com.telsazo.shiting.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class AddThemeActivity extends BaseActivity{
	
	AvatarPicker imagePicker;
	/**
	 * Despite the name, each entry is the encoded image string from the picker, sent as the img
	 * field of an upload request; it stays index-aligned with bitmaps.
	 */
	List<String> localImagePaths;
	/**
	 * Filled by successful upload responses and compared against localImagePaths to decide when to
	 * publish; cleared on each press of the right-hand button.
	 */
	List<String> uploadedUrls;
	EditText contentEdit;
	ImageView addPicView;
	LinearLayout picLayout;
	Context context2;
	SwitchItemView syncSwitch;
	LinearLayout switchLayout;
	/**
	 * The switch state is captured when publishing starts, so toggling the switch during the
	 * uploads does not change whether the result is shared.
	 */
	boolean shareToMoments;
	WeChatShare resultSender;
	List<Bitmap> bitmaps;

	String content;
	/**
	 * Message codes routed by handleMessage: publishMsg for the post response, uploadMsg for each
	 * image upload response.
	 */
	private final int publishMsg = 1;
	private final int uploadMsg = 2;
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case publishMsg:
			CommonResult publishResult = (CommonResult) msg.obj;
			if(publishResult.isSuccess()){
				showToast("发布成功");
				app.setCircleRefresh(true);
				// With pictures, all bitmaps are merged into one image and compressed before
				// sharing; with none, the trimmed post text is shared instead.
				if(shareToMoments){
					if(CollectionUtils.isNotEmpty(bitmaps)){
						resultSender.shareImage(1, 
								ImageUtil.compressToLimit(ImageUtil.mergeBitmaps(bitmaps)));
					}else{
						resultSender.shareText(1, content);
					}
				}
				finish();
			}else{
				showToast(publishResult.getMsg());
			}
			break;
		case uploadMsg:
			UpImageResp uploadResp = (UpImageResp) msg.obj;
			handleUploadResult(uploadResp);
			break;
		}
	}
	
	/**
	 * Publishing starts only when the URL count equals the number of images. Example: with two
	 * images, the first success makes the count 1 of 2 and nothing happens; the second makes it 2
	 * of 2 and publishTheme runs. A failed or empty response shows a toast, and the count cannot
	 * reach the total until the button is pressed again, which clears the URLs and uploads every
	 * image anew.
	 */
	private void handleUploadResult(UpImageResp resp){
		if(resp.isSuccess()){
			if(resp.data == null){
				showToast(this, "上传图片失败");
			}else{
				uploadedUrls.add(resp.data);
				if(uploadedUrls.size() == localImagePaths.size()){
					publishTheme();
				}
				
			}
		}else{
			showToast(this, resp.getMsg());
		}
	}
	
	
	/**
	 * The three stores are appended together, so index i in localImagePaths, bitmaps and the
	 * preview row refers to the same picture.
	 */
	private void addPicture(String newPath,Bitmap newPic){		
		View item = createPicItemView(newPath,newPic);
		localImagePaths.add(newPath);
		bitmaps.add(newPic);
		picLayout.addView(item);
		updateAddButton();	
	}
	
	
	private void initComponents(){
		// One upload request is issued per image, all at once; with no images the post is
		// published straight away.
		if(localImagePaths.size() > 0){
			for(int i=0;i<localImagePaths.size();i++){
				CommonUpImageReq imageRequest = new CommonUpImageReq();
				imageRequest.img = localImagePaths.get(i);
				appConfig.upImage(uiHandler, uploadMsg, imageRequest);
			}
		}else{
			publishTheme();
		}
	}
	
	private void publishTheme(){
		AddThemeReq request = new AddThemeReq();
		request.content = content;
		// Joins the URLs with commas and no trailing comma, so "u1", "u2", "u3" gives "u1,u2,u3";
		// with no uploads, images is left unset.
		if(uploadedUrls.size() > 0){
			StringBuffer tempBuffer = new StringBuffer();
			for(int i=0;i<uploadedUrls.size();i++){
				tempBuffer.append(uploadedUrls.get(i));
				if(i != uploadedUrls.size() - 1){
					tempBuffer.append(",");
				}
			}
			request.images = tempBuffer.toString();
		}
		appConfig.setCommunity(uiHandler, publishMsg, request);	}
	
	final void updateAddButton(){
		// Three previews hide the add button; any fewer show it.
		if(picLayout.getChildCount() >= 3){
			addPicView.setVisibility(View.GONE);
		}else{
			addPicView.setVisibility(View.VISIBLE);
		}
	}
	

	View createPicItemView(String path,Bitmap bitmap){
		View view = LayoutInflater.from(this).inflate(R.layout.add_theme_pic_item_img, null);
		ImageView picIv = (ImageView) view.findViewById(R.id.add_pic_item_iv);
		ImageView removeIv = (ImageView) view.findViewById(R.id.add_pic_item_remove_iv);
		// Each preview is fixed at a 94dp square, converted to pixels for the current screen.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DisplayUtils.
				dp2px(94, this), DisplayUtils.dp2px(94, this));
		view.setLayoutParams(layoutParams);
		picIv.setImageBitmap(bitmap);
		removeIv.setOnClickListener(new RemoveThemeListener(this, view, path, bitmap));
		picIv.setOnClickListener(new SaveImageListener(this, bitmap, picIv));
		return view;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is forwarded to the picker, but a picture is added only when the picker
		// yields a non-empty encoded image.
		imagePicker.onActivityResult(requestCode, resultCode, data);
		final String encodedImage = imagePicker.takeEncodedImage();
		final Bitmap bitmap = imagePicker.getBitmap();
		if(!TextUtils.isEmpty(encodedImage)){
			addPicture(encodedImage, bitmap);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imagePicker = new AvatarPicker();
		localImagePaths = new ArrayList<String>();
		uploadedUrls = new ArrayList<String>();
		bitmaps = new ArrayList<Bitmap>();
		registerWeChat();
		resultSender = new WeChatShare(this, wxApi);
	}
	
	@Override
	protected void onDestroy() {
		// Recycles the picker's bitmaps and the held bitmaps before super.onDestroy; none of them
		// can be drawn after this.
		imagePicker.recycle();
		if(CollectionUtils.isNotEmpty(bitmaps)){
			for(int i=0;i<bitmaps.size();i++){
				bitmaps.get(i).recycle();
			}
			bitmaps.clear();
		}
		super.onDestroy();
	}

	@Override
	public int getCount() {
		// Supplies the layout resource for this screen through the base class hook.
		return R.layout.activity_add_theme;
	}

	@Override
	public void refresh() {
		context2 = this;
		setTitleText("发布内容");
		setRightText(getString(R.string.complete));
		setRightTextColor(R.color.redtop);
		addPicView = (ImageView) findViewById(R.id.add_pic_iv);
		picLayout = (LinearLayout) findViewById(R.id.add_pic_layout);
		contentEdit = (EditText) findViewById(R.id.add_theme_et);
		
		//switch
		switchLayout = (LinearLayout) findViewById(R.id.add_theme_switchlayout);
		syncSwitch = new SwitchItemView(this);
		switchLayout.addView(syncSwitch);
		syncSwitch.setOnCheckedChangeListener(new AddThemeCallback(this));
	}

	@Override
	public void onRightDone(View v) {
		super.onRightDone(v);
		// Cleared so that URLs from an earlier, incomplete attempt are not counted towards this
		// one.
		uploadedUrls.clear();
		content = contentEdit.getText().toString().trim();
		if(StringUtils.isEmpty(content)){
			showToast("请输入内容");
		}else{
			shareToMoments = syncSwitch.isChecked();
			initComponents();
		}
	}
	
	
	@Override
	public void addPic(View v) {
		// The same three-picture limit as updateAddButton, checked again before the picker opens.
		if(picLayout.getChildCount() >= 3){
			showToast(this, "最多上传三张图片");
			return;
		}
		imagePicker.setPickMode(2);
		imagePicker.show2(this, "添加图片");
	}
	
}
