/*
 * Selects one technician sort tab. The tapped index is marked selected and every other text is
 * cleared. setTechSort is called only if that tab was not already selected, so repeat taps on the
 * active tab change nothing.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.View;
import android.view.View.OnClickListener;

class TechSortClickListener implements OnClickListener
{
    final ShopMeirPagerAdapter adapter;
    final int index;
    
    TechSortClickListener(ShopMeirPagerAdapter adapter, int index)
    {
        this.adapter = adapter;
        this.index = index;
    }
    
    public void onClick(View v)
    {
        for(int i=0; i<adapter.activity.techSortTexts.length; i++){
            
            if(index == i){
                
                if(!adapter.activity.techSortTexts[i].isSelected()){
                    adapter.activity.techSortTexts[i].setSelected(true);
                    adapter.activity.setTechSort(i);
                }
            }
            else{
                
                adapter.activity.techSortTexts[i].setSelected(false);
            }
        }
    }
}
