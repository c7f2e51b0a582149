/*
 * Supplies the View to show for a given item position.
 */
package com.telsazo.beautifulfan.callback;

import android.view.View;

public abstract interface ItemViewProvider
{
  public abstract View getItemView(int position);
}
