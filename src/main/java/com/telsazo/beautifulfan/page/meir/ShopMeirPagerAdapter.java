/*
 * Drives the two-page pager of ShopMeirActivity, whose page views are prebuilt in the activity's
 * pages list. Instantiating a page adds it to the pager, then wires that page's widgets into
 * activity fields. Page 0 is the shop list with its area panel and three sort tabs; page 1 is the
 * technician list with its own panel and tabs. Each page attaches its list adapter and posts a
 * message to handler5, so the first load runs later from the message queue rather than inside
 * instantiateItem.
 */
package com.telsazo.beautifulfan.page.meir;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telsazo.beautifulfan.widget.XListView;
import com.telsazo.shiting.R;

class ShopMeirPagerAdapter extends PagerAdapter
{
    final ShopMeirActivity activity;
    
    ShopMeirPagerAdapter(ShopMeirActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public int getCount()
    {
        return activity.pages.size();
    }
    
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }
    
    /**
     * The view to remove is looked up by position in pages rather than taken from the object
     * argument. This works because instantiateItem returns that same view.
     */
    @Override
    public void destroyItem(View container, int position, Object object)
    {
        ((ViewPager)container).removeView((View) activity.pages.get(position));
    }

    @Override
    public void finishUpdate(View container)
    {
        
    }
    
    @Override
    public Object instantiateItem(View container, int position)
    {
        ((ViewPager)container).addView(activity.pages.get(position));
        
        View view = activity.pages.get(position);
        switch(position) {
        case 0://商家
            
            // These lookups go through the container, so the ids must be unique across both pages.
            // The list views further down are found through the page view itself.
            activity.shopHeader = container.findViewById(R.id.shop_choose_type_view);
            activity.shopSortText = (TextView)container.findViewById(R.id.shop_choose_type_text);
            activity.shopPanel = container.findViewById(R.id.shopmeir_sq_layout);
            activity.shopList = (ListView)container.findViewById(R.id.shopmeir_sq_listview);
            activity.shopShadow = container.findViewById(R.id.shopmeir_shadow);
            
            activity.shopHeader.setOnClickListener(activity);
            activity.shopShadow.setOnClickListener(activity);
            
            // The area panel starts invisible but keeps its layout space.
            activity.shopPanel.setVisibility(View.INVISIBLE);
            
            // The three sort views and texts fill fixed slots 0 to 2. initShopSortTabs needs both
            // arrays filled before it runs.
            activity.sortViews[0] = container.findViewById(R.id.shop_sortType_view1);
            activity.sortViews[1] = container.findViewById(R.id.shop_sortType_view2);
            activity.sortViews[2] = container.findViewById(R.id.shop_sortType_view3);
            activity.sortTexts[0] = (TextView)container.findViewById(R.id.shop_sortType_text1);
            activity.sortTexts[1] = (TextView)container.findViewById(R.id.shop_sortType_text2);
            activity.sortTexts[2] = (TextView)container.findViewById(R.id.shop_sortType_text3);
            initShopSortTabs();
            
            activity.listView = (XListView)view.findViewById(R.id.shopmeir_shop_listview);
            // Pull-to-load-more starts off, and refresh and load callbacks go to the activity's
            // listener.
            activity.listView.setPullLoadEnable(false);
            activity.listView.setXListViewListener(activity.listener);
            
            activity.storeAdapter = new NearStoreListAdapter(ShopMeirPagerAdapter.this.activity);
            activity.listView.setAdapter(activity.storeAdapter);
            
            // Message 0x03 reaches ShopMeirHandler, which calls startLocating.
            activity.handler5.sendEmptyMessage(0x03);
            
            break;
        case 1://技师
            
            activity.techSortLayout = container.findViewById(R.id.tech_choose_type_view);
            activity.techSortText = (TextView)container.findViewById(R.id.tech_choose_type_text);
            activity.techPanel = container.findViewById(R.id.shopmeir_beautician_sq_layout);
            activity.techList = (ListView)container.findViewById(R.id.shopmeir_beautician_sq_listview);
            activity.techShadow = container.findViewById(R.id.shopmeir_beautician_shadow);
            
            activity.techSortLayout.setOnClickListener(activity);
            activity.techShadow.setOnClickListener(activity);
            
            activity.techSortViews[0] = container.findViewById(R.id.tech_sortType_view1);
            activity.techSortViews[1] = container.findViewById(R.id.tech_sortType_view2);
            activity.techSortViews[2] = container.findViewById(R.id.tech_sortType_view3);
            activity.techSortTexts[0] = (TextView)container.findViewById(R.id.tech_sortType_text1);
            activity.techSortTexts[1] = (TextView)container.findViewById(R.id.tech_sortType_text2);
            activity.techSortTexts[2] = (TextView)container.findViewById(R.id.tech_sortType_text3);
            
            activity.techSortLayout.setOnClickListener(activity);
            initTechSortTabs();
            
            activity.listView2 = (XListView)view.findViewById(R.id.shopmeir_beautician_listview);
            activity.listView2.setPullLoadEnable(false);
            activity.listView2.setXListViewListener(activity.listener2);
            
            activity.beauticianAdapter = new BeauticianListAdapter2(ShopMeirPagerAdapter.this.activity);
            activity.listView2.setAdapter(activity.beauticianAdapter);
            
            // Message 0x04 reaches ShopMeirHandler, which calls resetPaging2.
            activity.handler5.sendEmptyMessage(0x04);
            
            activity.requestAreas();
            
            break;
        }
        
        return view;
    }
 
    /**
     * Marks the first sort text as selected, and gives each sort view a ShopSortClickListener
     * carrying its slot index. That index is what setShopSort later receives.
     */
    private void initShopSortTabs(){
        
        activity.sortTexts[0].setSelected(true);
        for(int i=0; i<activity.sortViews.length; i++)
        {
            activity.sortViews[i].setOnClickListener(new ShopSortClickListener(ShopMeirPagerAdapter.this, i));
        }
    }
    
    /**
     * Mirrors initShopSortTabs for the technician tabs, using TechSortClickListener and
     * setTechSort.
     */
    private void initTechSortTabs(){
        
        activity.techSortTexts[0].setSelected(true);
        for(int i=0; i<activity.techSortViews.length; i++){
            
            activity.techSortViews[i].setOnClickListener(new TechSortClickListener(ShopMeirPagerAdapter.this, i));
        }
    }
}
