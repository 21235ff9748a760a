/*
 * Lets the user pick one NAS storage directory for a device and save it as the storage path. When
 * the view is created it requests the directory list. isPlatformBelvirex devices get a dispatched
 * command whose reply arrives as an EventBus event. isPlatformAli devices go through IPCManager,
 * and their replies arrive as "/thing/events" notifications on ChannelManager while the fragment
 * is resumed. Both routes end in the same two handlers, which either refill mList for the adapter
 * or report the save result to the host through NasSetStorageLocationListener. The host must
 * implement that listener, and the fragment must be built with newInstance so the device argument
 * exists.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.private_cloud;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.google.gson.Gson;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.nas.NasGetStorageDirectoryResponseEvent;
import com.raldatro.lib_mqtt.bean.nas.NasSetStoragePathResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @类描述: 选择存储位置，目录路径选择
 */
public class NasAddSetStorageLocationFragment extends Fragment {


    /**
     * Host activity captured in onAttach; the channel listener and the quit dialog use it instead
     * of getActivity().
     */
    private Activity mActivity;
    /**
     * Device read from the DEVICE_INFO argument; its platform checks choose every request and
     * reply route.
     */
    private NewDeviceInfo mDevice;
    @BindView(R.id.tx_save)
    public TextView tx_save;
    @BindView(R.id.title_tv)
    public TextView tx_title;

    @BindView(R.id.recycleview)
    public RecyclerView recycleview;
    private NasStorageDirectryAdapter mAdapter;
    /**
     * Directory entries handed to the adapter in initView, then replaced in place (clear then
     * addAll) before each notifyDataSetChanged.
     */
    public List<NasGetStorageDirectoryResponseEvent.DirectoryListBean> mList = new ArrayList<>();
    private NasSetStorageLocationListener listener;
    public Unbinder unbinder;
    /**
     * Kept so showQuitDialog can refuse to open a second dialog while one is already showing.
     */
    public ConfirmOrCancelDialog confirmOrCancelDialog;

    /**
     * Stores the device under DEVICE_INFO, the key onAttach reads back; a fragment created any
     * other way has null arguments and fails in onAttach.
     */
    public static NasAddSetStorageLocationFragment newInstance(NewDeviceInfo info) {
        NasAddSetStorageLocationFragment fragment = new NasAddSetStorageLocationFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", info);
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Both casts throw ClassCastException unless the host is an Activity that implements
        // NasSetStorageLocationListener.
        mActivity =  (Activity) context;
        listener = (NasSetStorageLocationListener) context;
        mDevice = (NewDeviceInfo) getArguments().getSerializable("DEVICE_INFO");
    }

    /**
     * The return arrow asks for confirmation instead of leaving directly.
     */
    @OnClick(R.id.return_back)
    public void back() {
        showQuitDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_nas_choose_storage_location, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        // Registered after the adapter exists and before the request is sent, so a Belvirex reply
        // delivered through EventBus finds both the subscriber and the adapter. Paired with
        // unregister in onDestroyView.
        EventBus.getDefault().register(this);
        getDirectory();
        return rootView;
    }

    /**
     * Directory reply on the isPlatformBelvirex route, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(NasGetStorageDirectoryResponseEvent event) {
            nasGetStorageDirectoryResponse(event);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The ChannelManager listener is only used for isPlatformAli devices and is held just
        // between onResume and onPause, so notifications sent while paused don't reach this
        // fragment.
        if(mDevice.isPlatformAli()){
            ChannelManager.getInstance().registerListener(iMobileMsgListener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mDevice.isPlatformAli()){
            ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
        }
    }

    @Override
    public void onDestroyView() {
        // Undoes onCreateView: the bound views are nulled and EventBus delivery stops, so a late
        // reply can't reach a torn-down view.
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void initView() {
        mAdapter = new NasStorageDirectryAdapter(getActivity(), mList);
        recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleview.setAdapter(mAdapter);
        tx_title.setText(R.string.nas_please_select_storage_location);
        tx_save.setText(R.string.vsaas_txt_done);
    }

    private void getDirectory() {
        // Shows the waiting dialog that a reply handler or a failed iPanelCallback dismisses; a
        // device on neither platform gets the dialog but no request.
        NormalDialog.getInstance().showWaitingDialog(getActivity(), getString(R.string.loading), true);
        if (mDevice.isPlatformBelvirex()) {
            // CameraStatus.UID is a shared static, set to this device right before each dispatch
            // on this branch.
            CameraStatus.UID = mDevice.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.getNasStorageDirectory(""));
        } else if (mDevice.isPlatformAli()) {
            IPCManager.getInstance().getDevice(mDevice.getUId()).getNasStorageDirectory(iPanelCallback);
        }
    }


    /**
     * Common handler for both reply routes. Any non-null event closes the waiting dialog. Only
     * status 0 with a non-null directory_list replaces mList. Status 0 with a null list keeps the
     * old entries, and a non-zero status changes nothing and shows no message.
     */
    private void nasGetStorageDirectoryResponse(NasGetStorageDirectoryResponseEvent event) {

        if (event != null) {
            NormalDialog.getInstance().dismissWaitingDialog();
            if(event.getStatus()==0){
                NormalDialog.getInstance().dismissWaitingDialog();
                if (event.getDirectory_list() != null) {
                    mList.clear();
                    mList.addAll(event.getDirectory_list());
                    mAdapter.notifyDataSetChanged();
                }
            }

        }

    }


