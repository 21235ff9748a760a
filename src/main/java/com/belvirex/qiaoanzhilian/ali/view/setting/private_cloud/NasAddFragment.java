/*
 * Collects a user name and password for one samba share, asks the device to add it, and reports
 * the result to the hosting activity. The device and the chosen share arrive as Serializable
 * arguments from newInstance and are read in onAttach, before the view is built. Confirm checks
 * the input, shows a waiting dialog and sends the request by the device's platform. The fragment
 * listens on EventBus only between onCreateView and onDestroyView, so a reply that arrives after
 * the view is gone is not handled there. The reply status decides between moving to the next step
 * and a specific error toast.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.private_cloud;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.google.gson.Gson;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.ShowAndClearEditText;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.first_command.FirstCommandResponseEvent;
import com.raldatro.lib_mqtt.bean.nas.NasStorageListResopnseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Form that adds one samba share picked from the list. Belvirex-platform devices get a dispatched
 * command whose reply arrives as EventBus cmd 66498. Ali-platform devices reply through
 * iPanelCallback. Both replies end in nasAddStorageResponse.
 */
public class NasAddFragment extends Fragment {
    /**
     * Bound views are set in onCreateView and nulled on unbind, so they are usable only while the
     * view exists.
     */
    @BindView(R.id.tx_title)
    public TextView tx_title;
    @BindView(R.id.tx_cancel)
    public TextView tx_cancel;
    @BindView(R.id.tx_save)
    public TextView tx_save;
    @BindView(R.id.tx_confirm)
    public TextView tx_confirm;
    @BindView(R.id.return_back)
    public ImageView return_back;
    @BindView(R.id.et_storage_name)
    public EditText et_storage_name;
    @BindView(R.id.et_user_name)
    public EditText et_user_name;
    @BindView(R.id.et_pwd)
    public ShowAndClearEditText et_pwd;


    /**
     * Set in onAttach. It is used to reach the input method service and the window token that
     * hides the keyboard.
     */
    private Activity mActivity;
    /**
     * The host is cast to this type in onAttach, so a host that does not implement
     * NasAddOrModifyListener fails with a ClassCastException on attach.
     */
    public NasAddOrModifyListener listener;
    public Unbinder unbinder;
    private NewDeviceInfo mDevice;
    /**
     * The share picked in the list. Its name fills the storage-name field, and its name and IP go
     * into the add request.
     */
    private NasStorageListResopnseEvent.SambaListBean mSambaListBean;


    /**
     * The shared title bar is set to show only the confirm action. The storage name is prefilled
     * and focus moves to the user-name field.
     */
    private void initView() {
        et_storage_name.setText(mSambaListBean.getSamba_name());
        et_user_name.requestFocus();
        tx_title.setText(R.string.nas_add_storage);
        tx_cancel.setVisibility(View.GONE);
        tx_save.setVisibility(View.GONE);
        tx_confirm.setVisibility(View.VISIBLE);
    }

