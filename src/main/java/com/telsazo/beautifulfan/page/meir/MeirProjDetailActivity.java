/*
 * Shows one beauty project or product. onCreate reads the id, type and title from the launching
 * Intent and sends three requests: detail, selection list and beauticians. Each reply comes back
 * through handleMessage, routed by one of the msg constants. refresh looks up every view and
 * stacks a header, the beautician adapter and a footer into one ListView through a merge adapter;
 * view-touching handlers depend on that having run. A successful detail reply binds the header,
 * builds the share popup and starts a background thread. Picking another item in the select popup
 * reaches onProjectSelected, which swaps projectId, rebuilds the detail URL, re-requests the
 * selection list and rebinds the header.
 */
package com.telsazo.beautifulfan.page.meir;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.api.ApiConfig;
import com.telsazo.beautifulfan.request.meir.AddCartBuyReq;
import com.telsazo.beautifulfan.request.meir.GetMeirProjDetailReq;
import com.telsazo.beautifulfan.request.meir.GetSelByGoodReq;
import com.telsazo.beautifulfan.request.meir.GetTechByServiceReq;
import com.telsazo.beautifulfan.response.CommonResult;
import com.telsazo.beautifulfan.response.meir.BeaticianInfo;
import com.telsazo.beautifulfan.response.meir.GetSelByGoodsInfo;
import com.telsazo.beautifulfan.response.meir.MeirProjDetailInfo;
import com.telsazo.beautifulfan.response.meir.ProjBeaticianListInfo;
import com.telsazo.beautifulfan.response.meir.SuitActivityInfo;
import com.telsazo.beautifulfan.util.CollectionUtils;
import com.telsazo.beautifulfan.util.DisplayUtils;
import com.telsazo.beautifulfan.util.FlyAnimator;
import com.telsazo.beautifulfan.util.ImageUtil;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.beautifulfan.widget.CartPopupHelper;
import com.telsazo.beautifulfan.widget.CirclePageIndicator;
import com.telsazo.beautifulfan.widget.DecoratorViewPager;
import com.telsazo.beautifulfan.widget.InviteFrientView;
import com.telsazo.beautifulfan.widget.ProjDetailListener;
import com.telsazo.beautifulfan.widget.SelectPopupHelper;
import com.telsazo.shiting.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 项目详情界面
 * <p/>
 */

public class MeirProjDetailActivity extends BaseActivity implements ProjDetailListener {

    /**
     * These are the what codes sent with each request and matched in handleMessage. Each reply
     * kind needs its own value so the switch routes it to the right branch.
     */
    private final int msgDetail = 1;
    private final int msgSelByGoods = 2;
    private final int msgBeautician = 3;
    private final int msgAddCart = 4;
    private final int msgSuitActivity = 5;

    private View shopLayout;
    private View shopLayoutLine;
    private TextView topDetailBtn;
    private TextView shopNameTv;
    private RatingBar shopRatingBar;
    private ImageView shopTelIv;
    private View shopAddrView;
    private TextView shopAddrTv;
    private View selView;
    private TextView selLeftTv;
    private TextView selRightTv;
    private TextView priceTv;
    private TextView marketPriceTv;
    private TextView addCartBtn;
    private View detailBtn;
    private View cartView;
    View shadowView;
    private View bottomView;
    private TextView rushNumTv;
    private TextView soldOutTv;
    private TextView goStoreTv;
    private LinearLayout techWrap;

    LayoutInflater inflater;
    private cn.lorrenia.android.widget.MergeAdapter adapter;
    private BeauticianListAdapter contentAdapter;
    private ListView listView;

    private DecoratorViewPager imagePager;
    private TextView pageNumTv;
    private CirclePageIndicator indicator;
    private TextView nameTv;
    private TextView subtitleTv;// 副标题
    private InviteFrientView activityView;
    private TextView scoreTv;
    private RatingBar scoreRatingBar;
    private LinearLayout explainLayout;
    private View allShopView;
    private TextView allShopNumTv;
    private TextView techNumTv;// 美容师数量

