/*
 * Shows the NAS storage list for one device and hands the tapped entry to the host. The request is
 * sent once, in onCreate. isPlatformBelvirex devices get a dispatched command whose reply arrives
 * as an EventBus event. isPlatformAli devices go through IPCManager, whose reply comes through
 * iPanelCallback. Both replies feed nasStorageListResponse, which refills mList behind the
 * adapter. The host activity must implement OnAddClickListener, which receives both the chosen
 * entry and the back request.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.private_cloud;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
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
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.nas.NasStorageListResopnseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NasListFragment extends Fragment {
    @BindView(R.id.recycleview)
    public RecyclerView recycleview;
    /**
     * Host activity cast in onAttach; this throws ClassCastException if the host doesn't implement
     * OnAddClickListener.
     */
    private OnAddClickListener addClickListener;
    @BindView(R.id.title_tv)
    public TextView tx_title;
    public NewDeviceInfo mDevice;
    private NasListAdapter mAdapter;
    /**
     * Entries behind the adapter; item clicks index into this list, so it should only change
     * together with notifyDataSetChanged.
     */
    private List<NasStorageListResopnseEvent.SambaListBean> mList = new ArrayList<>();
    public Unbinder unbinder;

    /**
     * Stores the device under DEVICE_INFO, the key onAttach reads; without these arguments
     * onAttach fails.
     */
    public static NasListFragment newInstance(NewDeviceInfo mDevice) {

        NasListFragment nasListFragment = new NasListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", mDevice);
        nasListFragment.setArguments(bundle);
        return nasListFragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        addClickListener = (OnAddClickListener) context;
        mDevice = (NewDeviceInfo) getArguments().getSerializable("DEVICE_INFO");

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sent once per fragment instance, not per view. A Belvirex reply is only received once
        // onCreateView has registered with EventBus.
        getNasList();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_nas_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    /**
     * Shows the waiting dialog that nasStorageListResponse or the callback closes; a device on
     * neither platform gets the dialog and no request. CameraStatus.UID is a shared static set to
     * this device before the dispatch.
     */
    private void getNasList() {
        NormalDialog.getInstance().showWaitingDialog(getActivity(), getString(R.string.loading), true);
        if (mDevice.isPlatformBelvirex()) {
            CameraStatus.UID = mDevice.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.getNASList());
        } else if (mDevice.isPlatformAli()) {
            IPCManager.getInstance().getDevice(mDevice.getUId()).getNasList(iPanelCallback);
        }
    }

    private void initView() {
        tx_title.setText(R.string.nas_network_storage);
        mAdapter = new NasListAdapter(getActivity(), mList);
        recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleview.setAdapter(mAdapter);
        // Forwards the tapped entry itself, looked up by position in mList, to the host.
        mAdapter.setOnItemClick(new NasListAdapter.onItemClick() {
            @Override
            public void onClick(int position) {
                addClickListener.onAddNasClick(mList.get(position));
            }
        });

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(NasStorageListResopnseEvent response) {
        nasStorageListResponse(response);
    }


    /**
     * Any non-null event closes the waiting dialog. Only status 0 with a non-null samba_list
     * replaces mList, so status 0 with three entries shows three rows. A non-zero status keeps the
     * previous rows and shows no message.
     */
    private void nasStorageListResponse(NasStorageListResopnseEvent event) {
        if (event != null) {
            NormalDialog.getInstance().dismissWaitingDialog();
            if (event.getStatus() == 0) {
                if (event.getSamba_list() != null) {
                    mList.clear();
                    mList.addAll(event.getSamba_list());
                    mAdapter.notifyDataSetChanged();
                }
            }
        }

    }


    @OnClick(R.id.return_back)
    public void back() {
        // Leaving is left to the host; no confirmation is asked.
        addClickListener.exitNasListFragment();
    }

    public IPanelCallback iPanelCallback = new IPanelCallback() {
        @Override
        public void onComplete(final boolean success, @Nullable final Object obj) {
            final FragmentActivity activity = getActivity();
            // A result that arrives after detachment, when getActivity() is null, is dropped.
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The dialog closes on every result, success or failure; a failure shows no
                    // message here.
                    NormalDialog.getInstance().dismissWaitingDialog();
                    if (success && obj != null) {
                        try {
                            // The result must be JSON with a data object whose samba_list string
                            // holds the whole event JSON, which Gson maps to
                            // NasStorageListResopnseEvent. A missing data object throws and is
                            // caught below; a data object without samba_list is ignored.
                            JSONObject result = JSON.parseObject(obj.toString());
                            JSONObject data = result.getJSONObject("data");
                            if (data.containsKey("samba_list")) {
                                String samba_list = data.getString("samba_list");
                                Gson gson = new Gson();
                                NasStorageListResopnseEvent event = gson.fromJson(samba_list, NasStorageListResopnseEvent.class);
                                nasStorageListResponse(event);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    };


    /**
     * Implemented by the host activity: one method receives the tapped entry, the other the back
     * request.
     */
    public interface OnAddClickListener {
        void onAddNasClick(NasStorageListResopnseEvent.SambaListBean sambaListBean);

        void exitNasListFragment();
    }
}
