/*
 * Runs a skin moisture test screen. When supportBle is true, it starts BleService and listens for
 * its broadcasts while resumed. handleMeasurementUpdate corrects the latest rawValue against a
 * per-part baseline into displayValue, which then becomes the target of a progress fill run on a
 * background thread. updateStatusText grades displayValue against a range per body part, and
 * saveTestRecord sends it to the server, with the reply returning as message 2. Handler, receiver
 * and task helper classes act on this activity's package-private fields.
 */
package com.telsazo.beautifulfan.page.meir;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.request.meir.SetWaterReq;
import com.telsazo.beautifulfan.response.CommonResult;
import com.telsazo.beautifulfan.response.meir.WetRateInfo;
import com.telsazo.beautifulfan.service.BleService;
import com.telsazo.beautifulfan.widget.MySinkingView;
import com.telsazo.shiting.R;

import com.telsazo.beautifulfan.util.LogUtils;
import join.join.widget.RoundProgressBar2;

/**
 * 测试肤质界面
 *
 */
public class TestSkinActivity extends BaseActivity {
    /**
     * These are part codes for defaultPart, currentPart and lastPart. updateStatusText knows codes
     * 1 to 4.
     */
    private final int skinPartOne = 1;
    private final int skinPartTwo = 2;
    BluetoothAdapter bluetoothAdapter;// 手机蓝牙适配器
    RadioGroup partGroup;
    TextView selectText;
    View whatInfoView;
    View acInfoView;
    TextView acInfoText;
    ImageView acInfoIcon;
    TextView statusText;
    ImageView statusIcon;
    int defaultPart;
    int currentPart;
    int lastPart;
    RoundProgressBar2 roundProgressBar;
    MySinkingView sinkingView;// 沉降视图

    /**
     * progress climbs toward displayValue. displayValue starts at -1 until initComponents sets it
     * to 0.
     */
    boolean progressFinished = false;// 沉降完成
    float progress;// 当前沉降值
    boolean progressStopped = false;// 沉降停止
    float displayValue = -1f;// 显示水分值[progress<value]

    /**
     * -1 means no baseline yet, so handleMeasurementUpdate takes the next same-part reading as the
     * baseline.
     */
    float baseValue = -1f;// 水分基准值
    float rawValue = -1f;// 原始测量值
    boolean supportBle;// 是否支持ble
    BluetoothManager bluetoothManager;

    boolean loading = false;
    String simpleName = TestSkinActivity.class.getSimpleName();

    /** 广播注册标记 */
    boolean receiverRegistered = false;
    private Context activityContext;
    /**
     * onCreate posts an empty message 0 here with a 100 ms delay, so BluetoothInitHandler handles
     * it only after onCreate has returned.
     */
    Handler progressHandler = new BluetoothInitHandler(this);
    /**
     * Each message posted here is passed to BleStateHandler as its callback.
     */
    Handler bleHandler = new Handler(new BleStateHandler(this));

    /** 广播接收 */
    private final BroadcastReceiver bleReceiver = new BleEventReceiver(this);

    /**
     * 选择部位文本
     */
    void showSelectedPart(String part) {
        selectText.setText("您当前选中的部位是" + "\"" + part + "\"");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTranslucentStatus();
        activityContext = this;
        progressHandler.sendEmptyMessageDelayed(0, 100);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.logDebug("start service:BleService-supportBle=" + supportBle);
        // Registration happens in onResume and is undone in onPause, so broadcasts are handled
        // only while this screen is in front.
        if (supportBle) {
            registerBleReceiver();
        }
    }

    /**
     * 启动服务注册广播
     */
    final void registerBleReceiver() {
        // The service is started before registering with the six actions from
        // buildGattIntentFilter, and the flag records registration for onPause.
        startService(new Intent(this, BleService.class));
        registerReceiver(bleReceiver, buildGattIntentFilter());
        receiverRegistered = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.logDebug("stop service:BleService");
        if (supportBle) {
            // 注销广播&关闭服务
            if (receiverRegistered) {
                // The flag guards this call because unregisterReceiver throws
                // IllegalArgumentException for a receiver that is not registered.
                unregisterReceiver(bleReceiver);
            }
            receiverRegistered = false;
            // The service is stopped on every pause and started again on the next resume.
            stopService(new Intent(this, BleService.class));
        }
    }