    private FlyAnimator shareHelper;
    private ImageView shareImageView;
    /**
     * Thumbnail address set in bindProjectInfo; updateCartView uses it for the image that flies to
     * the cart.
     */
    private String imageUrl;
    /**
     * Address opened by both detail buttons. buildDetailUrl rebuilds it whenever projectId is set
     * or replaced.
     */
    String detailUrl;
    String logoUrl;
    Dialog storeDialog;
    SelectPopupHelper selectPopupHelper;
    PopupWindow selectPopup;
    /**
     * Null until a successful selection reply arrives. onClick refuses to open the select popup
     * while this is null or empty.
     */
    private List<MeirProjDetailInfo.MeirProjDetailData> selectList;
    CartPopupHelper cartPopupHelper;
    /**
     * Assigned only in initPopups, which runs after a successful detail reply; onRightDone relies
     * on it being set by then.
     */
    private PopupWindow cartPopup;

    /**
     * Set in refresh to the screen width divided by 1.82, e.g. a 1080 px wide screen gives 593.
     */
    int imageHeight;// 图片的高度
    List<String> imageUrls = new ArrayList<>();
    List<BeaticianInfo> beauticianList = new ArrayList<>();

    /***
     * 项目id
     ***/
    String projectId;
    /**
     * Starts as the Intent's type extra (default 1) and is re-parsed only in loadProjectData;
     * updateSelectText switches on it.
     */
    int productType;
    String productTypeName;
    int groupOn;
    /**
     * Holds the item currently shown. It stays null until the detail reply or a selection arrives,
     * which onClick checks before opening the select popup.
     */
    MeirProjDetailInfo.MeirProjDetailData projectData;
    String projectTitle;

    /**
     * 创建说明
     */
    private View createExplainView(MeirProjDetailInfo.MeirProjDetailExplain explain) {
        // Builds one label/value row per explain entry; bindProjectInfo appends these to
        // explainLayout in list order.
        View view = inflateView(R.layout.proj_detail_explain_item_view);
        TextView labelTv = (TextView) view.findViewById(R.id.proj_detail_explain_labelTv);
        TextView valueTv = (TextView) view.findViewById(R.id.proj_detail_explain_valueTv);
        labelTv.setText(explain.title);
        valueTv.setText(explain.content);
        return view;
    }

    /***
     * 创建活动
     ***/
    private View createActivityView(SuitActivityInfo.SuitActivityItemInfo info) {
        View view = inflateView(R.layout.proj_detail_active_item_view);
        TextView labelTv = (TextView) view.findViewById(R.id.proj_detail_active_labelTv);
        TextView valueTv = (TextView) view.findViewById(R.id.proj_detail_active_infoTv);
        // A type of "1" or "0" gets the label 邮, and every other type gets 赠.
        if (info.type.equals("1") || "0".equals(info.type)) {
            labelTv.setText("邮");
        } else {
            labelTv.setText("赠");
        }
        valueTv.setText(info.name);
        return view;
    }

    /***
     * 初始化门店联系方式对话框
     ***/
    void showStoreContactDialog(MeirProjDetailInfo.MeirProjDetailStore store) {
        // The dialog object is created once and reused. setContentView runs on every call and
        // replaces its views, so the lookups below bind to a fresh layout for the given store.
        // This method fills the dialog but does not itself display it.
        if (null == storeDialog) {
            storeDialog = new Dialog(this, R.style.storeContactBoxDialog);
        }
        storeDialog.setContentView(R.layout.store_contact_layout);
        TextView btnCall = (TextView) storeDialog.findViewById(R.id.btn_call);
        TextView btnCancel = (TextView) storeDialog.findViewById(R.id.btn_cancel);
        TextView contactTitleTv = (TextView) storeDialog.findViewById(R.id.tv_contact_title);
        TextView contactTelTv = (TextView) storeDialog.findViewById(R.id.tv_contact_tel);
        TextView openTimeTv = (TextView) storeDialog.findViewById(R.id.tv_open_time);
        contactTitleTv.setText(store.title);
        contactTelTv.setText(store.tel);
        // The store's business hours are inserted into the store_open_time format string.
        openTimeTv.setText(String.format(getStringById(R.string.store_open_time), store.busi_hours));
        // 点击事件
        btnCall.setOnClickListener(new StoreCallClickListener(this, store));
        btnCancel.setOnClickListener(new PopupDismissClickListener(this));
    }

    /**
     * 添加购物车
     */
    private void addToCart(String projectId, int num) {
        // The reply returns under msgAddCart. The count is whatever the select popup passed
        // through onAddToCart.
        AddCartBuyReq req = new AddCartBuyReq();
        req.id = projectId;
        req.count = num;
        appConfig.addCartBuy(uiHandler, msgAddCart, req);
    }


