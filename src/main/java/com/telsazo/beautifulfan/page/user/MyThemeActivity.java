/*
 * Shows a paged list of the user's posts, with like and unlike replies updated in place and a
 * button that scrolls back to the top. onCreate restarts paging, loadData requests the given page,
 * and handleMessage merges each reply into themeList before the adapter is refreshed. The like and
 * unlike replies read praisePosition, so it must point at the post the request was for when the
 * reply arrives.
 */
package com.telsazo.beautifulfan.page.user;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.telsazo.beautifulfan.listing.XListPagedActivity;
import com.telsazo.beautifulfan.request.meir.GetMyThemeReq;
import com.telsazo.beautifulfan.response.CommonResult;
import com.telsazo.beautifulfan.response.meir.ThemeListInfo;
import com.telsazo.beautifulfan.util.CollectionUtils;
import com.telsazo.beautifulfan.widget.XListView;
import com.telsazo.shiting.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的帖子界面 .
 *
 */
public class MyThemeActivity extends XListPagedActivity {
    /** 数据适配器 **/
    ThemeAdapter themeAdapter;
    /** 列表数据List **/
    List<ThemeListInfo.ThemeInfo> themeList = new ArrayList<>();
    /** 容器界面LayoutInflater **/
    LayoutInflater inflater;
    /** 上下文对象 **/
    Context context;
    /** 被点赞的帖子列表下标 **/
    int praisePosition;
    /** 快速返回顶部按钮 **/
    ImageView goTopIv;
    /** 获取数据 */
    private final int msgGetThemes = 1;
    /** 赞 */
    private final int msgPraise = 5;
    /** 取消赞 */
    private final int msgCancelPraise = 6;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_theme;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.circle_gotop_iv :// 返回顶部
                if (listView != null) {
                    // The null check allows a click before initViews has bound listView.
                    listView.smoothScrollToPosition(0);
                }
                break;
            default :
                break;
        }
    }

    @Override
    public void initViews() {
        setTitleText("我的帖子");
        goTopIv = (ImageView) findViewById(R.id.circle_gotop_iv);
        listView = (XListView) findViewById(R.id.my_theme_listview);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        themeAdapter = new ThemeAdapter(this);
        listView.setAdapter(themeAdapter);
        goTopIv.setOnClickListener(this);
        listView.setOnScrollListener(new ThemeScrollListener(this));
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case msgGetThemes : // 获取数据
                ThemeListInfo info = (ThemeListInfo) msg.obj;
                if (info.isSuccess()) {
                    // The first page takes totalCount from the reply's count and clears themeList.
                    // Later pages append only when their list is non-empty.
                    if (offset == 0) {
                        totalCount = Integer.parseInt(info.data.count);
                        themeList.clear();
                    }
                    if (CollectionUtils.isNotEmpty(info.data.list)) {
                        themeList.addAll(info.data.list);
                    } else if (offset == 0) {
                        themeList.clear();
                    }
                    refreshList();
                } else {
                    showToast(info.getMsg());
                }
                scheduleRefresh();
                break;
            case msgPraise : // 赞
                CommonResult resultA = (CommonResult) msg.obj;
                if (resultA.isSuccess()) {
                    showToast("亲，感谢您的赞");
                    // The post is looked up by praisePosition in themeList, so the list must not
                    // be reloaded between sending the request and receiving this reply.
                    ThemeListInfo.ThemeInfo info1 = themeList.get(praisePosition);
                    // The count changes only if the post is not already marked as liked, so a
                    // repeated reply does not count twice. For example, praise "4" becomes "5" and
                    // is_praise becomes "1".
                    if (info1.is_praise.equals("0")) {
                        info1.is_praise = "1";
                        info1.praise = String.valueOf(Integer.parseInt(info1.praise) + 1);
                        themeAdapter.notifyDataSetChanged();
                    }
                } else {
                    showToast(resultA.getMsg());
                }
                break;
            case msgCancelPraise : // 取消赞
                CommonResult resultB = (CommonResult) msg.obj;
                if (resultB.isSuccess()) {
                    showToast("取消赞成功");
                    ThemeListInfo.ThemeInfo info1 = themeList.get(praisePosition);
                    // This mirrors the like case: the count drops only when the post is marked as
                    // liked, so praise "5" becomes "4".
                    if (info1.is_praise.equals("1")) {
                        info1.is_praise = "0";
                        info1.praise = String.valueOf(Integer.parseInt(info1.praise) - 1);
                        themeAdapter.notifyDataSetChanged();
                    }
                } else {
                    showToast(resultB.getMsg());
                }
                break;
            default :
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        inflater = LayoutInflater.from(context);
        // Paging starts only after context and inflater are set.
        resetPaging();
    }

    @Override
    public void loadData(int page) {
        super.loadData(page);
        GetMyThemeReq req = new GetMyThemeReq();
        // Only the page offset is sent with this request.
        req.offset = page;
        appConfig.getMyTheme(uiHandler, msgGetThemes, req);
    }

    private void refreshList() {
        updatePageState();
        themeAdapter.notifyDataSetChanged();
    }
}