    /**
     * Readings are reset to 0 and the default label names the cheek, while currentPart and
     * lastPart both start at 2. Because they are equal, the first measurement takes the same-part
     * branch, where baseValue -1 makes that reading the baseline.
     */
    public void initComponents() {
        progress = 0;
        displayValue = 0;
        rawValue = 0;
        defaultPart = skinPartOne;// 默认值
        showSelectedPart("脸颊");
        currentPart = skinPartTwo;
        lastPart = skinPartTwo;
    }

    @Override
    public void onRightDone(View view) {
        super.onRightDone(view);
        // The history screen needs a logged-in user, so guests are sent to login instead.
        if (pageLoader.isLoggedIn()) {
            openActivity(TestSkinHistoryActivity.class);
        } else {
            startLoginActivity();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Message 1 carries a WetRateInfo. On success only the number of suited products is
            // shown.
            case 1: // 获取适合商品
                WetRateInfo info = (WetRateInfo) msg.obj;
                if (info.isSuccess()) {
                    showToast("适合你的产品：" + info.data.size() + "个");
                } else {
                    showToast(info.getMsg());
                }
                break;
            // Message 2 is the reply to saveTestRecord. Success is silent, and only failures show
            // their message.
            case 2:
                CommonResult reslut = (CommonResult) msg.obj;
                if (!reslut.isSuccess()) {
                    showToast(reslut.getMsg());
                }
                break;
            default:
                break;
        }
    }

