package com.telsazo.beautifulfan.page.meir;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class SortAnimatorListener extends AnimatorListenerAdapter
{
    final ShopMeirActivity activity;
    final View view;
    
    SortAnimatorListener(ShopMeirActivity activity, View view)
    {
        this.activity = activity;
        this.view = view;
    }
    
    public void onAnimationStart(Animator animation)
    {
        
    }

    /**
     * Only the end callback acts. INVISIBLE hides the view but keeps its layout space, unlike GONE.
     */
    public void onAnimationEnd(Animator animation)
    {
        view.setVisibility(View.INVISIBLE);
    }

    public void onAnimationCancel(Animator animation)
    {
        
    }
}
