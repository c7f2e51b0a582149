/*
 * Compose screen for replying to a feed. The user enters text, optionally picks up to three images
 * and can toggle sharing to WeChat. On the done button, the text is checked, the share switch is
 * captured and each picked image is uploaded as a separate request. Once the upload replies equal
 * the number of picked images, the reply is sent with the image URLs joined by semicolons. A
 * successful reply shows a toast, optionally shares and finishes. imagePaths, bitmaps and the
 * children of picLayout grow together, one entry per picked image.
 */
package com.telsazo.beautifulfan.page.mq;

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

import com.app.user.Session;
import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.request.meir.CommonUpImageReq;
import com.telsazo.beautifulfan.request.mq.MqReplyRequest;
import com.telsazo.beautifulfan.response.CommonResult;
import com.telsazo.beautifulfan.response.meir.UpImageResp;
import com.telsazo.beautifulfan.response.mq.MqReplyResponse;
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

public class ReplyActivity extends BaseActivity {

    LinearLayout switchLayout;
    SwitchItemView switchItem;
    EditText contentEdit;
    /**
     * Encoded images from the picker, in pick order; each index matches the same index in bitmaps.
     */
    List<String> imagePaths;

    /**
     * Upload result URLs in the order the replies arrive. The list is cleared on each submit, and
     * its size is compared with imagePaths to detect that every upload has finished.
     */
    List<String> uploadedUrls;
    List<Bitmap> bitmaps;

    private String feedId;
    String content;
    LinearLayout picLayout;
    ImageView addPicView;
    AvatarPicker avatarPicker;

    /**
     * Switch state captured when done is pressed, so later toggles do not change whether this
     * reply is shared.
     */
    boolean shareChecked;

    WeChatShare wechatShare;

    /**
     * Message codes for upload and post replies; the reply request itself uses 160.
     */
    private final int postWhat = 1;
    private final int uploadWhat = 2;

    Context activityContext;

    @Override
    public void addPic(View view) {
        // The three-image limit counts picLayout's children, and each picked image adds exactly
        // one child.
        if (picLayout.getChildCount() >= 3) {
            this.showToast(this, "最多上传三张图片");
        } else {

            avatarPicker.setPickMode(2);
            avatarPicker.show2(this, "添加图片");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result must reach the picker before the encoded image and bitmap are read from it.
        avatarPicker.onActivityResult(requestCode, resultCode, data);
        String serialNum = avatarPicker.takeEncodedImage();
        Bitmap b = avatarPicker.getBitmap();
        // An empty result means nothing was picked, so nothing is added.
        if (!TextUtils.isEmpty(serialNum)) {
            addImage(serialNum, b);
        }
    }

    /**
     * Adds the thumbnail view and appends to both lists in the same step, so they stay aligned. It
     * then hides the add button once three images are present.
     */
    private void addImage(String serialNum, Bitmap b) {
        View picItemView = createPicView(serialNum, b);
        imagePaths.add(serialNum);
        bitmaps.add(b);
        picLayout.addView(picItemView);
        updateAddButton();
    }

    @Override
    public void initViews() {
        activityContext = this;
        setTitleText("发布内容");
        setRightText(this.getString(R.string.complete));
        setRightTextColor(R.color.redtop);

        addPicView = (ImageView) this.findViewById(R.id.add_pic_iv);
        picLayout = (LinearLayout) this.findViewById(R.id.add_pic_layout);
        contentEdit = (EditText) findViewById(R.id.add_theme_et);
        switchLayout = (LinearLayout) findViewById(R.id.add_theme_switchlayout);

        switchItem = new SwitchItemView(this);
        switchLayout.addView(switchItem);
        switchItem.setOnCheckedChangeListener(new ReplyActivityListener(this));
    }

    private void uploadImages() {
        // All uploads are sent at once without waiting for each other; every reply goes through
        // onImageUploaded. With no images, the reply is submitted straight away.
        if (imagePaths.size() > 0) {
            for (int i = 0; i < imagePaths.size(); i++) {
                CommonUpImageReq req = new CommonUpImageReq();
                req.img = imagePaths.get(i);
                appConfig.upImage(uiHandler, uploadWhat, req);
            }
        } else {
            submitReply();
        }
    }

    private void onImageUploaded(UpImageResp resp) {
        if (resp.isSuccess()) {
            // A successful reply without data stops here, so the URL count never reaches the image
            // count and this attempt sends no reply.
            if (resp.data == null) {
                showToast(this, "上传图片失败");
                return;
            }
            uploadedUrls.add(resp.data);
            // Submit the reply once every picked image has been uploaded
            if (uploadedUrls.size() == imagePaths.size()) {
                // Example: with three images the reply is sent only when the third URL arrives.
                submitReply(

                );
            }
        } else {
            // A failed upload only shows its message; the reply is not sent for this attempt.
            showToast(this, resp.getMsg());
        }
    }

    private void submitReply() {
        MqReplyRequest req = new MqReplyRequest();
        // Example: u1, u2 and u3 are joined as u1;u2;u3 with no trailing separator. With no URLs,
        // image_urls is left unset.
        if (uploadedUrls.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < uploadedUrls.size(); i++) {
                sb.append(uploadedUrls.get(i));
                if (i != uploadedUrls.size() - 1) {
                    sb.append(";");
                }
            }
            req.image_urls = sb.toString();
        }
        req.content = content;
        req.reply_uid = Session.uid;
        req.feed_id = feedId;
        // The reply's result comes back as message 160.
        appConfig.replyComment(uiHandler, 160, req);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        avatarPicker = new AvatarPicker();
        imagePaths = new ArrayList<String>();
        uploadedUrls = new ArrayList<String>();
        bitmaps = new ArrayList<Bitmap>();

        // Runs before WeChatShare is built from wxApi.
        registerWeChat();
        wechatShare = new WeChatShare(this, wxApi);

        Intent intent = getIntent();
        // feedId is null when the starting intent carries no "feed_id" extra.
        feedId = intent.getStringExtra("feed_id");
    }

