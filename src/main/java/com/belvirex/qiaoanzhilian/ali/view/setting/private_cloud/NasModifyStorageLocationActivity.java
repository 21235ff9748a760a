/*
 * Lets the user pick the NAS storage directory for a device and hands the updated storage config
 * back to the caller. onCreate reads the device and current config from the intent, binds the
 * list, registers with EventBus and requests the directory list. Replies arrive by one of two
 * routes: as EventBus events for isPlatformBelvirex devices, or as "/thing/events" messages on
 * ChannelManager for isPlatformAli devices, whose listener is registered only while the activity
 * is resumed. Both routes feed the same two handler methods. An empty node in nasStorageConfig
 * marks a first-time choice, which changes the title, the save label, what back does and whether a
 * keep/delete prompt appears. A successful set returns the config with RESULT_OK under
 * "NasStorageConfig" and finishes.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.private_cloud;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.google.gson.Gson;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.NasSelectOrCancleDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.nas.NasGetStorageDirectoryResponseEvent;
import com.raldatro.lib_mqtt.bean.nas.NasSetStoragePathResponseEvent;
import com.raldatro.lib_mqtt.bean.nas.NasStorageConfigResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NasModifyStorageLocationActivity extends BaseActivity {
    @BindView(R.id.tx_save)
    public TextView tx_save;
    @BindView(R.id.title_tv)
    public TextView tx_title;

    @BindView(R.id.recycleview)
    public RecyclerView recycleview;

    /**
     * Must be supplied in the intent, because initView, back, save and the response handlers call
     * getNode() on it with no null check. Its node is the currently chosen directory, and empty
     * means none chosen yet.
     */
    private NasStorageConfigResponseEvent nasStorageConfig;

    //退出确认对话框
    public ConfirmOrCancelDialog confirmOrCancelDialog;
    //保存选择对话框
    public NasSelectOrCancleDialog selectDialog;
    /**
     * The same instance is shared with the adapter and refilled in place with clear/addAll, so the
     * adapter always sees current data. The selected directory is the bean whose select flag is
     * set.
     */
    public List<NasGetStorageDirectoryResponseEvent.DirectoryListBean> mList = new ArrayList<>();
    //适配器
    private NasStorageDirectryAdapter mAdapter;

    /**
     * Its platform decides whether commands go through DeviceListUtil or IPCManager, and whether
     * ChannelManager is listened to.
     */
    private NewDeviceInfo mDevice;


    /**
     * 获取存储位置列表
     */
    private void getDirectory() {
        // Stays up until a response handler or a failed send callback dismisses it.
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.loading), true);
        if (mDevice.isPlatformBelvirex()) {
            // Sets the shared CameraStatus.UID to this device before dispatching. The reply is
            // delivered to onResponse as a NasGetStorageDirectoryResponseEvent.
            CameraStatus.UID = mDevice.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.getNasStorageDirectory(""));
        } else if (mDevice.isPlatformAli()) {
            // This callback only reports whether the request was sent. The list itself comes back
            // through iMobileMsgListener as SearchSambaDirectoryListNotification, so on success
            // nothing happens here.
            IPCManager.getInstance().getDevice(mDevice.getUId()).getNasStorageDirectory(new IPanelCallback() {
                @Override
                public void onComplete(boolean success, @Nullable Object obj) {
                    // The panel callback may run off the main thread, so dialog and toast work is
                    // posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!success) {
                                NormalDialog.getInstance().dismissWaitingDialog();
                                ToastUtil.showShort(R.string.nas_operation_failed_please_try_again);
                            }
                        }
                    });
                }
            });
        }

    }

    /**
     * 获取存储列表响应事件
     *
     * @param event
     */
    private void nasGetStorageDirectoryResponseEvent(NasGetStorageDirectoryResponseEvent event) {
        // A null event is ignored. Any other reply dismisses the waiting dialog, but the list is
        // replaced only when status is 0 and a list is present; otherwise the old entries stay.
        if (event != null) {
            NormalDialog.getInstance().dismissWaitingDialog();
            if (event.getStatus() == 0 && event.getDirectory_list() != null) {
                mList.clear();
                mList.addAll(event.getDirectory_list());
                // Runs before notifyDataSetChanged so the current directory is already checked
                // when rows are drawn.
                initSelect(); //设置默认选择状态
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 保存存储位置响应事件
     *
     * @param event 设置存储路径响应
     */
    private void nasSetStoragePathResponseEvent(NasSetStoragePathResponseEvent event) {
        if (event != null) {
            NormalDialog.getInstance().dismissWaitingDialog();
            if (event.getStatus() == 0) {

                ToastUtil.showShort(R.string.set_success);
                // On a first-time choice the previous node is empty, so store_switch is turned on
                // (1). This check must come before setNode, which would otherwise make the node
                // look non-empty.
                if (TextUtils.isEmpty(nasStorageConfig.getNode())) {
                    nasStorageConfig.setStore_switch(1);
                }
                // The node is taken from the device's reply, not from the bean the user selected.
                nasStorageConfig.setNode(event.getNode());
                Intent intent = new Intent();
                intent.putExtra("NasStorageConfig", nasStorageConfig);
                setResult(RESULT_OK, intent);
                finish();
            } else if (event.getStatus() == -4) {
                ToastUtil.showShort(R.string.nas_cannot_emptied_switched_during_transmission);
            } else {
                ToastUtil.showShort(R.string.nas_operation_failed_please_try_again);
            }

        }
    }


    //判断需要选中的盘
    public void initSelect() {

        // Only the first bean whose node equals the current node is flagged, and then the loop
        // stops. For example, with nodes A, B and current node B, index 1 is selected. A null node
        // selects nothing.
        if (mList != null) {
            String node = nasStorageConfig.getNode();
            for (int i = 0; i < mList.size(); i++) {
                if (node != null && node.equals(mList.get(i).getNode())) {
                    mList.get(i).setSelect(true);
                    return;
                }
            }
        }

    }


    @OnClick(R.id.return_back)
    public void back() {
        // With no node chosen yet, leaving would exit with no location set, so the user is asked
        // to confirm. Otherwise it finishes with no result set.
        if (TextUtils.isEmpty(nasStorageConfig.getNode())) {
            showQuitDialog();
        } else {
            finish();
        }
    }

    @OnClick(R.id.tx_save)
    public void save() {
        // The selection comes from the select flags in mList.
        NasGetStorageDirectoryResponseEvent.DirectoryListBean directoryListBean = getSelectDirectoryListBean();
        if (directoryListBean == null) {
            ToastUtil.showShort(R.string.nas_not_selected_storage_path);
            return;
        }

        //如果是初次选择，显示等待框直接保存
        if (TextUtils.isEmpty(nasStorageConfig.getNode())) {

            NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.setting), true);
            if (mDevice.isPlatformBelvirex()) {
                CameraStatus.UID = mDevice.getUId();
                DeviceListUtil.getInstance().dispatch(CommandFactory.setNasStoragePath(directoryListBean.getNode(), 0));
            } else {
                // Success arrives later as SetSambaStorePathNotification. setPathCallBack only
                // handles a failed send.
                IPCManager.getInstance().getDevice(mDevice.getUId()).setNasStoragePath(directoryListBean.getNode(), 0, setPathCallBack);
            }

        } else {
            //显示保存选择对话框
            showSaveSelectDialog(directoryListBean);

        }
    }


    /**
     * Shared by every IPCManager set-path call. It only dismisses the wait and shows a toast when
     * the send fails; the result itself comes through the notification handler.
     */
    public IPanelCallback setPathCallBack = new IPanelCallback() {
        @Override
        public void onComplete(boolean success, @Nullable Object obj) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!success) {
                        NormalDialog.getInstance().dismissWaitingDialog();
                        ToastUtil.showShort(R.string.nas_operation_failed_please_try_again);
                    }
                }
            });

        }
    };

    /**
     * Returns the first bean with its select flag set, or null when none is selected or the list
     * is empty.
     */
    private NasGetStorageDirectoryResponseEvent.DirectoryListBean getSelectDirectoryListBean() {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isSelect()) {
                return mList.get(i);
            }
        }
        return null;
    }

    /**
     * 显示退出选择弹框
     */
    private void showQuitDialog() {
        // A new dialog is built only when none is currently showing, so repeated back presses
        // don't stack dialogs.
        if (confirmOrCancelDialog == null || !confirmOrCancelDialog.isShowing()) {
            confirmOrCancelDialog = new ConfirmOrCancelDialog(this, getString(R.string.tips), getString(R.string.nas_unselected_storage_location_tips)
                    , getString(R.string.ok), getString(R.string.cancel), false);
            confirmOrCancelDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
                @Override
                public void onLeftBtnClick() {
                    // Finishes without setResult, so the caller receives no config.
                    finish();
                }

                @Override
                public void onRightBtnClick() {
                    confirmOrCancelDialog.dismiss();
                }

                @Override
                public void onKeyBack() {

                }
            });
            confirmOrCancelDialog.show();
        }
    }

    /**
     * 点击保存后选择是否删除前存储目录
     */
    private void showSaveSelectDialog(NasGetStorageDirectoryResponseEvent.DirectoryListBean directoryListBean) {
        if (selectDialog == null || !selectDialog.isShowing()) {
            // This local list shadows the mList field and holds only the two option labels, added
            // keep first and then delete.
            List<String> mList = new ArrayList<>();
            mList.add(getString(R.string.nas_keep));
            mList.add(getString(R.string.delete));
            selectDialog = new NasSelectOrCancleDialog(this, mList);
            selectDialog.setOnClickListener(new NasSelectOrCancleDialog.onClickListener() {
                @Override
                public void onComfirmClick(int type) {
                    if (directoryListBean != null) {
                        NormalDialog.getInstance().showWaitingDialog(NasModifyStorageLocationActivity.this, getString(R.string.setting), true);
                        // UID is set for both platforms here, although only the DeviceListUtil
                        // route dispatches through it.
                        CameraStatus.UID = mDevice.getUId();
                        // type is passed straight through as the second argument of
                        // setNasStoragePath: 0 with the keep label first, 1 with delete second.
                        if (type == 0) {
                            if (mDevice.isPlatformBelvirex()) {
                                DeviceListUtil.getInstance().dispatch(CommandFactory.setNasStoragePath(directoryListBean.getNode(), 0));
                            } else if (mDevice.isPlatformAli()) {
                                IPCManager.getInstance().getDevice(mDevice.getUId()).setNasStoragePath(directoryListBean.getNode(), 0, setPathCallBack);
                            }

                        } else if (type == 1) {
                            if (mDevice.isPlatformBelvirex()) {
                                DeviceListUtil.getInstance().dispatch(CommandFactory.setNasStoragePath(directoryListBean.getNode(), 1));
                            } else {
                                IPCManager.getInstance().getDevice(mDevice.getUId()).setNasStoragePath(directoryListBean.getNode(), 1, setPathCallBack);
                            }
                        }
                    }
                }
            });
            selectDialog.showDialog();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_nas_choose_storage_location;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run before initView, because initView reads nasStorageConfig.
        initData();
        initView();
        // Registering before getDirectory means a reply to the request has a subscriber to reach.
        EventBus.getDefault().register(this);
        getDirectory(); //获取存储列表
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        // Both extras are cast directly. A missing "NasStorageConfig" leaves nasStorageConfig null
        // and fails in initView.
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        nasStorageConfig = (NasStorageConfigResponseEvent) getIntent().getSerializableExtra("NasStorageConfig");
    }

    private void initView() {
        mAdapter = new NasStorageDirectryAdapter(this, mList);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        recycleview.setAdapter(mAdapter);

        // An empty node means a first selection, which gets the "select" title and the "done"
        // label instead of "modify" and "save".
        if (TextUtils.isEmpty(nasStorageConfig.getNode())) { //如果初次选择存储位置
            tx_title.setText(R.string.nas_please_select_storage_location);
            tx_save.setText(R.string.vsaas_txt_done);
        } else {
            tx_title.setText(R.string.nas_modify_select_storage_location);
            tx_save.setText(R.string.save);
        }
    }

    /**
     * Delivered on the main thread because the handlers touch dialogs, the adapter and the
     * activity result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(NasGetStorageDirectoryResponseEvent event) {
        nasGetStorageDirectoryResponseEvent(event);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(NasSetStoragePathResponseEvent event) {
        nasSetStoragePathResponseEvent(event);
    }

    private ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String topic, String command) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only the "/thing/events" topic is read, and the "identifier" field selects
                    // the handler. Parse errors are caught and printed, so a malformed message is
                    // dropped.
                    if ("/thing/events".equals(topic)) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(command);
                            String identifier = jsonObject.getString("identifier");

                            if ("SearchSambaDirectoryListNotification".equals(identifier)) {
                                // The "directory_list" value is itself parsed as a whole
                                // NasGetStorageDirectoryResponseEvent carrying status and list,
                                // not as a bare list.
                                String directory_list = jsonObject.getJSONObject("value").getString("directory_list");
                                // Skips handling once the activity is finishing, so no dialog or
                                // result is touched after finish.
                                if (!isFinishing()) {
                                    Gson gson = new Gson();
                                    NasGetStorageDirectoryResponseEvent response = gson.fromJson(directory_list, NasGetStorageDirectoryResponseEvent.class);
                                    nasGetStorageDirectoryResponseEvent(response);
                                }
                            } else if ("SetSambaStorePathNotification".equals(identifier)) {
                                // The "value" object is re-serialized with fastjson and then
                                // parsed with Gson into the response type.
                                com.alibaba.fastjson.JSON NasSetStoragePathResponse = jsonObject.getJSONObject("value");
                                if (!isFinishing()) {
                                    Gson gson = new Gson();
                                    NasSetStoragePathResponseEvent response = gson.fromJson(NasSetStoragePathResponse.toJSONString(), NasSetStoragePathResponseEvent.class);
                                    nasSetStoragePathResponseEvent(response);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Registered only for isPlatformAli devices and only between resume and pause, so
        // notifications that arrive while the activity is paused are not handled here.
        if (mDevice.isPlatformAli()) {
            ChannelManager.getInstance().registerListener(iMobileMsgListener);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (mDevice.isPlatformAli()) {
            ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
        }
    }
}