    /**
     * Arguments are kept across recreation, unlike constructor fields, which is why onAttach reads
     * the device and share from here.
     */
    public static NasAddFragment newInstance(NewDeviceInfo deviceInfo, NasStorageListResopnseEvent.SambaListBean bean) {
        NasAddFragment fragment = new NasAddFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", deviceInfo);
        bundle.putSerializable("SambaListBean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick(R.id.tx_confirm)
    public void add() {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mActivity.getWindow().getDecorView().getWindowToken(), 0);

        }
        String userName = et_user_name.getText().toString().trim();
        String pwd = et_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.showShort(R.string.nas_please_input_user_name);
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showShort(R.string.input_password);
            return;
        }
        NormalDialog.getInstance().showWaitingDialog(getActivity(), getString(R.string.adding_please_wait), true);
        if (mDevice.isPlatformBelvirex()) {
            // Only the isPlatformBelvirex path sets CameraStatus.UID, and it does so before
            // dispatching the command.
            CameraStatus.UID = mDevice.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.addNASList(mSambaListBean.getSamba_name(), userName,
                    pwd, mSambaListBean.getSamba_ip()));
        } else if (mDevice.isPlatformAli()) {
            // The Ali path passes the same four values and gets its reply through iPanelCallback
            // instead of EventBus.
            IPCManager.getInstance().getDevice(mDevice.getUId())
                    .addNAS(mSambaListBean.getSamba_name(), userName, pwd,  mSambaListBean.getSamba_ip(), iPanelCallback);
        }


    }

    @OnClick({R.id.tx_cancel, R.id.return_back})
    public void back() {
        listener.exitNasAddOrModifyFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getArguments() is non-null only when the fragment was made through newInstance.
        mActivity = (Activity) context;
        listener = (NasAddOrModifyListener) context;
        mDevice = (NewDeviceInfo) getArguments().getSerializable("DEVICE_INFO");
        mSambaListBean = (NasStorageListResopnseEvent.SambaListBean) getArguments().getSerializable("SambaListBean");

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nas_add, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        // Paired with unregister in onDestroyView, so each created view registers exactly once.
        EventBus.getDefault().register(this);
        return view;
    }


    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FirstCommandResponseEvent event) {
        // 66498: response to the NAS add command
        if (event != null && event.getCmd() == 66498) {
            nasAddStorageResponse(event);
        }
    }

    /**
     * The dialog is dismissed first in every case. Status 0 passes the share name to
     * addNasSuccess. Status -1 and -2 get their own toasts, and any other value, such as 3, shows
     * the generic add failure.
     */
    private void nasAddStorageResponse(FirstCommandResponseEvent event) {
        NormalDialog.getInstance().dismissWaitingDialog();
        if (event.getStatus() == 0) {
            listener.addNasSuccess(mSambaListBean.getSamba_name());
        } else if (event.getStatus() == -1) {
            ToastUtil.showShort(R.string.nas_memory_not_exist);
        } else if (event.getStatus() == -2) {
            ToastUtil.showShort(R.string.nas_user_name_or_password_error);
        } else {
            ToastUtil.showShort(R.string.add_fail);
        }
    }


    /**
     * The callback may arrive off the main thread, so its work is posted to the UI thread. If the
     * fragment is no longer attached, getActivity() is null and the reply is dropped.
     */
    public IPanelCallback iPanelCallback = new IPanelCallback() {
        @Override
        public void onComplete(final boolean isSuccess, @Nullable final Object object) {
            // 如果操作成功
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    if (isSuccess) {
                        if (object != null) {
                            try {
                                // The reply's "data" object is read as a
                                // FirstCommandResponseEvent, so the Ali path shares the status
                                // handling of the EventBus path. When isSuccess is false, object
                                // is null or parsing throws, the waiting dialog is dismissed and
                                // a failure message is shown.
                                JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(object.toString());
                                // A reply with no "data" object makes data null, so
                                // data.toJSONString() throws and control reaches the catch below.
                                JSON data = jsonObject.getJSONObject("data");
                                FirstCommandResponseEvent responseEvent = new Gson().fromJson(data.toJSONString(), FirstCommandResponseEvent.class);
                                NormalDialog.getInstance().dismissWaitingDialog();

                                nasAddStorageResponse(responseEvent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                NormalDialog.getInstance().dismissWaitingDialog();
                                ToastUtil.showShort(R.string.add_fail);
                            }

                        } else {
                            NormalDialog.getInstance().dismissWaitingDialog();
                            ToastUtil.showShort(R.string.add_fail);
                        }
                    } else {
                        NormalDialog.getInstance().dismissWaitingDialog();
                        ToastUtil.showShort(R.string.add_fail);
                    }
                }
            });


        }
    };

    /**
     * Implemented by the host activity. addNasSuccess receives the share name after status 0, and
     * exitNasAddOrModifyFragment is called from the cancel text and the back arrow.
     */
    public interface NasAddOrModifyListener {

        void addNasSuccess(String name);


        void exitNasAddOrModifyFragment();

    }
}
