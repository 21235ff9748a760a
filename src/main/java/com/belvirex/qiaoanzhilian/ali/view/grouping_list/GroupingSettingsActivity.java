/*
 * Lists the account's groups and adds new ones. queryGroupingList runs on every onResume, so the
 * list reloads when returning from a group's settings, and again after a successful add. mGroups
 * and mAdapter are filled in the same loop, so a clicked row position indexes the group that
 * AddDeviceToGroupingActivity opens with. Requests use encrypted bodies with a V3 header, and
 * results apply only when error_code is "0".
 */
package com.belvirex.qiaoanzhilian.ali.view.grouping_list;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.raldatro.lib_common_data.bean.v3.QueryGroupingListResponse;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 分组管理：列出账号的分组（名称和设备数），输入名称新建分组；点一个分组进入它的设置
 * （改名、删除、选设备）。分组变了通知首页重新拉分组。
 */
public class GroupingSettingsActivity extends BelvirexBaseActivity {

    /**
     * Kept parallel to the adapter rows; the adapter holds only display text.
     */
    private final List<QueryGroupingListResponse.GroupingList> mGroups = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grouping_settings;
    }

    @Override
    public boolean enableButter() {
        return false;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.grouping_settings);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        // The adapter starts empty; rows come from queryGroupingList.
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView listView = findViewById(R.id.grouping_lv);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Valid because each group is added to mGroups in the same loop iteration as its row.
            QueryGroupingListResponse.GroupingList group = mGroups.get(position);
            Intent intent = new Intent(this, AddDeviceToGroupingActivity.class);
            intent.putExtra("groupingId", group.getGroupingId());
            intent.putExtra("groupingName", group.getGroupingName());
            intent.putExtra("pageJump", "2");
            startActivity(intent);
        });
        EditText nameEt = findViewById(R.id.grouping_name_et);
        // The same input field is read on each click; it is cleared only after a successful add.
        findViewById(R.id.grouping_add_tv).setOnClickListener(v -> addGrouping(nameEt));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从分组设置回来时分组可能已改名或删除
        queryGroupingList();
    }

    private void addGrouping(EditText nameEt) {
        String name = nameEt.getText().toString().trim();
        // A blank or all-space name is ignored without any message.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());
        map.put("grouping_name", name);
        RetrofitWrapper.getInstance().createMain(CloudApiV3.class)
                .addGrouping(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    judgeToken(response.getError_code());
                    if ("0".equals(response.getError_code())) {
                        nameEt.setText("");
                        // Type 2 means the group list changed; the id is 0 because no id from the
                        // response is read here.
                        EventBus.getDefault().post(new GroupUpdateEvent(2, 0));
                        // The list is reloaded to show the new group and its device count.
                        queryGroupingList();
                    }
                }, this::showErrMessage);
    }

    private void queryGroupingList() {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());
        RetrofitWrapper.getInstance().createMain(CloudApiV3.class)
                .getQueryGroupingList(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<QueryGroupingListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(QueryGroupingListResponse response) {
                        judgeToken(response.getError_code());
                        // Rows are replaced only on success with a non-null list; otherwise the
                        // old rows stay. An empty list clears every row.
                        if ("0".equals(response.getError_code()) && response.getGroupingList() != null) {
                            mGroups.clear();
                            mAdapter.clear();
                            for (QueryGroupingListResponse.GroupingList group : response.getGroupingList()) {
                                mGroups.add(group);
                                // Example: a group named Home with 3 devices shows as "Home  (3)".
                                mAdapter.add(group.getGroupingName() + "  (" + group.getDeviceCount() + ")");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the message is shown and the current rows are kept.
                        showErrMessage(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