    void showSuitActivities(List<SuitActivityInfo.SuitActivityItemInfo> activities) {
        // A null or empty list leaves the views from an earlier call in place rather than clearing
        // them.
        if (CollectionUtils.isNotEmpty(activities)) {
            activityView.removeAllViews();
            for (SuitActivityInfo.SuitActivityItemInfo activity : activities) {
                activityView.addView(createActivityView(activity));
            }
        }
    }

    /**
     * 加载项目数据
     */
    private void loadProjectData(MeirProjDetailInfo.MeirProjDetailData projectData) {
        // Nothing happens when the chosen item is null or has the same id as the current one, so
        // reselecting the shown item sends no request.
        if (projectData != null) {
            if (!projectData.id.equals(projectId)) {
                try {
                    // A type that does not parse, such as null or "abc", falls back to 1. For
                    // example, "2" gives 2, which updateSelectText labels as a treatment.
                    productType = Integer.parseInt(projectData.type);
                } catch (Exception e) {
                    // 默认显示商品
                    productType = 1;
                }
                try {
                    groupOn = Integer.parseInt(projectData.isGroupOn);
                } catch (Exception e) {
                    groupOn = 0;
                }
                // projectId must change before buildDetailUrl and requestSelByGoods run, because
                // both read it. Only the selection list is re-requested here; the beautician list
                // keeps the first item's results.
                projectId = projectData.id;
                projectTitle = projectData.title;
                this.projectData = projectData;
                buildDetailUrl();
                requestSelByGoods();
                bindProjectInfo();
            }
        }
    }

    /***
     * 显示项目图片
     ***/
    private void showImages(List<String> imageUrls) {
        // An empty or null list swaps in the placeholder adapter and hides the page dots;
        // otherwise the indicator is rewired and reset to the first page.
        this.imageUrls = imageUrls;
        if (CollectionUtils.isNotEmpty(this.imageUrls)) {
            ProjImagePagerAdapter pagerAdapter = new ProjImagePagerAdapter(this);
            imagePager.setAdapter(pagerAdapter);
            indicator.setVisibility(View.VISIBLE);
            indicator.setViewPager(imagePager);
            indicator.setCurrentItem(0);
        } else {
            ProjPlaceholderPagerAdapter pagerAdapter = new ProjPlaceholderPagerAdapter(this);
            imagePager.setAdapter(pagerAdapter);
            indicator.setVisibility(View.GONE);
        }
    }

    /***
     * 获取美容师列表
     ***/
    private void requestTechList() {
        GetTechByServiceReq req = new GetTechByServiceReq();
        // Reads projectId, so this must run after initComponents has set it.
        req.service_id = projectId;
        appConfig.getTechByService(uiHandler, msgBeautician, req);
    }

    /***
     * 获取套装/商品/疗程
     ***/
    private void requestSelByGoods() {
        GetSelByGoodReq req = new GetSelByGoodReq();
        req.id = projectId;
        appConfig.getSelByGoodsId(uiHandler, msgSelByGoods, req);
    }

    /***
     * 改变套装还是商品
     ***/
    private void updateSelectText() {
        // Case 1 splits further on productTypeName, which bindProjectInfo assigns just before
        // calling this: "1" means product, anything else means set. A type outside 1 to 4 leaves
        // the label unchanged.
        switch (productType) {
            case 1: {
                if (productTypeName.equals("1")) {
                    selLeftTv.setText(getStringById(R.string.select_product));
                } else {
                    selLeftTv.setText(getStringById(R.string.select_set));
                }
            }
            break;
            case 2: {// 疗程
                selLeftTv.setText(getStringById(R.string.select_treatment));
            }
            break;
            case 3:
            case 4: {
                selLeftTv.setText(getStringById(R.string.select_scheme));
            }
            break;
        }
    }

    /***
     * 更新美容师视图
     ***/
    private void updateBeauticianView() {
        contentAdapter.notifyDataSetChanged();
        // A null list counts as zero. For example, three beauticians show "3位" and keep techWrap
        // visible, while none hides it.
        int size = CollectionUtils.isNotEmpty(beauticianList) ? beauticianList.size() : 0;
        techNumTv.setText(size + "位");
        if (size == 0) {
            techWrap.setVisibility(View.GONE);
        } else {
            techWrap.setVisibility(View.VISIBLE);
        }
    }

