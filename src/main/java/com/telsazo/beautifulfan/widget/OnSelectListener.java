/*
 * Callback that receives the int index of a selected item.
 */
package com.telsazo.beautifulfan.widget;

public interface OnSelectListener {
    public void onSelected(int index);
}
