/*
 * One tab of the project list. It builds a BeauticianProjPage pager over this fragment's root view
 * and filters it by the fragment's section number and the activity's couponId. Messages that reach
 * the fragment are forwarded to the pager, and the fragment supplies the pager's float and item
 * views through ViewProvider and ItemViewProvider.
 */
package com.telsazo.beautifulfan.page.meir;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telsazo.beautifulfan.api.BeauticianProjPage;
import com.telsazo.beautifulfan.listing.ListFragment;
import com.telsazo.beautifulfan.callback.ItemViewProvider;
import com.telsazo.beautifulfan.callback.ViewProvider;
import com.telsazo.beautifulfan.response.meir.MycardListInfo;
import com.telsazo.shiting.R;

import java.util.ArrayList;
import java.util.List;

public class ProjListFragment extends ListFragment implements ViewProvider, ItemViewProvider {

    ProjListActivity activity;

    List<MycardListInfo.MycardListItemInfo> items = new ArrayList<MycardListInfo.MycardListItemInfo>();

    private BeauticianProjPage pager;

    /**
     * The fragment argument representing the section number for a
     * fragment.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";

    /**
     * Used by the system when it re-creates the fragment; the section number comes from the saved arguments.
     */
    public ProjListFragment() {
    }

    /**
     * Creates the fragment for the given section number.
     */
    public ProjListFragment(ProjListActivity activity, int sectionNumber) {
        // A reference set here is lost if the system recreates the fragment, which is why
        // onCreateView reads it again from getActivity.
        this.activity = activity;

        // The section number goes into the arguments rather than only a field, so it survives
        // re-creation through the no-argument constructor.
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        setArguments(args);
    }

    View rootView;
    private int sectionNumber;

    /**
     * Must run after onCreateView has created pager, since both cases call setFilter on it;
     * sections other than 0 and 1 set no filter.
     */
    private void loadData() {
        switch (this.sectionNumber) {
            case 0:
                // The two sections differ only in the second filter argument: 1 for section 0 and
                // 2 for section 1.
                pager.setFilter(1, 1, 1, activity.couponId);
                break;
            case 1:
                pager.setFilter(1, 2, 1, activity.couponId);
                break;
            default:
                break;
        }
    }


    @Override
    public View getFloatView() {
        return activity.getFloatView();
    }

    @Override
    public View getItemView(int id) {
        // Valid only after onCreateView has set rootView.
        return rootView.findViewById(id);
    }

    @Override
    public void onMessage(Message msg) {
        // The base class handles the message first, then the pager receives the same message.
        super.onMessage(msg);
        pager.handleResult(msg);
    }

    @Override
    public void onRefresh() {
        // Opens the shop cart for a logged-in user and the login screen otherwise; no list data is
        // reloaded here.
        if (activity.pageLoader.isLoggedIn()) {
            activity.openActivity(ShopCartActivity.class);
        } else {
            activity.startLoginActivity();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read from the host so the field is set even when the system created this fragment
        // through the no-argument constructor.
        activity = (ProjListActivity) getActivity();
        rootView = inflater.inflate(R.layout.fragment_projms_product, container, false);
        Bundle args = getArguments();
        // Assumes arguments were set, as the two-argument constructor does; without them
        // getArguments returns null and this line throws.
        sectionNumber = args.getInt(ARG_SECTION_NUMBER);

        pager = new BeauticianProjPage(activity.context, activity.imageLoader, loader, activity.app, activity.getWindow(), messageHandler, this, this);
        pager.init(-1);
        // The filter is applied only after init, once the pager exists.
        loadData();

        return rootView;
    }

}
