/*
 * Lets the user pick a service city from the current location. onCreate starts a location request
 * and asks for the city list; onReceiveLocation writes the located city, or the failure text, into
 * the position label and stops the client, and the list reply fills cityList. Tapping the label
 * saves the city only when it matches a title in cityList, flagging a change if it differs from
 * the app's current city.
 */
package com.telsazo.beautifulfan.page.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.EnterActivity;
import com.telsazo.beautifulfan.MainActivity;
import com.telsazo.beautifulfan.response.CityListInfo;
import com.telsazo.beautifulfan.util.CollectionUtils;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.shiting.R;

import java.util.List;

public class CityActivity extends BaseActivity {

    TextView positionText;
    ListView cityListView;
    List<CityListInfo.CityItemInfo> cityList;
    String fromActivity;
    String currentCity;
    String currentCityId;
    /**
     * Passed to getCityList as the request code and matched again as the message what in
     * handleMessage.
     */
    private final int requestCodeCityList = 1;
    private final String locateFailedText = "定位失败";
    private final String locatingText = "定位中";

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case requestCodeCityList:
                CityListInfo resultCityList = (CityListInfo) msg.obj;
                if (resultCityList.isSuccess()) {
                    // A failed reply only shows a toast and leaves cityList as it was.
                    cityList = resultCityList.data;
                    showCityList();
                } else {
                    showToast(resultCityList.getMsg());
                }
                break;
        }
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // An empty value from getCity() shows the failure text, which also makes the position label
        // ignore taps.
        if (StringUtils.isEmpty(location.getCity())) {
            currentCity = locateFailedText;
        } else {
            currentCity = location.getCity();
        }
        positionText.setText(currentCity);
        // The client is stopped and dropped after the first result, so only one location is
        // handled.
        if (locationClient != null) {
            locationClient.stop();
            locationClient = null;
        }
    }

    /**
     * Linear search by exact title; on the first match it also stores that item's id in
     * currentCityId, which onClick then saves. For example, titles [A, B] with city B store B's id
     * and return true. cityList must be non-null, and onClick checks it first.
     */
    public boolean hasCity(String city) {
        boolean toReturn = false;
        for (int i = 0; i < cityList.size(); i++) {
            if (cityList.get(i).title.equals(city)) {
                this.currentCityId = cityList.get(i).id;
                toReturn = true;
                break;
            }
        }
        return toReturn;
    }

    @Override
    public void initViews() {
        setTitleText("选择城市");
        positionText = (TextView) findViewById(R.id.select_city_position_tv);
        cityListView = (ListView) findViewById(R.id.select_city_listview);
        positionText.setOnClickListener(this);
    }

    public void initComponents() {
        fromActivity = getIntent().getStringExtra("fromAc");
        appConfig.getCityList(uiHandler, requestCodeCityList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_city;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.select_city_position_tv:
                // A label matching the locating or failure text ends the tap here.
                if (positionText.getText().equals(locatingText) || positionText.getText().equals(locateFailedText)) {
                    return;
                }
                if (CollectionUtils.isNotEmpty(cityList)) {
                    if (hasCity(currentCity)) {
                        // The changed flag is set only when the located city differs from the
                        // app's saved city name; the city is saved either way.
                        if (!currentCity.equals(app.getCityName())) {
                            app.setCityChanged(true);
                        }
                        pageLoader.saveCity(currentCityId,currentCity);
                        // Coming from EnterActivity, MainActivity is opened before this page goes
                        // back; from elsewhere the page just goes back.
                        if (fromActivity != null && fromActivity.equals(EnterActivity.class.getSimpleName())) {
                            startActivity(new Intent(CityActivity.this, MainActivity.class));
                        }
                        CityActivity.this.onBackPressed();
                    } else {
                        showToast("该城市尚未开通，敬请期待");
                    }
                } else {
                    showToast("该城市尚未开通，敬请期待");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The location client is created before super.onCreate and started after it, and
        // initComponents then requests the city list, so the location and the list can arrive in
        // either order.
        initLocationClient();
        super.onCreate(savedInstanceState);
        startLocationRequest();
        locationClient.start();
        initComponents();
    }

    public void showCityList() {
        // With an empty list no adapter is set and the list view stays blank.
        if (CollectionUtils.isNotEmpty(cityList)) {
            CityListAdapter adapter = new CityListAdapter(this);
            cityListView.setAdapter(adapter);
        }
    }
}
