/*
 * Edits one group. Every device of the account is shown in a multiple-choice list, with the
 * group's current members checked, and save sends the checked uids as the group's device list.
 * Rename, delete and save all go through request, which uses params for the header and grouping_id
 * and runs the success action only when error_code is "0". After success they post
 * GroupUpdateEvent; save and delete also return RESULT_OK and close.
 */
package com.belvirex.qiaoanzhilian.ali.view.grouping_list;

import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;

/**
 * 一个分组（groupingId、groupingName）的设置：勾选账号的设备放进分组，改分组名，删除分组。
 * 改动后通知首页（GroupUpdateEvent：1 分组里的设备变了，2 分组本身变了）。
 */
public class AddDeviceToGroupingActivity extends BelvirexBaseActivity {

    /**
     * Row position i in the list is mDevices.get(i); saveDevices relies on this to turn checked
     * positions back into uids.
     */
    private final List<NewDeviceInfo> mDevices = new ArrayList<>();
    private int mGroupingId;
    private ListView mDeviceLv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_to_grouping;
    }

    @Override
    public boolean enableButter() {
        return false;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        TextView titleTv = findViewById(R.id.title_tv);
        titleTv.setText(getIntent().getStringExtra("groupingName"));
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        // A missing extra gives group id 0.
        mGroupingId = getIntent().getIntExtra("groupingId", 0);
        // 账号的全部设备，已在分组里的勾上
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, new ArrayList<>());
        // The account's device list is read once, on creation, and not refreshed while the screen
        // is open.
        mDevices.addAll(MainPageHelper.getDeviceListData());
        List<NewDeviceInfo> inGroup = MainPageHelper.getDeviceListByGroupId(mGroupingId);
        for (NewDeviceInfo deviceInfo : mDevices) {
            // Rows show only nick names, added in the same order as mDevices.
            adapter.add(deviceInfo.getNickName());
        }
        mDeviceLv = findViewById(R.id.grouping_device_lv);
        mDeviceLv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mDeviceLv.setAdapter(adapter);
        // Membership is matched by uid, not by object identity: each listed device is compared
        // with each member of the group.
        for (int i = 0; i < mDevices.size(); i++) {
            for (NewDeviceInfo deviceInfo : inGroup) {
                if (deviceInfo.getUId().equals(mDevices.get(i).getUId())) {
                    mDeviceLv.setItemChecked(i, true);
                }
            }
        }
        EditText nameEt = findViewById(R.id.grouping_name_et);
        nameEt.setText(getIntent().getStringExtra("groupingName"));
        findViewById(R.id.grouping_rename_tv).setOnClickListener(v -> {
            String name = nameEt.getText().toString().trim();
            // A blank name is ignored without any message.
            if (TextUtils.isEmpty(name)) {
                return;
            }
            Map<String, Object> map = params();
            map.put("grouping_name", name);
            request(api().modifyGroupingName(body(map)), ok -> {
                titleTv.setText(name);
                // Rename posts only type 2 and updates the title in place; the screen stays open.
                EventBus.getDefault().post(new GroupUpdateEvent(2, mGroupingId));
            });
        });
        // Delete posts type 2, returns RESULT_OK and closes.
        findViewById(R.id.grouping_delete_tv).setOnClickListener(v -> request(api().deleteGrouping(body(params())), ok -> {
            EventBus.getDefault().post(new GroupUpdateEvent(2, mGroupingId));
            setResult(RESULT_OK);
            finish();
        }));
        findViewById(R.id.grouping_save_tv).setOnClickListener(v -> saveDevices());
    }

    private void saveDevices() {
        List<String> uids = new ArrayList<>();
        // getCheckedItemPositions maps row positions to checked state; rows never checked read as
        // false.
        SparseBooleanArray checked = mDeviceLv.getCheckedItemPositions();
        for (int i = 0; i < mDevices.size(); i++) {
            if (checked.get(i)) {
                uids.add(mDevices.get(i).getUId());
            }
        }
        Map<String, Object> map = params();
        // The whole checked set is sent, not only the changes; an empty list is sent when nothing
        // is checked.
        map.put("device_list", uids);
        request(api().addDeviceToGrouping(body(map)), ok -> {
            // 设备数变了，分组和分组里的设备都要重新拉
            EventBus.getDefault().post(new GroupUpdateEvent(2, mGroupingId));
            EventBus.getDefault().post(new GroupUpdateEvent(1, mGroupingId));
            setResult(RESULT_OK);
            finish();
        });
    }

    private Map<String, Object> params() {
        Map<String, Object> map = new HashMap<>();
        // Each request gets a fresh V3 header built at call time.
        map.put("header", HeaderHelper.getV3Header2());
        map.put("grouping_id", mGroupingId);
        return map;
    }

    private static CloudApiV3 api() {
        return RetrofitWrapper.getInstance().createMain(CloudApiV3.class);
    }

    private static RequestBody body(Map<String, Object> map) {
        // The map is serialized with Gson and encrypted with a fresh nonce for each body.
        return MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(map));
    }

    private void request(Observable<NewBaseHeader> request, Consumer<NewBaseHeader> onSuccess) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Every response goes through judgeToken first. Only error_code "0" runs
                    // onSuccess; other codes end here without further action.
                    judgeToken(response.getError_code());
                    if ("0".equals(response.getError_code())) {
                        onSuccess.accept(response);
                    }
                }, this::showErrMessage);
    }
}
