/*
 * Cart screen that hands its work to a ShopCartPage controller. onCreate builds the controller,
 * initialises its views and sets the title. Every onResume reloads the cart data, and every
 * message is passed to the controller. onAction opens the project list. A static reference holds
 * the current instance from creation until destruction.
 */
package com.telsazo.beautifulfan.page.meir;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.api.ShopCartPage;
import com.telsazo.beautifulfan.callback.ActionCallback;
import com.telsazo.beautifulfan.callback.ItemViewProvider;
import com.telsazo.shiting.R;

public class ShopCartActivity extends BaseActivity implements ItemViewProvider, ActionCallback
{
    private ShopCartPage cartController;       // 控制器
    /**
     * Set in onCreate and cleared in onDestroy, so it is null when no instance is alive.
     */
    private static ShopCartActivity instance;

    @Override
    public View getItemView(int id) {
        return findViewById(id);
    }

    @Override
    public void onAction() {
        this.openActivity(ProjListActivity.class);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        this.cartController.handleResponse(msg);
    }

    @Override
    public void refresh() {
    }

    public void initComponents() {
        // Runs on every resume, so the cart is reloaded each time the screen comes back.
        this.cartController.loadData(0);
    }

    @Override
    public int getCount() {
        return R.layout.fragment_shop_cart;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        instance = this;
        // Built right after super.onCreate, so it exists before the first onResume load and before
        // any reply is passed on.
        this.cartController = new ShopCartPage(context, imageLoader, appConfig, app, getWindow(), uiHandler, this, this);
        this.cartController.initViews();
        setTitleText(getString(R.string.menu_name4));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.initComponents();
    }
}
