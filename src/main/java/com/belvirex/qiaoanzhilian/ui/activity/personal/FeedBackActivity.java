/*
 * Collects a problem report (type, description, related device, time of occurrence, up to three
 * picked media files and optionally a zipped log folder) and submits it through encrypted
 * requests. onCreate loads the problem-type and device lists in the background, builds the form
 * and reads the log switch from SharedPrefsManager, zipping the log folder when the switch is on.
 * Each picker choice and description edit calls checkEnable, which sets submitEnable. Submitting
 * runs one chain: each media file gets an upload URL and is uploaded in turn, then the log archive
 * if wanted, then postFeedBack sends the gathered URLs with the form fields. Any failing step
 * dismisses the shared loading dialog and ends the chain.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.gson.Gson;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.net.http.okhttp.OKHttpUtil;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.DateUtil;
import com.belvirex.common.util.MyFileUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.util.PhotoFileUtil;
import com.belvirex.common.util.ScreenUtils;
import com.belvirex.lib_common_ui.adapter.CommonViewHolder;
import com.belvirex.lib_common_ui.adapter.MultiTypeCommonAdapter;
import com.belvirex.lib_common_ui.bean.BottomListBean;
import com.belvirex.lib_common_ui.dialog.BottomDeviceListDialog;
import com.belvirex.lib_common_ui.dialog.BottomListPopup;
import com.belvirex.lib_common_ui.dialog.CommonDialog;
import com.belvirex.lib_common_ui.dialog.CustomDatePicker;
import com.belvirex.lib_common_ui.dialog.LoadingNewDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.RxUtils;
import com.belvirex.qiaoanzhilian.ali.data.bean.MediaItem;
import com.belvirex.qiaoanzhilian.ali.view.CacheSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityFeedBackBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.raldatro.lib_ad.statistics.EventReportUtils;
import com.raldatro.lib_common_data.bean.v3.DeviceResponse;
import com.raldatro.lib_common_data.bean.v3.FeedBackResponse;
import com.raldatro.lib_common_data.bean.v3.UploadUrlResponse;
import com.ss.android.downloadlib.guide.install.ClipImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class FeedBackActivity extends BelvirexBaseActivity {


    /**
     * 问题反馈Activity
     */
    private static final String TAG = FeedBackActivity.class.getSimpleName();
    private ActivityFeedBackBinding binding;
    private List<BottomListBean> mTypeList;
    private List<DeviceResponse.DeviceData> mDeviceList;
    private BottomListPopup<BottomListBean> questionTypePopup;
    private BottomDeviceListDialog deviceTypePopup;
    private CustomDatePicker datePicker;
    private CommonDialog dialog;
    private MultiTypeCommonAdapter<MediaItem> adapter;


    /**
     * Form selections read by checkEnable and the commit handler, where an empty string means
     * nothing is chosen yet. reasonType holds the chosen type's id string, and deviceTypeUID and
     * deviceName hold the device's value and label.
     */
    private String reasonType = "";
    private String deviceTypeUID = "";
    private String deviceName = "";
    private String selectTime = "";
    /**
     * Trimmed description text. It stays null until the first edit, which TextUtils.isEmpty treats
     * the same as empty.
     */
    private String describe;
    /**
     * Pixel width given to every media tile, computed once in initData.
     */
    private int itemWidth = 0;
    /**
     * Copy of the "cache_setting_switch" preference, refreshed at start and after returning from
     * CacheSettingActivity. A log is uploaded only while it is true.
     */
    private boolean cacheOpen = false;
    /**
     * Result of the last checkEnable call. While it is false, the commit button only reports which
     * field is missing.
     */
    private boolean submitEnable = false;
    /**
     * The content picker launcher sends its result to onSelectedResult. openLaunch starts
     * CacheSettingActivity and sends its result to dealAfterSetting.
     */
    private ActivityResultLauncher<String> getImageOrVideoRequest;
    private ActivityResultLauncher<Intent> openLaunch;

    /**
     * Upload URLs gathered during one submission, in the order their requests succeed. The list is
     * cleared at each commit and sent as "picUrl" by postFeedBack, and the log archive's URL is
     * appended here as well.
     */
    private List<String> picUrl=new ArrayList<>();
    /**
     * Latest time the date picker allows, fixed to the moment initData ran.
     */
    private String maxTime="";
    @Override
    public int getLayoutId() {
        // The layout id is 0 here, because onCreate sets the content view through DataBindingUtil
        // instead.
        return 0;
    }

    @Override
    public boolean useEvenusetBus() {
        return false;
    }
    @Override
    public boolean enableButter() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feed_back);
        // initData must run before the queries, whose callbacks fill the lists it creates, and
        // before initView, which shows selectTime and sizes tiles with itemWidth. Both result
        // launchers are registered during onCreate because registerForActivityResult must be
        // called before the activity is started.
        initData();
        queryDeviceData();
        queryFeedBackType();
        initView();
        checkCacheOpen();
        registerForResult();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the zipped log built by compressLog so it does not outlive this screen.
        MyFileUtil.deleteFile(PathConfig.PATH_ROOT + File.separator + "log.zip");
        if (questionTypePopup != null) {
            questionTypePopup.dismiss();
            questionTypePopup = null;
        }
        if (deviceTypePopup != null) {
            deviceTypePopup.dismiss();
            deviceTypePopup = null;
        }
        if (datePicker != null) {
            datePicker.destroy();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if(dialog!=null){
            dialog.dismiss();
            dialog = null;
        }
    }

    private LoadingNewDialog loadingDialog;

    private LoadingNewDialog getLoadingDialog() {
        // The dialog is created once and the same instance is returned afterwards, so every
        // failure path dismisses the one shown by showCommitLoading.
        if (loadingDialog == null) {
            loadingDialog = DialogHelper.showLoadingNewDialog(FeedBackActivity.this, getString(R.string.submit_ing));
        }
        return loadingDialog;
    }

    private void showCommitLoading() {
        getLoadingDialog().show();
    }

    private void initData() {
        getImageOrVideoRequest = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> onSelectedResult(uri));
        mTypeList = new ArrayList<>();
        // Three tiles share the screen width minus dp_90 of padding and gaps. For example, a 1080
        // px screen with dp_90 at 270 px gives (1080 - 270) / 3 = 270 px per tile.
        itemWidth = (ScreenUtils.getScreenWidth(this) - getResources().getDimensionPixelSize(R.dimen.dp_90)) / 3;
        mDeviceList = new ArrayList<>();
        // The time defaults to now in "yyyy-MM-dd HH:mm", and the same value becomes the picker's
        // upper limit.
        selectTime = DateUtil.getCurrentTime("yyyy-MM-dd HH:mm");
        maxTime=selectTime;
    }

    private void initView() {
        binding.titleLayout.returnBack.setOnClickListener(view -> finish());
        binding.titleLayout.titleTv.setText(R.string.feedback);
        binding.rlTypeSelect.setOnClickListener(view -> {
            // Tapping the type row before queryFeedBackType has filled mTypeList only shows a
            // toast.
            if (mTypeList == null || mTypeList.isEmpty()) {
                ToastUtil.showToast(getString(R.string.no_select_options));
                return;
            }
            showTypeDialog();
        });
        binding.describeET.addTextChangedListener(new TextWatcher() {
            // temp keeps the sequence passed to beforeTextChanged, and afterTextChanged reads its
            // length as the shown character count.
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = binding.describeET.getSelectionStart();
                editEnd = binding.describeET.getSelectionEnd();
                binding.tvDescribeCount.setText(String.valueOf(temp.length()));
                // Past 500 characters, the character just before the cursor is deleted and the
                // text is set again. setText fires this watcher once more, which recounts and
                // refreshes describe.
                if (temp.length() > 500) {
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    binding.describeET.setText(s);
                    binding.describeET.setSelection(tempSelection);
                }
                // The text is trimmed, so whitespace-only input counts as empty in checkEnable and
                // in the commit checks.
                describe = s.toString().trim();
                checkEnable();
            }
        });
        binding.rlTypeAdviceSelect.setOnClickListener(view -> {
            // The device list is normally non-empty once queryDeviceData answers, because most of
            // its outcomes append the "无" entry.
            if (mDeviceList == null || mDeviceList.isEmpty()) {
                ToastUtil.showToast(getString(R.string.no_select_options));
                return;
            }
            showDeviceTypeDialog();
        });
        binding.tvTimeSelect.setText(selectTime);
        binding.rlTime.setOnClickListener(view -> showDatePickDialog(selectTime));
        // Uses the older request-code route; the result for 0x100 is handled in onActivityResult.
        binding.btnToOpen.setOnClickListener(view -> startActivityForResult(new Intent(FeedBackActivity.this, CacheSettingActivity.class), 0x100));
        // Closing the banner only hides it on this screen and writes no preference.
        binding.imgClose.setOnClickListener(view -> binding.cacheOpenLayout.setVisibility(View.GONE));
        // The adapter holds a type-0 add tile at position 0 followed by type-1 picked media. Each
        // item's view type is its MediaItem type.
        adapter = new MultiTypeCommonAdapter<MediaItem>() {
            @Override
            public void bindData2ViewHolder(MediaItem mediaItem, int position, int itemType, @NonNull CommonViewHolder holder) {

                    // Picked media are drawn with rounded corners. The add tile instead gets a
                    // click handler that checks permission and opens the picker.
                    if (itemType == 1) {
                        Glide.with(holder.itemView).load(mediaItem.getUri()).transform(new RoundedCorners(getResources().getDimensionPixelSize(R.dimen.dp_8))).into((ImageView) holder.itemView.findViewById(R.id.iv_image));
                    } else {
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                checkPermissionOrSelectedMedia();
                            }
                        });
                    }
            }

            @Override
            public int getItemViewType(MediaItem mediaItem, int position) {
                return mediaItem.getType();
            }

            @NonNull
            @Override
            public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                CommonViewHolder holder = super.onCreateViewHolder(parent, viewType);
                // Every tile, the add tile included, gets the width computed in initData.
                holder.itemView.getLayoutParams().width = itemWidth;
                if (viewType == 1) {
                    ((ClipImageView) holder.itemView.findViewById(R.id.iv_image)).setRoundRadius(getResources().getDimensionPixelSize(R.dimen.dp_8));
                    holder.itemView.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read at click time rather than captured at creation,
                            // so it stays correct after earlier removals. The range check skips a
                            // holder that is no longer in the list and reports a negative
                            // position.
                            int position = holder.getAdapterPosition();
                            if (position >= 0 && position < adapter.getDataList().size()) {
                                adapter.getDataList().remove(position);
                                adapter.notifyItemRemoved(position);
                                // The count excludes the add tile: removing one of two media
                                // leaves two items and shows 1.
                                binding.tvMediaCount.setText(String.valueOf(adapter.getItemCount() - 1));
                            }
                        }
                    });
                }

                return holder;
            }

            @Override
            public int getLayoutIdByType(int viewType) {
                // Type 0 uses the add-tile layout; any other type uses the media layout.
                if (viewType == 0) return R.layout.adapter_media_item;
                return R.layout.item_layout_media;
            }
        };
        binding.rvMedia.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The first tile has no left gap, and each following tile is offset by dp_13.
                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.left = 0;
                } else {
                    outRect.left = getResources().getDimensionPixelSize(R.dimen.dp_13);
                }
            }
        });
        binding.rvMedia.setAdapter(adapter);
        binding.rvMedia.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The add tile must stay at index 0, because the commit handler skips index 0 and the
        // count label subtracts one for it.
        adapter.addData(new MediaItem(null, null, 0));
        // The log checkbox starts checked. Its state decides whether the log is uploaded and sets
        // the "logOpen" flag sent with the report.
        binding.mSelectImgV.setSelected(true);
        binding.mSelectImgV.setOnClickListener(view -> {
            binding.mSelectImgV.setSelected(!binding.mSelectImgV.isSelected());
        });
        binding.btnCommit.setOnClickListener(view -> {
            // While the form is incomplete, the button reports the first missing field in the
            // order type, description, device, time. It never submits in this state, even when
            // none of those checks matches.
            if (!submitEnable) {
                if (TextUtils.isEmpty(reasonType)) {
                    ToastUtil.showToast(getString(R.string.please_select_problem_type));
                    return;
                }
                if (TextUtils.isEmpty(describe)) {
                    ToastUtil.showToast(getString(R.string.please_input_describe));
                    return;
                }
                // Mirrors the device rule in checkEnable: either a device value or the "无" label
                // is required.
                if (TextUtils.isEmpty(deviceTypeUID) && (TextUtils.isEmpty(deviceName) || !deviceName.equals("无"))) {
                    ToastUtil.showToast(getString(R.string.please_select_device_type));
                    return;
                }
                if (TextUtils.isEmpty(selectTime)) {
                    ToastUtil.showToast(getString(R.string.please_select_happen_time));
                    return;
                }
                return;
            }
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showShort(R.string.no_network_click);
                return;
            }
            showCommitLoading();
            // picUrl is reset so that URLs from an earlier attempt are not sent again.
            picUrl.clear();
            // A list holding only the add tile means no media, so the chain goes straight to the
            // log step.
            if(adapter.getDataList()==null|| adapter.getDataList().size()==1){
                uploadLog();
            }else{
                // Passes a copy of the media items. Removals made by uploadMedias leave the
                // adapter's list untouched.
                uploadMedias(new ArrayList<>(adapter.getDataList().subList(1,adapter.getDataList().size())));
            }
        });
    }

    private void checkPermissionOrSelectedMedia() {
        // The picker opens only when the permission helper returns true. The helper's last
        // argument is true on devices whose reported brand is "HUAWEI".
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 0, EventReportUtils.getBrand().equals("HUAWEI"))) {
            getImageOrVideoRequest.launch("image/*");
        }
    }

    private void onSelectedResult(@Nullable Uri result) {
        // More than three items means the add tile plus three media, so further picks are dropped
        // without a message. With the add tile and two media (3 items), one more pick is still
        // accepted.
        if (result == null || adapter.getItemCount() > 3) return;
        String type = getContentResolver().getType(result);
        // Content with no resolvable MIME type or file path is rejected, and only a missing path
        // shows a toast.
        if (type == null) return;
        String filePath = PhotoFileUtil.getFilePathByUri(this, result);
        if (filePath == null) {
            ToastUtil.showShort(R.string.read_file_error);
            return;
        }
        if (type.startsWith("video")) {
            // A video must have a PhotoFileUtil.sizeOf value of at most 10 and a getVideoDuration
            // value of at most 600000. An image must have a sizeOf value of at most 5, and other
            // types pass unchecked.
            if (PhotoFileUtil.sizeOf(filePath) > 10) {
                ToastUtil.showShort(R.string.video_out_size);
                return;
            }
            if (PhotoFileUtil.getVideoDuration(filePath) > 10 * 60 * 1000) {
                ToastUtil.showShort(R.string.video_out_time);
                return;
            }
        }
        if (type.startsWith("image")) {
            if (PhotoFileUtil.sizeOf(filePath) > 5) {
                ToastUtil.showShort(R.string.picture_out_size);
                return;
            }
        }
        // The item is added as type 1 so it binds with the media layout, and the list scrolls so
        // the new tile at the end is visible.
        adapter.addData(new MediaItem(result, filePath, 1));
        binding.rvMedia.scrollToPosition(adapter.getItemCount() - 1);
        binding.tvMediaCount.setText(String.valueOf(adapter.getItemCount() - 1));
    }

    private void uploadMedias(List<MediaItem> mediaItems) {
        // Uploads the items one after another through nested callbacks: each finished upload
        // removes and uploads the next item, and the last one hands over to uploadLog. The nesting
        // covers at most three items, matching the limit in onSelectedResult. A failed step never
        // calls its consumer, so the chain stops there. The list is consumed as it goes, which is
        // why the caller passes a copy.
        getUploadUrl(mediaItems.remove(0), false, unused -> {
            if (!mediaItems.isEmpty()) {
                getUploadUrl(mediaItems.remove(0), false, unused1 -> {
                    if (!mediaItems.isEmpty()) {
                        getUploadUrl(mediaItems.remove(0), false, unused2 -> uploadLog());
                    } else {
                        uploadLog();
                    }
                });
            } else {
                uploadLog();
            }
        });
    }

    /**
     * Asks the server for one upload URL and then uploads the file to it. requestResult runs only
     * after that file upload succeeds.
     */
    private void getUploadUrl(MediaItem mediaItem, final boolean isLog, final Consumer<Void> requestResult) {
        List<Map<String, Object>> data = new ArrayList<>();
        Map<String, Object> item = new HashMap<>();
        // The body is {"header": ..., "data": [{"fileType", "fileName"}]}, serialized by Gson and
        // encrypted with a fresh nonce. Media always use fileType "image" and the log archive uses
        // "log".
        item.put("fileType", isLog ? "log" : "image");
        item.put("fileName",  new File(mediaItem.getPath()).getName());
        data.add(item);
        Map<String, Object> body = new HashMap<>();
        body.put("header", HeaderHelper.getV3Header2());
        body.put("data", data);
        RxUtils.launchObservable(FeedBackActivity.this, RetrofitWrapper.getInstance().createMain(AMApiV3.class).getUploadUrl(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(body))), new RxUtils.RequestResultListener<UploadUrlResponse>() {
            @Override
            public void onSuccess(UploadUrlResponse response) {
                // A null response or an empty URL list counts as failure, and only the first
                // returned URL is used.
                if (response == null || response.getData() == null || response.getData().isEmpty()) {
                    getLoadingDialog().dismiss();
                    ToastUtil.showIconTextToast(R.mipmap.ic_error, R.string.submit_failure);
                    return;
                }
                String url = response.getData().get(0).getUploadUrl();
                if (TextUtils.isEmpty(url)) {
                    getLoadingDialog().dismiss();
                    ToastUtil.showIconTextToast(R.mipmap.ic_error, R.string.submit_failure);
                    return;
                }
                // The URL is recorded before the file upload starts.
                picUrl.add(url);
                uploadFile(url, mediaItem.getPath(), isLog, requestResult);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                getLoadingDialog().dismiss();
                ToastUtil.showIconTextToast(R.mipmap.ic_error, R.string.submit_failure);
            }

            @Override
            public void onError(Throwable e) {
                getLoadingDialog().dismiss();
                ToastUtil.showIconTextToast(R.mipmap.ic_error, R.string.submit_failure);
            }
        });
    }

    private void uploadFile(String url, String filePath, final boolean isLog, final Consumer<Void> requestResult) {
        LogUtil.d(TAG,"url:"+url+", filePath:"+filePath);
        // OkHttp calls back on a worker thread, so the dialog, toast and chain work is posted to
        // the UI thread.
        OKHttpUtil.getInstance().upload(url, filePath, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                runOnUiThread(() -> {
                    LogUtil.d(TAG, " upload error");
                    getLoadingDialog().dismiss();
                    ToastUtil.showIconTextToast(R.mipmap.ic_error, R.string.submit_failure);
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Success is judged from the text of Response.toString, which for OkHttp includes
                // "code=200" on an HTTP 200 reply. The response is closed right after that text is
                // taken, and any other status is treated as failure.
                String responseResult=response.toString();
                response.close();
                LogUtil.d(TAG," upload  success result:" + responseResult);
                if (TextUtils.isEmpty(responseResult) || !responseResult.contains("code=200")) {
                    runOnUiThread(() -> {
                        LogUtil.d(TAG, " upload error");
                        getLoadingDialog().dismiss();
                        ToastUtil.showIconTextToast(R.mipmap.ic_error, R.string.submit_failure);
                    });
                    return;
                }
                runOnUiThread(() -> {
                    // The log archive is deleted once it has been uploaded.
                    if (isLog) {
                        MyFileUtil.deleteFile(PathConfig.PATH_ROOT + File.separator + "log.zip");
                    }
                    if (requestResult != null) {
                        requestResult.accept(null);
                    }
                });
            }
        });
    }

    private void uploadLog() {
        // The log is uploaded only when the checkbox is checked and the cache switch is on;
        // otherwise the report is posted straight away. Both routes end in postFeedBack.
        if (binding.mSelectImgV.isSelected() && cacheOpen) {
            // The path points at the archive compressLog builds once the log switch is on. Type 1
            // marks it as a real file.
            getUploadUrl(new MediaItem(null, PathConfig.PATH_ROOT + File.separator + "log.zip", 1), true, unused -> postFeedBack());
            return;
        }
        postFeedBack();
    }

    @SuppressLint("CheckResult")
    private void postFeedBack() {

        // The header lists the selected device value only when it is non-empty, so the "无" choice
        // with its empty value leaves the list empty.
        List<String> devices = new ArrayList<>();
        if (!TextUtils.isEmpty(deviceTypeUID)) {
            devices.add(deviceTypeUID);
        }
        if (picUrl == null) {
            picUrl = new ArrayList<>();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV2Header(devices));
        params.put("suggestType", String.valueOf(reasonType));
        params.put("suggestDesc", describe);
        // Carries every URL gathered in this submission, media and log alike.
        params.put("picUrl", picUrl);
        params.put("happenTime", selectTime);
        // logOpen is 1 whenever the checkbox is checked, even if no log was uploaded because the
        // switch is off.
        params.put("logOpen", binding.mSelectImgV.isSelected() ? 1 : 0);
        RetrofitWrapper.getInstance().createMain(AMApiV3.class).postFeedBack(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(params))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(header -> {
            // An error_code of "0" closes the screen after a thank-you toast, "E_000_005" shows
            // the submission-limit message, and anything else shows the server's error_msg. Each
            // branch, and the error handler below, dismisses the loading dialog so the user can
            // try again.
            if (Objects.equals(header.error_code, "0")) {
                getLoadingDialog().dismiss();
                ToastUtil.showIconTextToast(R.mipmap.ic_success_white, R.string.submit_success_thanks);
                finish();
            } else if (Objects.equals(header.error_code, "E_000_005")) {
                getLoadingDialog().dismiss();
                ToastUtil.showIconTextToast(R.mipmap.ic_error, R.string.feedback_commit_limit);
            } else {
                getLoadingDialog().dismiss();
                ToastUtil.showToast(header.error_msg);
            }
        }, throwable -> {
            getLoadingDialog().dismiss();
            ToastUtil.showToast(throwable.toString());
        });
    }

    private void dealAfterSetting() {
        // Runs on return from CacheSettingActivity when it was opened from the dialog, and rereads
        // the switch. If the switch is still off, the dialog is shown again, or the banner when no
        // dialog exists. If it is now on, the log folder is zipped for upload and both prompts are
        // hidden.
        cacheOpen = SharedPrefsManager.getBoolean("cache_setting_switch", false);
        if (!cacheOpen) {
            if (dialog == null) {
                binding.cacheOpenLayout.setVisibility(View.VISIBLE);
            } else {
                dialog.show();
            }
        } else {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            compressLog();
            binding.cacheOpenLayout.setVisibility(View.GONE);
        }
    }

    private void registerForResult() {
        // The result content is ignored because the switch state is read back from preferences in
        // dealAfterSetting.
        openLaunch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                dealAfterSetting();
            }
        });
    }

    private void checkCacheOpen() {
        cacheOpen = SharedPrefsManager.getBoolean("cache_setting_switch", false);
        // When the switch is already on, the archive is built now so that it exists by the time
        // the user submits.
        if (cacheOpen) {
            compressLog();
        }
        boolean hadShowDialog = SharedPrefsManager.getBoolean("had_show_cache_setting_dialog", false);
        // The prompt dialog appears only on a first visit with the switch off, about 500 ms after
        // start, and the banner stays hidden then. Later visits with the switch off show the
        // banner instead.
        if (!cacheOpen && !hadShowDialog) {
            binding.titleLayout.returnBack.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showOpenDialog();
                }
            }, 500);
        }
        if (cacheOpen) {
            binding.cacheOpenLayout.setVisibility(View.GONE);
        } else {
            if (!hadShowDialog) {
                binding.cacheOpenLayout.setVisibility(View.GONE);
            } else {
                binding.cacheOpenLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void compressLog() {
        // The old archive is deleted first, so each call zips the log folder afresh.
        MyFileUtil.deleteFile(PathConfig.PATH_ROOT + File.separator + "log.zip");
        MyFileUtil.zipFolder(PathConfig.PATH_ROOT + File.separator + "log", PathConfig.PATH_ROOT + File.separator + "log.zip");
    }



    private boolean checkDialog() {

        // Returning true tells the caller to show nothing because the activity is going away.
        // Otherwise any visible copy is dismissed, and the dialog is built once with empty texts
        // that showOpenDialog fills in.
        if (isFinishing() || isDestroyed()) {
            return true;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        if (dialog == null) {
            // The first callback records that the prompt was shown, reveals the banner and closes
            // the dialog. The second opens CacheSettingActivity through openLaunch, whose result
            // reaches dealAfterSetting.
            dialog = new CommonDialog(FeedBackActivity.this, "", "", "", "", true, Gravity.CENTER, () -> {
                SharedPrefsManager.putBoolean("had_show_cache_setting_dialog", true);
                binding.cacheOpenLayout.setVisibility(View.VISIBLE);
                dialog.dismiss();
            }, () -> {
                Intent intent = new Intent(FeedBackActivity.this, CacheSettingActivity.class);
                openLaunch.launch(intent);
            }, true);
            dialog.getTvContent().setGravity(Gravity.TOP | Gravity.START);
            // Back presses and outside taps cannot close the dialog, so one of its two buttons
            // must be used.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        return false;
    }
    private void showOpenDialog() {
        if (checkDialog()) {
            return;
        }
        dialog.setTitle(getString(R.string.log_switch_open_tip));
        dialog.setContent( getString(R.string.log_switch_to_open_request));
        dialog.setOKName(getString(R.string.to_open));
        dialog.setCancelName(getString(R.string.not_permit));
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the 0x100 request from the banner's open button is handled here. It updates
        // cacheOpen, the banner and the archive the way dealAfterSetting does, but without
        // touching the dialog.
        if (requestCode == 0x100) {
            cacheOpen = SharedPrefsManager.getBoolean("cache_setting_switch", false);
            if (!cacheOpen) {
                binding.cacheOpenLayout.setVisibility(View.VISIBLE);
            } else {
                compressLog();
                binding.cacheOpenLayout.setVisibility(View.GONE);
            }
        }
    }

    private void showTypeDialog() {
        // The popup is built once over mTypeList, and later taps reuse it after dismissing any
        // visible instance.
        if (questionTypePopup != null && questionTypePopup.isShowing()) {
            questionTypePopup.dismiss();
        }
        if (questionTypePopup == null) {
            questionTypePopup = new BottomListPopup<>(FeedBackActivity.this, mTypeList);
            questionTypePopup.setOnItemClickListener((view, position, data) -> {
                binding.tvTypeSelect.setText(data.getName());
                // reasonType takes the item's id string, which postFeedBack sends as suggestType.
                reasonType = data.getIdStr();
                questionTypePopup.dismiss();
                checkEnable();
            });
        }
        questionTypePopup.setTitle(getString(R.string.problem_type));
        questionTypePopup.show();
    }

    private void showDeviceTypeDialog() {
        if (deviceTypePopup != null && deviceTypePopup.isShowing()) {
            deviceTypePopup.dismiss();
        }
        if (deviceTypePopup == null) {
            // The device dialog is likewise built once, with its search view enabled.
            deviceTypePopup = new BottomDeviceListDialog(FeedBackActivity.this, mDeviceList);
            deviceTypePopup.showSearchView(true);
            deviceTypePopup.setOnItemClickListener((view, position, data) -> {
                binding.tvTypeDeviceSelect.setText(data.getDeviceLabel());
                // Both the value and the label are stored because checkEnable accepts either a
                // non-empty value or the "无" label.
                deviceTypeUID = data.getDeviceValue();
                deviceName = data.getDeviceLabel();
                deviceTypePopup.dismiss();
                checkEnable();
            });
        }
        deviceTypePopup.setTitle(getString(R.string.device_type));
        deviceTypePopup.show();
    }

    @SuppressLint("CheckResult")
    private void queryFeedBackType() {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header2());
        // Loads the "problem_type" dictionary. The list is cleared on every reply, so a null
        // reply, a non-"0" error code or a request error leaves it empty and the type row shows
        // the no-options toast.
        params.put("dictType", "problem_type");
        RetrofitWrapper.getInstance().createMain(AMApiV3.class).queryFeedBackType(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(params))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            mTypeList.clear();
            if (response == null) {
                return;
            }
            if (Objects.equals(response.error_code, "0")) {
                if (response.getData() == null) {
                    return;
                }
                for (FeedBackResponse.Dict value : response.getData()) {
                    // Each dictionary entry becomes an unselected BottomListBean built from its
                    // value and label.
                    mTypeList.add(new BottomListBean(value.getDictValue(), value.getDictLabel(), false, 0));
                }
            }
        }, throwable -> {
            mTypeList.clear();
        });
    }

    @SuppressLint("CheckResult")
    private void queryDeviceData() {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header2());
        // Fetches the user's devices. A null reply, a "0" reply or a request error ends with the
        // "无" entry appended last, so a report can be sent without a device. A non-"0" error code
        // leaves the list empty.
        RetrofitWrapper.getInstance().createMain(AMApiV3.class).queryDeviceListByUserId(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(params))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            mDeviceList.clear();
            if (response == null) {
                mDeviceList.add(new DeviceResponse.DeviceData("无", "", false));
                return;
            }
            if (Objects.equals(response.error_code, "0")) {
                if (response.getData() == null || response.getData().isEmpty()) {
                    mDeviceList.add(new DeviceResponse.DeviceData("无", "", false));
                } else {
                    mDeviceList.addAll(response.getData());
                    mDeviceList.add(new DeviceResponse.DeviceData("无", "", false));
                }
            }
        }, throwable -> {
            mDeviceList.clear();
            mDeviceList.add(new DeviceResponse.DeviceData("无", "", false));
        });
    }

    // A real device or the "无" (none) entry counts as a device selection.
    private void checkEnable() {
        // Example: a chosen type, description "abc", the default time and the "无" entry with its
        // empty value give true, and clearing the description gives false. The activated state is
        // only a visual cue, since the commit handler reads submitEnable itself.
        submitEnable = !TextUtils.isEmpty(selectTime) && !TextUtils.isEmpty(describe) && !TextUtils.isEmpty(reasonType) && (!TextUtils.isEmpty(deviceTypeUID) || !TextUtils.isEmpty(deviceName) && deviceName.equals("无"));
        binding.btnCommit.setActivated(submitEnable);
    }

    private void showDatePickDialog(String selectTime) {
        // The parameter shadows the field, so the callback below writes the field explicitly
        // through this.selectTime.
        if (datePicker != null) {
            datePicker.dismiss();
        }
        // The picker is built once, limited to the fixed start time passed below and maxTime, and
        // set to minute precision.
        if (datePicker == null) {
            datePicker = new CustomDatePicker( this, time -> {
                // A value with a time part keeps only the first five characters of that part, so
                // "08:30:45" becomes "08:30", matching the "yyyy-MM-dd HH:mm" format of the
                // default.
                if( time.contains( " " ) ){
                    StringBuilder sb = new StringBuilder();
                    sb.append( time.split( " " )[0] );
                    sb.append( " " );
                    sb.append( time.split( " " )[1].substring( 0, 5 ) );
                    binding.tvTimeSelect.setText( sb);
                }else{
                    binding.tvTimeSelect.setText(time);
                }
                // selectTime is read back from the label so it holds exactly what is displayed.
                this.selectTime = binding.tvTimeSelect.getText().toString();
                checkEnable();
            }, "2010-03-15 00:00", maxTime);
            datePicker.showDetailToMinute();
        }
        // With no time selected, the picker opens at DateUtil.getDate(0) with " 00:00" appended;
        // otherwise it opens at the current selection.
        if (TextUtils.isEmpty(selectTime)) {
            datePicker.show(DateUtil.getDate(0) + " 00:00");
        } else {
            datePicker.show(selectTime);
        }
    }
}
