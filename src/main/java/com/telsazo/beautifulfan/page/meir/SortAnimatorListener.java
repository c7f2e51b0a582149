package com.telsazo.beautifulfan.page.meir;

import android.view.View;

import com.b.a.a_2;
import com.b.a.b;

class SortAnimatorListener implements b
{
    final ShopMeirActivity activity;
    final View view;
    
    SortAnimatorListener(ShopMeirActivity activity, View view)
    {
        this.activity = activity;
        this.view = view;
    }
    
    public void a(a_2 animation)
    {
        
    }

    /**
     * Only b acts. INVISIBLE hides the view but keeps its layout space, unlike GONE.
     */
    public void b(a_2 animation)
    {
        view.setVisibility(View.INVISIBLE);
    }

    public void c(a_2 animation)
    {
        
    }
}
