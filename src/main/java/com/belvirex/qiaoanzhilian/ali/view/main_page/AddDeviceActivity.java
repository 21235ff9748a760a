/*
 * Hosts the add-device screen: a Bluetooth scan of nearby devices runs on its own while taps on
 * the Wi-Fi, wired and 4G entries route the user to the matching pairing flow. BluBase is a shared
 * singleton that owns the scan, and this screen only reacts to its listener callbacks by swapping
 * the search animation, the no-device panel and the device list. A handler timer of eight seconds
 * shows the no-device panel unless a callback cancels it first. Scanned QR text comes back through
 * onActivityResult and goes either straight to binding or first through a real-name status query,
 * whose presenter callbacks finish the routing.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.permission.PermissionConstant;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.bean.ali.AliQrCode;
import com.belvirex.common.CommonManager;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.wifi.WifiUtil;
import com.belvirex.lib_common_ui.dialog.CommonDialog1;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.WiFiSwitchFailDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.WifiListBean;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network.ApConnectActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network.LocationServiceActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network.WaitingForVoiceTipsActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.wait_binding.WaitingForBindingActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.local_connection.WiredPrepareActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityAddDeviceBinding;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BLEDevice;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BluBase;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.BLEManager;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDoorBleManager;
import com.raldatro.lib_common_data.bean.v3.CardInfoListResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddDeviceActivity extends BelvirexBaseActivity implements RealNameAuthStatusPresenter {
    private String TAG = "AddDeviceActivity";
    public Handler handler;
    /**
     * Reused as a one-element list holding only the scanned device id, because the real-name
     * presenter and the next screen take a list.
     */
    public List<String> stringList = new ArrayList<>();
    private ActivityAddDeviceBinding binding;
    private Dialog mNoConnectedWifiDialog;

    /**
     * Kept in fields so the presenter callbacks, which arrive after onActivityResult has returned,
     * can still build the binding intent and re-split the code.
     */
    public String qrCodeStr;
    public String deviceId;
    private BluBase bluBase;
    public RealNameAuthStatusPresenterImpl realNameAuthStatusPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: the binding must exist before initView, and bluBase must be set
        // before initBle registers its listener. The presenter must be set before any scan result
        // can reach onActivityResult.
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_device);
        bluBase = BluBase.getInstance();
        realNameAuthStatusPresenter = new RealNameAuthStatusPresenterImpl(this);
        initView();
        initEvent();
        initBle();
        initData();
    }

    @Override
    public int getLayoutId() {
        // Returns 0 because the layout is set through DataBindingUtil in onCreate.
        return 0;
    }

    private void initView() {
        // The GIF starts right away, so the screen shows a searching state before any Bluetooth
        // callback arrives.
        binding.titleLayout.titleTv.setText(R.string.add_device_title);
        binding.wifiLayout.setOnClickListener(v -> setWifiConnect());
        binding.wiredLayout.setOnClickListener(v -> setWiredConnect());
        binding.fourGLayout.setOnClickListener(v -> setFourGConnect());
        //蓝牙
        Glide.with(AddDeviceActivity.this).asGif().load(R.drawable.blu_loading).into(binding.bluLoadingIv);
    }

    private void initData() {

    }

    private void initEvent() {
        binding.titleLayout.returnBack.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    public boolean enableButter() {
        return false;
    }

    @Override
    public boolean useEvenusetBus() {
        return false;
    }

    /***
     * @Description 进入扫描设备的蓝牙搜索页面
     * @param []
     * @return void
     */
    private void initBle() {
        // Marks the shared BluBase as serving this screen before the listener is installed, so
        // later scan events are delivered here.
        bluBase.showBleDevice(this);
        bluBase.setAddDeviceActivity(true);

        // The handler must be created before the listener and the permission branch below, because
        // setNoPermission and the callbacks call it without checking for null.
        handler = new Handler();
        // Arms the no-device timeout for 8 * 1000 = 8000 ms. Any callback that settles the search
        // state removes it first.
        handler.postDelayed(overTimerunnable, 8 * 1000);
        bluBase.setBluListener(new BluBase.BluListener() {

            @Override
            public void getBleDevice(BLEDevice bleDevice) {
                // A found device only hides the no-device panel; the list itself is filled through
                // the adapter bound in setAdapter.
                binding.searchDeviceLayout.setVisibility(View.GONE);
            }

            @Override
            public void getBluDeviceIsNull(boolean isNull) {
                Log.v(TAG, "getBluDeviceIsNull");
                if (handler != null){
                    //移除搜索不到设备的超时回调
                    handler.removeCallbacks(overTimerunnable);
                }
                // When isNull is true, the panel and text match the timeout runnable, so the user
                // sees the same no-device state whichever comes first.
                if (isNull) {
                    binding.searchFinishTv.setVisibility(View.GONE);
                    binding.searchDeviceLayout.setVisibility(View.VISIBLE);
                    binding.searchDeviceIv.setImageResource(R.drawable.lan_search_no_device);
                    binding.deviceDeviceTv.setText(getResources().getString(R.string.blu_not_open_hint3));
                } else {
                    binding.searchFinishTv.setVisibility(View.GONE);
                    binding.searchDeviceLayout.setVisibility(View.GONE);
                    pauseGif();
                }
            }

            @Override
            public void getClickIgnore() {
                Log.v(TAG, "getClickIgnore");
                // Cancels the timeout, then restarts the GIF and shows the list, so this path
                // resumes searching instead of ending it.
                handler.removeCallbacks(overTimerunnable);
                binding.searchFinishTv.setVisibility(View.GONE);
                binding.searchDeviceLayout.setVisibility(View.GONE);
                if (!isDestroyed()) {
                    Glide.with(AddDeviceActivity.this)
                            .asGif()
                            .load(R.drawable.blu_loading)
                            .into(binding.bluLoadingIv);
                }
                binding.linBleNameList.setVisibility(View.VISIBLE);
                bluBase.setAddDevice(binding.lvBleName);
            }

            @Override
            public void getIgnore() { //点击忽略
                Log.v(TAG, "getIgnore");
                handler.removeCallbacks(overTimerunnable);
                // The finish text is shown only while the device list is hidden, so results
                // already listed are not covered. Its text is updated either way.
                if (binding.linBleNameList.getVisibility() == View.GONE) {
                    binding.searchFinishTv.setVisibility(View.VISIBLE);
                }
                binding.searchDeviceLayout.setVisibility(View.GONE);
                binding.searchFinishTv.setText(getResources().getString(R.string.blu_not_open_hint2));
                pauseGif();
            }

            @Override
            public void getNoPermission() { //点击不允许权限
                Log.v(TAG, "getNoPermission");
                setNoPermission();
            }

            @Override
            public void onBluetoothStateOFF() {     //蓝牙开关关闭
                Log.v(TAG, "onBluetoothStateOFF");
                // Bluetooth state broadcasts can arrive after the screen starts closing, so view
                // updates are skipped once it is finishing or destroyed.
                if (!isFinishing() && !isDestroyed()) {
                    binding.searchDeviceLayout.setVisibility(View.GONE);
                    binding.linBleNameList.setVisibility(View.GONE);
                    pauseGif();
                    binding.searchFinishTv.setVisibility(View.VISIBLE);
                    if (bluBase.bleManager != null) {
                        bluBase.bleManager.stopDiscoveryDevice();
                    }
                }
            }

            @Override
            public void onBluetoothStateON() {      //蓝牙开关打开
                if (!isFinishing() && !isDestroyed()) {
                    Log.v(TAG, "onBluetoothStateON");
                    binding.searchFinishTv.setVisibility(View.GONE);
                    binding.searchDeviceLayout.setVisibility(View.GONE);

                    if (!isDestroyed()) {
                        Glide.with(AddDeviceActivity.this).asGif().load(R.drawable.blu_loading).into(binding.bluLoadingIv);
                    }
                    binding.linBleNameList.setVisibility(View.VISIBLE);
                    bluBase.setAddDevice(binding.lvBleName);
                    // Turning Bluetooth back on restarts discovery and re-arms the same 8000 ms
                    // timeout. Without it, a fresh search with no result would keep the GIF
                    // running with no end state.
                    bluBase.startSearchBtDevice();
                    handler.postDelayed(overTimerunnable, 8 * 1000);
                }
            }

        });
        //android12版本，初始化要提前申请权限
        if (Build.VERSION.SDK_INT >= 31) {
            // On API 31 and above the nearby-device permission is checked here, as long as the
            // stored activity_stop flag is still at its default "0". Any other stored value goes
            // straight to the no-permission state.
            if (SharedPrefsManager.getString("activity_stop", "0").equals("0")) {
                boolean isnNarbyDevicePermissions = hasBlueConnectPermission(
                        getString(R.string.str_nearby_description2),//提示申请权限的描述
                        getString(R.string.nearby_permissions_not_enabled),//未授权后弹窗对话框提示
                        getString(R.string.please_open_nearby_device_permissions));// 设置权限弹窗内容
                // Starts BLE setup only when the check reports the permission is held. Otherwise a
                // later grant in onRequestPermissionsResult sets a flag that onResume uses to run
                // the same call.
                if (isnNarbyDevicePermissions) { //判断是否有
                    bluBase.blePermissionConstant(false);
                }
            } else {
                setNoPermission();
            }
        } else {
            bluBase.blePermissionConstant(false);
        }

    }

    /***
     * @Description 设置WIFI连接
     * @param []
     * @return void
     */
    private void setWifiConnect() {
        try {
            String ssid = new WifiUtil(this).getCurrentSSID();
            // The flow stops with the dialog only when the phone is neither on a Wi-Fi network nor
            // joined to the device's own hotspot. Being on that hotspot alone is enough to
            // continue.
            if (!NetworkUtil.isWifiNetwork(AddDeviceActivity.this) && !CommonUtil.isBelvirexAp(ssid)) {
                showNotConnectedWifi();
                return;
            }
            // For the package this check matches, hotspots whose SSID starts with "JA-C9E-M" get a
            // toast and end the tap here. setWifiConnect and isJAWifi repeat the same rule.
            if (CommonManager.isLenovoApp(this.getPackageName())) {
                // 该前缀的设备热点不支持在此APP中配网
                if (ssid.startsWith("JA-C9E-M")) {
                    ToastUtil.showLong(getResources().getString(R.string.not_support_please_download_tmjl));
                    return;
                }
            }

            //未授予位置权限或未打开定位服务时，进入定位服务页面
            if (!PermissionUtil.checkPermissions(AddDeviceActivity.this, PermissionConstant.LOCATION_PERMISSIONS)
                    || !CommonUtil.checkGPSIsOpen(AddDeviceActivity.this)) {
                LocationServiceActivity.toLocationServiceActivity(AddDeviceActivity.this, 1);
                return;
            }
            toApConnect(ssid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showNotConnectedWifi() {
        // The dialog is built once and reused. The isShowing check keeps repeated taps from
        // stacking show calls on it.
        if (mNoConnectedWifiDialog == null) {
            mNoConnectedWifiDialog = DialogHelper.showCommonDialog1(this,
                    getString(R.string.phone_not_connect_wifi_please_check), "", getString(R.string.ok),
                    new CommonDialog1.KnowListener() {
                        @Override
                        public void clickKnow() {
                            mNoConnectedWifiDialog.dismiss();
                        }
                    });
        }
        if (!mNoConnectedWifiDialog.isShowing()) {
            mNoConnectedWifiDialog.show();
        }
    }

    private void toApConnect(String ssid) {
        // On the device hotspot, AP pairing opens with the SSID and add_type 1. On any other Wi-Fi
        // network, the voice-tips flow opens for that network instead.
        if (CommonUtil.isBelvirexAp(ssid)) {
            Intent intent = new Intent(this, ApConnectActivity.class);
            intent.putExtra("ap_ssid", ssid);
            intent.putExtra("add_type", 1);
            startActivity(intent);
        } else {
            toWaitingForVoiceTipsActivity(ssid);
        }
    }

    /***
     * @Description 设置有线连接
     * @param []
     * @return void
     */
    private void setWiredConnect() {
        String ssid = new WifiUtil(this).getCurrentSSID();
        // While the phone is on the device hotspot, isJAWifi returns true and shows its dialog, so
        // the wired flow opens only from an ordinary Wi-Fi network.
        if (NetworkUtil.isWifiNetwork(AddDeviceActivity.this) || CommonUtil.isBelvirexAp(ssid)){
            if (!isJAWifi()) {
                toLanSearchActivity();
            }
        }else {
            ToastUtil.showShort(R.string.phone_not_connect_wifi_please_check);
        }
    }

    /***
     * @Description 设置4G连接
     * @param []
     * @return void
     */
    private void setFourGConnect() {
        // The 4G entry needs no Wi-Fi, but it is still blocked while on the device hotspot or a
        // hotspot with the excluded prefix.
        if (isJAWifi()) {
            return;
        }
        // Opens QR capture only when hasCameraPermission reports the camera permission is held.
        if (hasCameraPermission(  getString(R.string.str_camera_description), //提示申请权限的描述
                getString(R.string.str_unopened_camera),// 未授权后弹窗对话框提示
                getString(R.string.str_camera_perssion_set))){ // 设置权限弹窗内容
            Router.toQrCodeCaptureActivity(AddDeviceActivity.this);

        }
    }
    /***
     * @Description 是否连接设备热点Wifi
     * @param []
     * @return boolean
     */
    private boolean isJAWifi() {
        String ssid = new WifiUtil(this).getCurrentSSID();
        if (CommonManager.isLenovoApp(this.getPackageName())) {
            // 该前缀的设备热点不支持在此APP中配网
            if (ssid.startsWith("JA-C9E-M")) {
                ToastUtil.showLong(getResources().getString(R.string.not_support_please_download_tmjl));
                return true;
            }
        }
        if (CommonUtil.isBelvirexAp(ssid)) {
            showJaWifiPromptDialog();
            return true;
        }
        return false;
    }

        /***
         * @Description 暂停gif
         * @param []
         * @return void
         */
    private void pauseGif() {
        // Clears the background and loads the same drawable as a plain image, which replaces the
        // animated GIF with a still frame.
        binding.bluLoadingIv.setBackgroundResource(0);
        binding.bluLoadingIv.setImageResource(R.drawable.blu_loading);
    }
    /***
     * @Description 显示JA-WiFi时的弹框
     * @param []
     * @return void
     */
    public void showJaWifiPromptDialog() {
        // A new dialog is built on each call. Its confirm button closes it and opens the system
        // Wi-Fi settings, so the user can leave the device hotspot.
        WiFiSwitchFailDialog jaWifiDialog = new WiFiSwitchFailDialog(this, getString(R.string.connect_not_device_wifi), getString(R.string.cancel), getString(R.string.connect_other_wifi));
        jaWifiDialog.setOkClickListener(new WiFiSwitchFailDialog.OkClickListener() {
            @Override
            public void okClick() {
                jaWifiDialog.dismissDialog();
                Intent intentWifi = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intentWifi);
            }
        });
        jaWifiDialog.setCancelClickListener(new WiFiSwitchFailDialog.CancelClickListener() {
            @Override
            public void cancelClick() {
                jaWifiDialog.dismissDialog();
            }
        });
        jaWifiDialog.showDialog();
    }
    private Runnable timeoutRunnable = () -> {
        LogUtil.e(TAG, "timeout");
        ToastUtil.showToast(getString(R.string.jl_connect_fail));
        NormalDialog.getInstance().dismissWaitingDialog();
        //停止搜索
        BLEManager bleManager = bluBase.bleManager;
        if (bleManager != null) {
            bleManager.stopDiscoveryDevice();
        }
    };


    /**
     * Runs 8000 ms after a search starts unless a callback removes it. It hides the device list
     * and shows the no-device panel with a paused GIF.
     */
    public Runnable overTimerunnable = new Runnable() {
        @Override
        public void run() {
            binding.searchDeviceLayout.setVisibility(View.VISIBLE);
            binding.searchFinishTv.setVisibility(View.GONE);
            binding.searchDeviceIv.setImageResource(R.drawable.lan_search_no_device);
            binding.deviceDeviceTv.setText(getResources().getString(R.string.blu_not_open_hint3));
            binding.linBleNameList.setVisibility(View.GONE);
            pauseGif();
        }
    };

    private void setNoPermission() {
        // Cancels the pending timeout so it cannot later replace this state with the no-device
        // panel. A delay of 0 still defers the view change to the next handler pass, after the
        // current callback returns.
        handler.removeCallbacks(overTimerunnable);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.searchDeviceLayout.setVisibility(View.GONE);
                binding.searchFinishTv.setVisibility(View.VISIBLE);
                binding.searchFinishTv.setText(getResources().getString(R.string.blu_not_open_hint));
                pauseGif();
            }
        }, 0);
    }


    public void toWaitingForVoiceTipsActivity(String currentSSID) {
        // Bundles the current SSID with the result of CommonUtil.isWifi5G into a WifiListBean,
        // which the voice-tips screen receives as "connect_wifi_info".
        WifiListBean wifiListBean = new WifiListBean(currentSSID, CommonUtil.isWifi5G(this));
        Intent intent = new Intent(this, WaitingForVoiceTipsActivity.class);
        intent.putExtra("connect_wifi_info", wifiListBean);
        startActivity(intent);
    }

    @PermissionUtil.PermissionHelper(permissionResult = true,requestCode = 1025)
    public void toLanSearchActivity(){
        Intent intent = new Intent(this, WiredPrepareActivity.class);
        // Started for result 769. onActivityResult has no branch for 769, so that result ends at
        // the final req != 772 return.
        startActivityForResult(intent,769);
    }
    @Override
    public void onActivityResult(int req, int res, Intent data) {
        super.onActivityResult(req, res, data);
        if (req == 1) { //扫描二维码返回
            if (data != null) {
                qrCodeStr = data.getStringExtra("result");
                // An empty or missing result text shows the scan hint toast instead of parsing.
                if (TextUtils.isEmpty(qrCodeStr)) {
                    ToastUtil.showLong(getString(R.string.please_scan_the_qr_code_device_body));
                }else {
                    Log.i(TAG, "qrCodeStr=" + qrCodeStr);
                    // Codes are split on "&". For example, "U111A01&P&C" gives three fields: the
                    // first is the device id candidate and the third is the card field.
                    String[] strings = qrCodeStr.split("&");
                    if (strings.length >= 2) {
                        //阿里二维码
                        if ("ALILV".equalsIgnoreCase(strings[0]) && strings.length >= 3){
                            AliQrCode aliQrCode = new AliQrCode();
                            aliQrCode.setSolution(strings[0]);
                            aliQrCode.setProduct_key(strings[1]);
                            aliQrCode.setDevice_name(strings[2]);

                            Intent intent = new Intent(this, WaitingForBindingActivity.class);
                            intent.putExtra("scanned_qr_code", qrCodeStr);
                            intent.putExtra("ali_qr_code", aliQrCode);
                            startActivity(intent);
                            return;
                        }else {
                            //过滤出二维码中的UID
                            deviceId = strings[0];
                            // Removes every whitespace character from the first field before the
                            // marker check, so an id with embedded spaces still compares as one
                            // token.
                            deviceId = deviceId.replaceAll("\\s", "").trim();
                            deviceId = CommonUtil.specialUnicode(deviceId);

                            Log.i(TAG, "device_id=" + deviceId);
                            //若是扫码不是来源与自研二维码
                            if (!deviceId.contains("111A")) {
                                ToastUtil.showLong(getString(R.string.please_scan_the_qr_code_device_body));
                            } else if (MainPageHelper.getNewDeviceBeanById(deviceId) != null){
                                ToastUtil.showShort(R.string.device_added);
                                return;
                            } else if (strings.length == 3){//判断是否为自研4G
                                Log.e(TAG,"自研-ICCID:" +strings[2]);
                                if (stringList != null){
                                    stringList.clear();
                                }
                                stringList.add(deviceId);
                                // The waiting dialog stays up until a presenter callback dismisses
                                // it.
                                NormalDialog.getInstance().showWaitingDialog(AddDeviceActivity.this, getString(R.string.loading), true);
                                String iccid = strings[2];
                                // A 20-character card field is shortened to its first 19
                                // characters for the first query. The E_016_028 error path later
                                // retries with the full field.
                                if (!TextUtils.isEmpty(iccid) && iccid.length() == 20){
                                    iccid = iccid.substring(0,iccid.length()-1);
                                }
                                realNameAuthStatusPresenter.realNameAuthStatus(stringList,iccid);
                                return;
                            }else {
                                // Two fields, or more than three, go directly to binding with the
                                // cleaned id as "uid".
                                Intent intent = new Intent(this, WaitingForBindingActivity.class);
                                intent.putExtra("scanned_qr_code", qrCodeStr);
                                intent.putExtra("uid", deviceId);
                                startActivity(intent);
                                return;
                            }

                        }
                    } else {
                        ToastUtil.showLong(getString(R.string.please_scan_the_qr_code_device_body));
                    }
                }
            }
        } else if (req == 770){
            if (res == RESULT_OK && data!=null){
                int type=data.getIntExtra("permissionType",-1);
                // A result with permissionType 2 reopens QR capture. Other types, a cancelled
                // result or missing data do nothing.
                if (type == 2){
                    Router.toQrCodeCaptureActivity(AddDeviceActivity.this);
                }
            }
            return;
        } else if (req == 774){
            //重新开始扫描设备
            Log.v(TAG, "ADD_DEVICE_TO_BLE_CONNECT");
            if (!isDestroyed()) {
                // Restarts the GIF and the search, and shows the search panel while the list is
                // hidden. No timeout is re-armed on this path.
                Glide.with(this).asGif().load(R.drawable.blu_loading).into(binding.bluLoadingIv);
            }
            binding.searchDeviceLayout.setVisibility(View.VISIBLE);
            binding.searchFinishTv.setVisibility(View.GONE);
            binding.linBleNameList.setVisibility(View.GONE);
            bluBase.startSearchBtDevice();
            return;
        } else if (req != 772){
            return;
        }
        bluBase.blePermissionConstant(false);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 65539) {
            if (bluBase.locationDialog != null) {
                bluBase.locationDialog.dismiss();
            }
            // A grant only sets a flag, and onResume does the BLE setup. A denial is stored under
            // LOCATION_PERMISSION as "1".
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {  //同意
                Log.i("TAG", "--同意申请");
                isnNarbyDevicePermissions = true;
            } else {                                                                                 //拒绝
                Log.i("TAG", "--拒绝申请");
                SharedPrefsManager.putString("LOCATION_PERMISSION", "1");
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.v(TAG, "onResume");
        if (bluBase.bleManager != null) {
            // Hands the shared BLE manager to LockDoorBleManager on every resume, once BluBase has
            // created it.
            LockDoorBleManager.getInstance().setLockBleManager(bluBase.bleManager);
        }
        // If the shared device dialog is still up when the screen returns to the front, it is
        // closed and its discovery stopped before the fresh search below starts.
        if (bluBase.showBleDeviceDialog != null && !isFinishing() && bluBase.showBleDeviceDialog.isShowing()) {
            bluBase.showBleDeviceDialog.dismiss();
            if (bluBase.bleManager != null) {
                bluBase.bleManager.stopDiscoveryDevice();
            }
        }
        // Consumes the flag set by a granted permission result, so BLE setup runs once per grant
        // and not on each later resume.
        if (isnNarbyDevicePermissions) {
            bluBase.blePermissionConstant(false);
            isnNarbyDevicePermissions = false;
        }
        if (bluBase.isEnableState) {
            bluBase.isEnableState = false;
        }
        Log.v(TAG, "主动搜索");
        // A new Bluetooth search starts on every resume, including the first one right after
        // onCreate.
        bluBase.startSearchBtDevice();
        if (bluBase.bleDevicesAdapter != null) {
            // Rebinds the shared adapter, so the list shows the devices BluBase has already
            // collected.
            binding.lvBleName.setAdapter(bluBase.bleDevicesAdapter);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.v(TAG, "onDestroy");
        if (handler != null) {
            // Passing null removes every pending runnable and message, including the timeout and
            // any posted no-permission update, so none of them touch the views after destroy.
            handler.removeCallbacksAndMessages(null);
        }
        if (bluBase.bleManager != null){
            bluBase.bleManager.stopDiscoveryDevice();   //结束搜索设备
        }
        // Clears the listener and the receiver on the shared BluBase. Without this, the singleton
        // would keep calling back into a destroyed screen.
        bluBase.setBluListener(null);
        bluBase.unregisterBluetoothReceiver();
    }


    @Override
    public void realNameAuthStatusSuccess(CardInfoListResponse cardInfoListResponse) {
        NormalDialog.getInstance().dismissWaitingDialog();
        // A null response or an empty card list only closes the waiting dialog and leaves the user
        // here.
        if(cardInfoListResponse != null){
            List<CardInfoListResponse.CardInfoList> cardInfoLists = cardInfoListResponse.getCardInfoList();
            if(cardInfoLists != null && cardInfoLists.size() > 0){
                // Only the first card's status decides the route. Status 0 opens real-name
                // authentication with the cards and the id list and closes this screen. Any other
                // value goes to binding.
                int realNameStatus = cardInfoLists.get(0).getRealNameStatus();
                if(realNameStatus == 0){
                    //IOT平台没有实名告诉用户去实名
                    Intent intent = new Intent(AddDeviceActivity.this, RealNameAuthenticationActivity.class);
                    intent.putExtra("cardInfoList", (Serializable)cardInfoLists);
                    intent.putStringArrayListExtra("deviceIdList", (ArrayList<String>)stringList);
                    startActivity(intent);
                    finish();
                }else {
                    //已经实名则去绑定
                    Intent intent = new Intent(this, WaitingForBindingActivity.class);
                    intent.putExtra("scanned_qr_code", qrCodeStr);
                    intent.putExtra("uid", deviceId);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void realNameAuthStatusError(String code) {
        // E_000_003 leaves for login through tokenErrorToLogin.
        if("E_000_003".equals(code)){
            tokenErrorToLogin();
        }else if("E_016_028".equals(code)){
            //使用完整ICCID重新查询
            String[] strings = qrCodeStr.split("&");
            realNameAuthStatusPresenter.realNameAuthStatus(stringList,strings[2]);
        }else if("E_016_030".equals(code)){
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showToast(getString(R.string.cannot_use_real_name));
        }else{
            // Any other code is shown to the user as raw toast text.
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showToast(code);
        }
    }

    @Override
    public void realNameAuthStatusFailed() {
        NormalDialog.getInstance().dismissWaitingDialog();
    }
}