    @OnClick(R.id.tx_save)
    public void save() {
        NasGetStorageDirectoryResponseEvent.DirectoryListBean directoryListBean = getSelectDirectoryListBean();

        if (directoryListBean == null) {
            ToastUtil.showShort(R.string.nas_not_selected_storage_path);
        } else {
            // Unlike getDirectory, any device that is not Belvirex takes the Ali branch here.
            NormalDialog.getInstance().showWaitingDialog(getActivity(), getString(R.string.setting), true);
            if (mDevice.isPlatformBelvirex()) {
                CameraStatus.UID = mDevice.getUId();
                // The node of the chosen entry becomes the storage path; both branches pass the
                // same arguments.
                DeviceListUtil.getInstance().dispatch(CommandFactory.setNasStoragePath(directoryListBean.getNode(), 0));
            } else {
                IPCManager.getInstance().getDevice(mDevice.getUId()).setNasStoragePath(directoryListBean.getNode(),  0, iPanelCallback);
            }
        }
    }


    /**
     * Linear scan that returns the first entry whose isSelect() is true. If entries 1 and 3 are
     * both selected, entry 1 wins. An empty list or no selection gives null, which save turns into
     * a toast.
     */
    private NasGetStorageDirectoryResponseEvent.DirectoryListBean getSelectDirectoryListBean() {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isSelect()) {
                return mList.get(i);
            }
        }
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(NasSetStoragePathResponseEvent event) {
        nasSetStoragePathResponse(event);
    }

    /**
     * Common handler for save replies from both routes. Status 0 tells the host the path was
     * saved. Status -4 shows the nas_cannot_emptied_switched_during_transmission message, and any
     * other status shows the generic failure toast, leaving the user here to retry.
     */
    private void nasSetStoragePathResponse(NasSetStoragePathResponseEvent event) {

        if (event != null) {
            NormalDialog.getInstance().dismissWaitingDialog();
            if (event.getStatus() == 0) {
                listener.nasAddSetStorageLocationSuccess();
            } else if (event.getStatus() == -4){
                ToastUtil.showShort(R.string.nas_cannot_emptied_switched_during_transmission);
            } else {
                ToastUtil.showShort(R.string.nas_operation_failed_please_try_again);
            }
        }

    }

    // Results for the Ali platform arrive through iMobileMsgListener
    public IPanelCallback iPanelCallback = new IPanelCallback() {
        @Override
        public void onComplete(final boolean success, @Nullable final Object obj) {
            // Only a failed request is handled here; see the note above about where Ali results arrive.
            final Activity activity = getActivity();
            // The callback can fire after the fragment has been detached, when getActivity() is
            // null; the result is then dropped.
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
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
     * While resumed, routes two notification identifiers into the same handlers the EventBus
     * subscribers use. For SearchSambaDirectoryListNotification, the value.directory_list string
     * is itself the whole event JSON, so Gson builds a NasGetStorageDirectoryResponseEvent from
     * it. For SetSambaStorePathNotification, the value object is re-serialized and mapped to
     * NasSetStoragePathResponseEvent. Other topics and identifiers are ignored.
     */
    private ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String topic, String payload) {
            // Parsing and handling run on the UI thread through the activity captured at attach.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (("/thing/events").equals(topic)) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(payload);
                            String identifier = jsonObject.getString("identifier");
                            if("SearchSambaDirectoryListNotification".equals(identifier)){
                                String directory_list = jsonObject.getJSONObject("value").getString("directory_list");
                                // Skipped while the host is finishing, so no list update or host
                                // callback happens during teardown.
                                if (!mActivity.isFinishing()) {
                                    Gson gson = new Gson();
                                    NasGetStorageDirectoryResponseEvent event = gson.fromJson(directory_list, NasGetStorageDirectoryResponseEvent.class);
                                    nasGetStorageDirectoryResponse(event);
                                }
                            }else if ("SetSambaStorePathNotification".equals(identifier)) {
                                JSONObject value = jsonObject.getJSONObject("value");
                                if (!mActivity.isFinishing()) {
                                    NasSetStoragePathResponseEvent event = new Gson().fromJson(value.toJSONString(), NasSetStoragePathResponseEvent.class);
                                    nasSetStoragePathResponse(event);
                                }
                            }
                        } catch (Exception e) {
                            // A malformed payload, or a missing value object (null from
                            // getJSONObject, then a call on it), lands here and is only printed;
                            // the waiting dialog stays up in that case.
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    };

    /**
     * The left (ok) button dismisses the dialog and asks the host to leave via
     * exitNasSetStorageFragment. The right (cancel) button only dismisses it. onKeyBack does
     * nothing.
     */
    private void showQuitDialog() {
        if(confirmOrCancelDialog != null && confirmOrCancelDialog.isShowing()){
            return;
        }
        confirmOrCancelDialog = new ConfirmOrCancelDialog(mActivity, getString(R.string.tips), getString(R.string.nas_unselected_storage_location_tips),
                getString(R.string.ok), getString(R.string.cancel), false);
        confirmOrCancelDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                confirmOrCancelDialog.dismiss();
                listener.exitNasSetStorageFragment();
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

    /**
     * Implemented by the host activity: one method is called after a status-0 save reply, the
     * other when the user confirms leaving.
     */
    public interface NasSetStorageLocationListener {
        void nasAddSetStorageLocationSuccess();
        void exitNasSetStorageFragment();
    }
}
