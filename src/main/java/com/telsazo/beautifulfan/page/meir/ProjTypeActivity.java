/*
 * Lets the user pick a service category from a list. initComponents seeds the list with an "all"
 * entry with id "0" and requests the categories. A successful reply appends them and attaches a
 * new adapter. A failed reply shows the server message and leaves the list without an adapter. The
 * categories list is created before the request is sent, so it exists when the reply arrives.
 */
package com.telsazo.beautifulfan.page.meir;

import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.response.meir.ServiceCategoryListInfo;
import com.telsazo.beautifulfan.response.meir.ServiceCategoryListInfo.ServiceCategoryInfo;
import com.telsazo.beautifulfan.util.CollectionUtils;
import com.telsazo.beautifulfan.util.DisplayUtils;
import com.telsazo.shiting.R;

import java.util.ArrayList;
import java.util.List;

public class ProjTypeActivity extends BaseActivity
{

    ListView                     categoryListView;
    List<ServiceCategoryInfo>    categories;
    /**
     * Read from the "fromAc" extra; null when absent.
     */
    String                       fromPage;
    /**
     * Screen width divided by 1.9 and truncated; for example, 1080 pixels gives 568.
     */
    int                          itemHeight;
    private final int defaultCategoryId = 1;

    @Override
    public void handleMessage(Message message) {

        super.handleMessage(message);
        ServiceCategoryListInfo sInfo;
        switch (message.what) {
            // Matches the what value passed to getServiceCategory.
            case 1:
                sInfo = (ServiceCategoryListInfo) message.obj;
                if (sInfo.isSuccess()) {

                    if (CollectionUtils.isNotEmpty(sInfo.data)) {
                        // The new entries are appended after the seeded "all" entry, so it stays
                        // first.
                        categories.addAll(sInfo.data);
                    }

                    // The adapter is attached even when the reply has no data, and the list then
                    // shows only the "all" entry.
                    showCategories();
                } else {
                    showToast(sInfo.getMsg());
                }
                break;

        }
    }

    @Override
    public void refresh() {

        setTitleText("选择分类");
        categoryListView = (ListView) findViewById(R.id.proj_type_listview);

    }

    public void initComponents() {

        categories = new ArrayList<ServiceCategoryInfo>();
        // ServiceCategoryInfo is an inner class, so it needs an enclosing ServiceCategoryListInfo
        // instance.
        ServiceCategoryInfo allItem = new ServiceCategoryListInfo().new ServiceCategoryInfo();
        allItem.id = "0";
        allItem.title = "全部";
        categories.add(allItem);
        appConfig.getServiceCategory(uiHandler, 1);
    }

    @Override
    public int getCount() {
        return R.layout.activity_proj_type;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        fromPage = getIntent().getStringExtra("fromAc");
        itemHeight = (int)(DisplayUtils.getScreenWidth(this) / 1.9);
        initComponents();

    }

    public void showCategories() {

        // A new adapter is built on each call, replacing any earlier one.
        ProjTypeAdapter adapter = new ProjTypeAdapter(this);
        categoryListView.setAdapter(adapter);
    }


}