    /***
     * 更新购物车增加时候的动画
     ***/
    private void updateCartView() {
        // The inset is 15 dp converted to pixels. Both the start-location lookup and the flight
        // use it, so the animation starts inside the add button.
        int startViewPadding = DisplayUtils.dp2px(15, this);
        shareImageView = shareHelper.createImageView(imageUrl, imageLoader);
        // 获取添加到购物车这个按钮的位置
        int[] location = shareHelper.getCenterLocation(addCartBtn, startViewPadding);
        // 加入购物车的动画
        shareHelper.flyToCart(shareImageView, cartView, location, startViewPadding);
    }

    /**
     * 初始化弹出窗口
     */
    private void initPopups() {
        // 初始化分享功能
        initQqApi();
        initWeiboApi();
        registerWeChat();
        // The helper is handed wxApi, qqAuth and weiboApi, so the three init calls above come
        // first. Its popup is the one onRightDone shows.
        cartPopupHelper = new CartPopupHelper(this, wxApi, qqAuth, weiboApi);
        cartPopup = cartPopupHelper.getPopupWindow();
        // 窗口关闭
        cartPopup.setOnDismissListener(new ProjPopupDismissListener(this));
    }

    /**
     * 启动后台线程
     */
    private void startShareThread() {
        // The runnable receives the activity and runs off the UI thread. A new thread starts after
        // every successful detail reply.
        new Thread(new ProjShareRunnable(this)).start();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case msgDetail:// 获取详情
            {
                MeirProjDetailInfo detailInfo = (MeirProjDetailInfo) msg.obj;
                // On success with non-null data, the header is bound before the share popup is
                // built. productType is not touched on this path, so it keeps the Intent value.
                if (detailInfo.isSuccess()) {
                    this.projectData = detailInfo.data;
                    if (this.projectData != null) {
                        bindProjectInfo();
                        setRightText("分享");
                        // 初始化弹出窗口
                        initPopups();
                        startShareThread();
                    }

                } else {
                    showToast(detailInfo.getMsg());
                    // Only a failure carrying code -1003 clears the logged-in flag and closes the
                    // screen; other failures just show the message.
                    if (-1003 == detailInfo.code) {
                        app.setLoggedIn(false);
                        finish();
                    }
                }
            }
            break;
            case msgSelByGoods:// 获取套装/商品
            {
                GetSelByGoodsInfo getSelByGoodsInfo = (GetSelByGoodsInfo) msg.obj;
                if (getSelByGoodsInfo.isSuccess()) {
                    // data.list is read only after isSuccess. An empty list leaves the helper
                    // unfed, and since selectList is then empty, onClick keeps the popup blocked.
                    selectList = getSelByGoodsInfo.data.list;
                    if (CollectionUtils.isNotEmpty(selectList)) {
                        selectPopupHelper.setData(selectList, projectId);
                    }
                } else {
                    showToast(getSelByGoodsInfo.getMsg());
                }
            }
            break;
            case msgBeautician:// 获取美容师
            {
                ProjBeaticianListInfo beauticianListInfo = (ProjBeaticianListInfo) msg.obj;
                if (beauticianListInfo.isSuccess()) {
                    // Replaces the whole list reference before the adapter is notified and the
                    // count label is redrawn.
                    beauticianList = beauticianListInfo.data;
                    updateBeauticianView();
                } else {
                    showToast(beauticianListInfo.getMsg());
                }
            }
            break;
            case msgAddCart:// 添加到购物车
            {
                CommonResult commonResult = (CommonResult) msg.obj;
                if (commonResult.isSuccess()) {
                    // Sets the application's cart-refresh flag first, then plays the fly-to-cart
                    // animation from the add button.
                    app.setCartRefresh(true);
                    updateCartView();
                } else {
                    showToast(commonResult.getMsg());
                }
            }
            break;
            case msgSuitActivity:// 获取活动
            {
                SuitActivityInfo activityInfo = (SuitActivityInfo) msg.obj;
                if (activityInfo.isSuccess()) {
                    showSuitActivities(activityInfo.data.list);
                } else {
                    showToast(activityInfo.getMsg());
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * 选择项目
     */
    @Override
    public void onProjectSelected(MeirProjDetailInfo.MeirProjDetailData project) {
        // Delegates to loadProjectData, which ignores the item already on screen.
        loadProjectData(project);
    }

    /**
     * 添加到购物车
     */
    @Override
    public void onAddToCart(MeirProjDetailInfo.MeirProjDetailData project, int num) {
        // Only the item's id and the chosen count are sent; see addToCart.
        addToCart(project.id, num);
    }

    /***
     * 加载文本的时候的回调
     ***/
    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void refresh() {
        // Every view field used elsewhere is assigned here. Until this runs those fields are null,
        // so binding from handleMessage depends on it having run first.
        shareHelper = new FlyAnimator(app, this, getWindow());
        imageHeight = (int) (DisplayUtils.getScreenWidth(this) / 1.82);
        inflater = LayoutInflater.from(this);
        adapter = new cn.lorrenia.android.widget.MergeAdapter();
        shadowView = findViewById(R.id.webview_shadow);
        listView = (ListView) findViewById(R.id.proj_detail_listview);
        View topView = inflater.inflate(R.layout.proj_detail_top_layout, null);
        nameTv = (TextView) topView.findViewById(R.id.proj_detail_nameTv);
        subtitleTv = (TextView) topView.findViewById(R.id.proj_detail_subtitleTv);

        View layoutImagePager = topView.findViewById(R.id.proj_detail_img_pager_layout);
        // The pager container gets full width and the computed height, which keeps the
        // width-to-height ratio near 1.82.
        LinearLayout.LayoutParams layoutImagePagerLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, imageHeight);
        layoutImagePager.setLayoutParams(layoutImagePagerLp);
        imagePager = (DecoratorViewPager) topView.findViewById(R.id.proj_detail_img_pager);
        // 解决ListView与ViewPager的滑动冲突的问题
        imagePager.setNestedpParent((ViewGroup) imagePager.getParent());
        indicator = (CirclePageIndicator) topView.findViewById(R.id.indicator);
        pageNumTv = (TextView) topView.findViewById(R.id.proj_detail_img_pagenum);

        priceTv = (TextView) topView.findViewById(R.id.proj_detail_priceTv);
        rushNumTv = (TextView) topView.findViewById(R.id.proj_detail_rushnumTv);
        marketPriceTv = (TextView) topView.findViewById(R.id.proj_detail_dmjTv);
        // 设置市场价的中间线
        marketPriceTv.getPaint().setAntiAlias(true);
        // setFlags replaces all of the paint's flags, so anti-aliasing has to be included again
        // alongside the strike-through.
        marketPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        activityView = (InviteFrientView) topView.findViewById(R.id.proj_activity_view);

        scoreTv = (TextView) topView.findViewById(R.id.proj_detail_score);
        scoreRatingBar = (RatingBar) topView.findViewById(R.id.proj_detail_ratingBar);

        techNumTv = (TextView) topView.findViewById(R.id.proj_detail_teachNumTv);

        topDetailBtn = (TextView) topView.findViewById(R.id.proj_detail_top_go_ptdetail_view);
        topDetailBtn.setOnClickListener(this);

        detailBtn = topView.findViewById(R.id.proj_detail_go_ptdetail_view);
        detailBtn.setOnClickListener(this);

        allShopNumTv = (TextView) topView.findViewById(R.id.proj_detail_see_allshop_num_view);
        allShopView = topView.findViewById(R.id.proj_detail_see_allshop_view);
        shopLayout = topView.findViewById(R.id.proj_detail_shop_layout);
        shopLayoutLine = topView.findViewById(R.id.proj_detail_shop_layout_line);
        shopNameTv = (TextView) topView.findViewById(R.id.proj_detail_shopname_tv);
        shopRatingBar = (RatingBar) topView.findViewById(R.id.proj_detail_shopname_ratingbar);
        shopTelIv = (ImageView) topView.findViewById(R.id.proj_detail_shoptel_iv);
        shopAddrView = topView.findViewById(R.id.proj_detail_shopaddr_view);
        shopAddrTv = (TextView) topView.findViewById(R.id.proj_detail_shopaddr_tv);

        selView = topView.findViewById(R.id.proj_detail_get_sel_view);
        selLeftTv = (TextView) topView.findViewById(R.id.proj_detail_get_sel_left_tv);
        selRightTv = (TextView) topView.findViewById(R.id.proj_detail_get_sel_right_tv);

        explainLayout = (LinearLayout) topView.findViewById(R.id.proj_detail_explain_view);

        soldOutTv = (TextView) topView.findViewById(R.id.tv_sold_out_label);
        goStoreTv = (TextView) topView.findViewById(R.id.tv_go_store_label);
        techWrap = (LinearLayout) topView.findViewById(R.id.ll_tech_wrap);

        cartView = findViewById(R.id.proj_detail_shopcart_view);
        addCartBtn = (TextView) findViewById(R.id.proj_detail_add_sc_btn);

        selView.setOnClickListener(this);
        addCartBtn.setOnClickListener(this);
        cartView.setOnClickListener(this);

        // The order of adds sets the row order: the header, then one row per beautician from
        // contentAdapter, then the footer.
        adapter.addView(topView);

        // 美容师列表适配器
        contentAdapter = new BeauticianListAdapter(this);
        adapter.addAdapter(contentAdapter);

        bottomView = inflater.inflate(R.layout.proj_detail_bottmon_view, null);

        adapter.addView(bottomView);

        listView.setAdapter(adapter);

        // 设置关闭
        selectPopupHelper = new ProjPopupSizeAdjuster(this, this, this, imageLoader);
        // selectPopup must exist before onClick can open it. Its dismiss listener receives this
        // activity.
        selectPopup = selectPopupHelper.getPopupWindow();
        selectPopup.setOnDismissListener(new ProjPopupRefreshListener(this));
    }

    public void initComponents() {
        // type defaults to 1 when absent. id and title stay null if the launching Intent lacks
        // them.
        productType = this.getIntent().getIntExtra("type", 1);
        projectId = this.getIntent().getStringExtra("id");
        projectTitle = this.getIntent().getStringExtra("title");
        setTitleText("商品详情");
        // 获取产品信息
        GetMeirProjDetailReq req = new GetMeirProjDetailReq();
        req.id = projectId;
        // The detail request asks for is_json 1, while the web page address built by
        // buildDetailUrl uses is_json=0.
        req.is_json = 1;
        appConfig.getProjectDetail(uiHandler, msgDetail, req);
        buildDetailUrl();
    }

    @Override
    public int getCount() {
        // Returns a layout resource id, not a count.
        return R.layout.activity_proj_detail;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.proj_detail_shopcart_view: {
                // Without a login, the cart tap goes to the login screen instead of the cart.
                if (pageLoader.isLoggedIn()) {
                    openActivity(ShopCartActivity.class);
                } else {
                    this.startLoginActivity();
                }
            }
            break;
            case R.id.proj_detail_add_sc_btn:
            case R.id.proj_detail_get_sel_view: {
                if (pageLoader.isLoggedIn()) {
                    // A tap while the popup is already open does nothing. Otherwise the popup
                    // opens only once both the detail and a non-empty selection list have arrived.
                    // When the item is sold out, bindProjectInfo makes the add button unclickable.
                    if (!selectPopup.isShowing()) {
                        if (projectData == null || CollectionUtils.isEmpty(selectList)) {
                            showToast("商品信息尚未获取成功，请稍后再试");
                        } else {
                            selectPopup.showAtLocation((View) findViewById(R.id.webview_view), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            showShadow(shadowView);
                        }
                    }
                } else {
                    this.startLoginActivity();
                }
            }
            break;
            case R.id.proj_detail_top_go_ptdetail_view:
            case R.id.proj_detail_go_ptdetail_view: {
                // Both detail buttons open the same web page with detailUrl, which tracks the
                // currently selected item.
                Intent intent = new Intent(this, WebViewCommonActivity.class);
                intent.putExtra("web_type", 0);
                intent.putExtra("title", "图文详情");
                intent.putExtra("if_auth", true);
                intent.putExtra("url", detailUrl);
                startActivity(intent);
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initComponents must run before the two requests below, because they read the projectId
        // it sets.
        logoUrl = getResources().getString(R.string.logo_url);
        initComponents();
        // 获取美容师列表
        requestTechList();
        // 获取商品详情
        requestSelByGoods();
    }

    @Override
    public void onRightDone(View view) {
        // cartPopup is assigned only after a successful detail reply, the same point at which the
        // right text becomes "分享". The shadow is shown together with the popup.
        if (!cartPopup.isShowing()) {
            showShadow(shadowView);
            cartPopup.showAtLocation((View) findViewById(R.id.webview_view), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /***
     * 组装详情的url
     ***/
    public void buildDetailUrl() {
        // The URL takes the form baseUrl + "v1/beauty/getGoodsInfo?gid=…&id=…&is_json=0". For
        // example, gid 7 and id 12 end in "?gid=7&id=12&is_json=0".
        final StringBuffer param = new StringBuffer();
        param.append(ApiConfig.baseUrl).append("v1/beauty/getGoodsInfo").append("?");
        // gid
        param.append("gid=" + app.getGid());
        // id
        param.append("&id=" + projectId);
        param.append("&is_json=0");
        detailUrl = param.toString();
    }

    /***
     * 绑定项目信息
     ***/
    public void bindProjectInfo() {
        // Parsed again here because the detail reply path does not pass through loadProjectData.
        // Unparsable values count as 0.
        try {
            groupOn = Integer.parseInt(projectData.isGroupOn);
        } catch (Exception e) {
            groupOn = 0;
        }
        // With groupOn 1 and view_sales 35, the label reads "已抢35"; a groupOn of 0 hides it.
        if (0 == groupOn) {
            rushNumTv.setVisibility(View.GONE);
        } else {
            rushNumTv.setVisibility(View.VISIBLE);
            rushNumTv.setText("已抢" + projectData.view_sales);
        }
        if (TextUtils.isEmpty(projectData.memo)) {
            goStoreTv.setVisibility(View.GONE);
        } else {
            goStoreTv.setVisibility(View.VISIBLE);
        }
        // Only a value of exactly 1 marks the item sold out. The button then gets the sold-out
        // text and a grey background and stops taking clicks. Any other value restores the
        // add-to-cart state.
        if (projectData.sold_out == 1) {
            soldOutTv.setVisibility(View.VISIBLE);
            addCartBtn.setText(getStringById(R.string.sold_out_text2));
            addCartBtn.setBackgroundResource(R.color.lightgray);
            addCartBtn.setClickable(false);
        } else {
            soldOutTv.setVisibility(View.GONE);
            addCartBtn.setText(getStringById(R.string.add_to_shopcart));
            addCartBtn.setBackgroundResource(R.drawable.common_btn_bg);
            addCartBtn.setClickable(true);
        }
        productTypeName = projectData.product_type;
        // 改变套装text
        updateSelectText();
        nameTv.setText(projectData.title_operate);
        subtitleTv.setText(projectData.sub_title);
        scoreTv.setText(projectData.score);
        // An empty score leaves the bar's previous rating. For example, "4.5" sets four and a half
        // stars.
        if (StringUtils.isNotEmpty(projectData.score)) {
            scoreRatingBar.setRating(Float.parseFloat(projectData.score));
        }
        priceTv.setText(StringUtils.formatPrice(projectData.price));
        marketPriceTv.setText(StringUtils.formatPrice(projectData.price_market));
        selRightTv.setText(projectData.sku);

        // A null store hides the whole shop block. Otherwise each bind attaches new listeners that
        // hold the current store.
        MeirProjDetailInfo.MeirProjDetailStore store = projectData.store;
        if (store != null) {
            shopLayout.setVisibility(View.VISIBLE);
            // The store count is inserted into the see_all_shop_num_txt format string.
            String storeNum = String.format(getString(R.string.see_all_shop_num_txt), store.count);
            allShopNumTv.setText(storeNum);
            shopNameTv.setText(store.title);
            if (StringUtils.isNotEmpty(store.score)) {
                shopRatingBar.setRating(Float.parseFloat(store.score));
            }

            shopTelIv.setOnClickListener(new StoreDetailPopupListener(this, store));
            shopAddrView.setOnClickListener(new ShopMapClickListener(this, store));
            //显示全部门店
            allShopView.setOnClickListener(new StoreSelectClickListener(this));
            shopAddrTv.setText(store.adds);
        } else {
            shopLayout.setVisibility(View.GONE);
        }

        showImages(projectData.images);
        // The 50x50 variant of the main image is what the add-to-cart animation flies.
        imageUrl = ImageUtil.appendToFileName(projectData.image, "50x50");

        List<MeirProjDetailInfo.MeirProjDetailExplain> explains = projectData.explain;
        // Rows are rebuilt only for a non-empty list; an empty or null list leaves the earlier
        // rows in place.
        if (CollectionUtils.isNotEmpty(explains)) {
            explainLayout.removeAllViews();
            for (int i = 0; i < explains.size(); i++) {
                explainLayout.addView(this.createExplainView(explains.get(i)));
            }
        }
        // 显示活动
        showSuitActivities(projectData.special_activity);
    }
}