    public void reScan(View view) {
        // A rescan is just another startService call, which sends a new start command to the
        // service if it is already running.
        startService(new Intent(this, BleService.class));
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.test_skin));
        sinkingView = (MySinkingView) findViewById(R.id.sinking);
        whatInfoView = findViewById(R.id.test_skin_whatinfoView);
        statusText = (TextView) findViewById(R.id.test_skin_statusTv);
        statusIcon = (ImageView) findViewById(R.id.test_skin_statusIv);
        partGroup = (RadioGroup) findViewById(R.id.test_skin_partRg);
        acInfoText = (TextView) findViewById(R.id.test_skin_acinfoTv);
        acInfoIcon = (ImageView) findViewById(R.id.test_skin_acinfoIv);
        selectText = (TextView) findViewById(R.id.test_skin_selectTv);
        acInfoView = findViewById(R.id.test_skin_acinfoView);
        roundProgressBar = (RoundProgressBar2) findViewById(R.id.test_skin_roundProgressBar);
        roundProgressBar.setCompleteCallback(new ConnectCallback(this));
        partGroup.setOnCheckedChangeListener(new SkinTypeCheckListener(this));
        // initComponents runs last because showSelectedPart needs selectText, which is looked up
        // above.
        initComponents();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_skin;
    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        // Request code 3 returning RESULT_CANCELED closes the screen. Any other result restarts
        // BleService before the base handling.
        if (reqCode == 3 && resultCode == Activity.RESULT_CANCELED) {
            finish();
        } else {
            startService(new Intent(this, BleService.class));
            super.onActivityResult(reqCode, resultCode, data);
        }

    }

    /**
     * These six actions are the only broadcasts bleReceiver is registered for.
     */
    private static IntentFilter buildGattIntentFilter() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.mlzfg.bluetooth.le.ACTION_GATT_CONNECTED");
        filter.addAction("com.mlzfg.bluetooth.le.ACTION_GATT_DISCONNECTED");
        filter.addAction("com.mlzfg.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
        filter.addAction("com.mlzfg.bluetooth.le.ACTION_DATA_AVAILABLE");
        filter.addAction("com.mlzfg.bluetooth.le.SHOW_SCAN_BTN");
        filter.addAction("com.mlzfg.bluetooth.le.HIDE_SCAN_BTN");
        return filter;
    }

    /**
     * 根据基准值修正显示水分值
     */
    public void handleMeasurementUpdate() {
        // Readings are adjusted only when the part is unchanged since the last measurement. After
        // a part change, the new raw value is shown and becomes the baseline.
        if (currentPart == lastPart) {
            if (baseValue != -1f) {
                // 当前部位计算:中和值
                float delta = rawValue - baseValue;
                // A drop of 4 or more resets the baseline to the lower reading: base 40, raw 35
                // shows 35 and the base becomes 35.
                if (delta <= -4f) {
                    displayValue = rawValue;
                    baseValue = rawValue;
                } else if (delta > -4f && delta < 2f) {
                    // For -4 < delta < 2, the raw value is shown and the baseline is kept.
                    displayValue = rawValue;
                } else if (delta >= 2f && delta < 4f) {
                    // Rises are amplified and the baseline is kept, so each later reading compares
                    // to the same base. Example: base 30, raw 33 gives delta 3 and shows 30 + 3 ×
                    // 2.5 = 37.5.
                    displayValue = (float) (baseValue + delta * 2.5d);
                } else if (delta >= 4f && delta < 6f) {
                    // Example: base 30, raw 35 shows 30 + 5 × 2 = 40.
                    displayValue = delta * 2f + baseValue;
                } else if (delta >= 6f && delta < 10f) {
                    // Example: base 30, raw 38 shows 30 + 8 × 1.6 = 42.8.
                    displayValue = (float) (baseValue + delta * 1.6d);
                } else if (delta >= 10f) {
                    // Example: base 30, raw 45 shows 30 + 15 × 1.3 = 49.5.
                    displayValue = (float) (baseValue + delta * 1.3d);
                }
            } else {
                // The first reading for this part is shown raw and becomes the baseline.
                displayValue = rawValue;
                baseValue = rawValue;
            }
        } else {
            // 测量部位不一致:和直接测量效果一致
            displayValue = rawValue;
            baseValue = rawValue;
        }
        // lastPart is recorded after the comparison so the next call can tell whether the part
        // changed.
        lastPart = currentPart;
        // 显示控制
        stopMeasuring();
        // progressStopped is set before a new SkinProgressTask thread starts with displayValue as
        // the bar's maximum.
        startProgressThread();
    }

    /**
     * 显示状态提示
     */
    final void updateStatusText() {
        // Each part code has a normal range: below the minimum gets the dry message, above the
        // maximum the very good one, and otherwise the fair one. Part 2 uses 32 to 47, so 37.5
        // gets the fair message. An unknown code leaves both bounds at 0, so any positive value
        // counts as above range.
        int minValue = 0;
        int maxValue = 0;
        switch (currentPart) {
            case 1:
                minValue = 35;
                maxValue = 50;
                break;
            case 2:
                minValue = 32;
                maxValue = 47;
                break;
            case 3:
                minValue = 30;
                maxValue = 43;
                break;
            case 4:
                minValue = 35;
                maxValue = 50;
                break;
        }
        if (displayValue < minValue) {
            statusText.setText("偏干哦，保养护肤少不了！");
        } else if (displayValue > maxValue) {
            statusText.setText("很好噢，做了光电美容了?");
        } else {
            statusText.setText("还不错，美容一下更好噢！");
        }
    }

    /**
     * 开始沉降
     */
    private void startProgressThread() {
        // The bar's maximum is set to the target, and progressFinished is cleared for the new run.
        roundProgressBar.setMaxProgress(displayValue);
        progressFinished = false;
        new Thread(new SkinProgressTask(this)).start();
    }

    /**
     * 开始慢速沉降
     */
    final void restartProgressThread() {
        // Unlike startProgressThread, this clears progressStopped, leaves progressFinished as it
        // is and runs the slower task.
        progressStopped = false;
        roundProgressBar.setMaxProgress(displayValue);
        new Thread(new SlowSkinProgressTask(this)).start();
    }

    /**
     * 停止沉降
     */
    final void stopMeasuring() {
        // This only sets a flag. It neither interrupts nor joins any thread.
        progressStopped = true;
    }

    /**
     * 保存测试记录
     */
    final void saveTestRecord() {
        SetWaterReq req = new SetWaterReq();
        // The record stores the current part code and the corrected displayValue, not rawValue, as
        // a string. The reply arrives in handleMessage as message 2.
        req.part = currentPart;
        req.value = String.valueOf(displayValue);
        appConfig.setLoadingMessage("正在存入测试记录");
        appConfig.setWaterRes(uiHandler, 2, req);
    }

    /**
     * 重置进度
     */
    final void resetProgress() {
        // Both the field and the bar go back to 0, and the bar is given false through
        // setIfCallBack.
        progress = 0;
        roundProgressBar.setProgress(progress);
        roundProgressBar.setIfCallBack(false);
    }

}