    @Override
    protected void onDestroy() {
        // Every picked bitmap is recycled here, so none of them may be used after the activity is
        // destroyed.
        avatarPicker.recycle();
        if (CollectionUtils.isNotEmpty(bitmaps)) {
            for (int i = 0; i < bitmaps.size(); i++) {
                bitmaps.get(i).recycle();
            }
            bitmaps.clear();
        }
        super.onDestroy();
    }

    @Override
    public void onRightDone(View v) {
        super.onRightDone(v);
        // Cleared first so that URLs from an earlier, incomplete attempt are not counted; every
        // image is uploaded again.
        uploadedUrls.clear();
        content = contentEdit.getText().toString().trim();
        // Text that is empty after trimming, such as only spaces, is rejected before any upload
        // starts.
        if (StringUtils.isEmpty(content)) {
            this.showToast("请输入内容");
            return;
        }
        shareChecked = switchItem.isSwitchOn();
        uploadImages();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case uploadWhat:
                UpImageResp upImgResp = (UpImageResp) msg.obj;
                onImageUploaded(upImgResp);
                break;
            case postWhat:
                CommonResult res = (CommonResult) msg.obj;
                if (res.isSuccess()) {

                    showToast("发布成功");
                    // Sets the app's circle-refresh flag before sharing and closing.
                    app.setCircleRefresh(true);
                    shareIfChecked();
                    ReplyActivity.this.finish();
                } else {
                    this.showToast(res.getMsg());
                }
                break;
            case 160:
                MqReplyResponse response = (MqReplyResponse) msg.obj;
                if (response.isUmSuccess()) {
                    showToast("评论成功");
                    shareIfChecked();
                    finish();
                } else {
                    showToast(response.getUmErrorMsg());
                }
                break;
        }
    }

    private void shareIfChecked() {
        if (shareChecked) {
            if (CollectionUtils.isNotEmpty(bitmaps)) {
                // All picked images are merged into one bitmap and compressed before sharing;
                // without images the text is shared instead.
                Bitmap bmp = ImageUtil.mergeBitmaps(bitmaps);
                bmp = ImageUtil.compressToLimit(bmp);
                wechatShare.shareImage(1, bmp);
            } else {
                wechatShare.shareText(1, content);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reply;
    }

    /**
     * 更新加号按钮
     */
    final void updateAddButton() {

        // The plus button hides at three images and shows again when fewer remain.
        if (picLayout.getChildCount() >= 3) {
            addPicView.setVisibility(View.GONE);
        } else {
            addPicView.setVisibility(View.VISIBLE);// 重新显示
        }
    }

    View createPicView(String serialNum, Bitmap b) {
        View childView = LayoutInflater.from(this).inflate(R.layout.add_theme_pic_item_img, null);
        ImageView picIv = (ImageView) childView.findViewById(R.id.add_pic_item_iv);// 缩略图
        ImageView removeIv = (ImageView) childView.findViewById(R.id.add_pic_item_remove_iv);
        // Each thumbnail is a fixed 94dp square.
        childView.setLayoutParams(new RelativeLayout.LayoutParams(DisplayUtils.dp2px(94, this), DisplayUtils.dp2px(94,
                this)));
        picIv.setImageBitmap(b);
        // The remove handler gets this entry's view, encoded image and bitmap.
        removeIv.setOnClickListener(new RemoveImageViewClickListener(this, childView, serialNum, b));
        picIv.setOnClickListener(new SaveImageClickListener(this, b, picIv));
        return childView;
    }
}
