/*
 * Shows the user's beauty cards on pages inside a ViewPager with a sliding tab strip. initViews
 * creates the adapter, binds it to the pager, and then binds the pager to the tab strip.
 * getStatusText turns a card's status codes into the label shown to the user.
 */
package com.telsazo.beautifulfan.page.user;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import cn.lorrenia.android.widget.PagerSlidingTabStrip;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.shiting.R;

/**
 * 我的美容卡界面.
 *
 */
public class MyBeautyCardActivity extends BaseActivity {

    private BeautyCardPagerAdapter pagerAdapter;

    private PagerSlidingTabStrip tabStrip;

    private ViewPager viewPager;

    @Override
    public void initViews() {
        setTitleText(getStringById(R.string.my_beauty_card));
        // 加载ViewPager初始化
        pagerAdapter = new BeautyCardPagerAdapter(this, getFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);
        // 初始化ViewPager的标签栏布局
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        // The strip is bound only after the pager has its adapter, so the strip can read the pages
        // from that adapter.
        tabStrip.setViewPager(viewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_beauty_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 根据美容卡状态获取显示文字
     */
    String getStatusText(int status_my,
                                 int shift_status,
                                 String status_card) {
        String str = "";
        // status_my decides the label. Only status 1 looks at the other two values: it shows "已用完"
        // when shift_status is 1 and status_card is "0", and "可使用" otherwise. For example, (1, 1,
        // "0") gives "已用完" and (1, 0, "0") gives "可使用". Codes with no case, such as 3 or 4, give
        // an empty string.
        switch (status_my) {
            case 0 :
                str = "已退卡";
                break;
            case 1 :
                if (shift_status == 1) {
                    if ("0".equals(status_card)) { // "0" 表示已用完
                        str = ("已用完");
                    } else {
                        str = ("可使用");
                    }
                } else {
                    str = ("可使用");
                }
                break;
            case 2 :
                str = "已转结";
                break;
            case 5 :
                str = "取消审核中";
                break;
            case 6 :
                str = "转结审核中";
                break;
            case 7 :
                str = "订单审核中";
                break;
            default :
                str = "";
                break;
        }
        return str;
    }
}
