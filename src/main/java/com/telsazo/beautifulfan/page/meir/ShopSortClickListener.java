/*
 * Selects one shop sort tab. The tapped index becomes selected and every other text is cleared.
 * setShopSort runs only when the tapped tab was not already selected, so tapping the active tab
 * again does not re-sort.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.View;
import android.view.View.OnClickListener;

class ShopSortClickListener implements OnClickListener
{
    final ShopMeirPagerAdapter adapter;
    final int index;
    
    ShopSortClickListener(ShopMeirPagerAdapter adapter, int index)
    {
        this.adapter = adapter;
        this.index = index;
    }
    
    public void onClick(View v)
    {
        for(int i=0; i<adapter.activity.sortTexts.length; i++){
            
            if(index == i){
                
                if(!adapter.activity.sortTexts[i].isSelected()){
                    adapter.activity.sortTexts[i].setSelected(true);
                    adapter.activity.setShopSort(i);
                }
            }
            else{
                
                adapter.activity.sortTexts[i].setSelected(false);
            }
        }
    }
}
