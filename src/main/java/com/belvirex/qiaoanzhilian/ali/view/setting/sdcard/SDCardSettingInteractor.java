/*
 * Runs the SD card screen. initWrapper creates a TUTKSDCardWrapper only for Belvirex-platform
 * devices, and every device request (query, format, format progress, record plan) goes through
 * that wrapper and does nothing when there is none. The wrapper answers through the
 * SDCardWrapperCallback methods here, which either update the views held in SDCardUserInterface or
 * pass the event on to the activity through SDCardActivityCallback. The activity, entity and views
 * are shared with the wrapper. initView needs the views already looked up, while setRunnable works
 * whether it is called before or after the wrapper exists.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.sdcard;

import android.app.Activity;
import android.view.View;

import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.arch.ext.BasePlatformAdapter;
import com.belvirex.basic.arch.ext.BaseWrapper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;

/**
 * SD卡页的逻辑：Belvirex 设备经 TUTKSDCardWrapper 查询容量、格式化、改录像开关，
 * 设备应答（SDCardWrapperCallback）在这里显示到界面或交给页面（SDCardActivityCallback）。
 */
public class SDCardSettingInteractor extends BaseInteractor implements SDCardWrapperCallback {

    private final Activity mActivity;
    private final SDCardActivityCallback mCallback;
    private final SDCardSettingEntity mEntity;
    private final SDCardUserInterface mUi;
    private SDCardSettingFunction mFunction;
    /**
     * Kept so that a runnable set before the wrapper exists is still handed to the wrapper when it
     * is created.
     */
    private Runnable mRunnable;

    public SDCardSettingInteractor(Activity activity, SDCardSettingEntity entity, SDCardUserInterface ui) {
        mActivity = activity;
        // Throws ClassCastException if the activity does not implement SDCardActivityCallback.
        mCallback = (SDCardActivityCallback) activity;
        mEntity = entity;
        mUi = ui;
    }

    @Override
    public BasePlatformAdapter initAdapter() {
        return new BasePlatformAdapter() {
            @Override
            public BaseWrapper initWrapper() {
                // 只有 Belvirex 设备走 TUTK/RTC/MQTT；阿里设备的录像清晰度由页面经 SettingsCtrl 设置
                if (mEntity.mSetting != null && mEntity.mSetting.mDevice.isPlatformBelvirex()) {
                    TUTKSDCardWrapper wrapper = new TUTKSDCardWrapper(mActivity, mEntity, SDCardSettingInteractor.this);
                    wrapper.setRunnable(mRunnable);
                    mFunction = wrapper;
                    return wrapper;
                }
                // Returning null leaves mFunction null, so each forwarding method below does
                // nothing on other platforms.
                return null;
            }
        };
    }

    public void initView() {
        mUi.titleTv.setText(R.string.setting_sd_card_set_layout);
        mUi.returnBack.setOnClickListener(v -> mCallback.returnBackClick());
        mUi.recordModeRl.setOnClickListener(v -> mCallback.gotoRecordModelActivity());
        mUi.recordSetRl.setOnClickListener(v -> mCallback.setRecordMode());
        mUi.videoMarkRedRl.setOnClickListener(v -> mCallback.videoMarkRedSet());
        mUi.recordSwitchIv.setOnClickListener(v -> {
            // 开关先翻转再发送，设备失败时由 wrapper 翻回
            mEntity.recordType = mEntity.recordType == 0 ? 1 : 0;
            setRecordSwitchBackground();
            if (mFunction != null) {
                mFunction.setRecordPlan();
            }
            mCallback.setRecordSwitch();
        });
        if (mEntity.mSetting != null) {
            // The video-mark-red row is hidden for devices without the feature. When there is no
            // setting, its visibility stays as the layout defines it.
            mUi.videoMarkRedRl.setVisibility(DeviceConfig.supportVideoMarkRed(mEntity.mSetting.mDevice) ? View.VISIBLE : View.GONE);
        }
        setRecordQuality();
        setVideoMarkRedUI();
    }

    /**
     * The runnable is both stored and forwarded, so it does not matter whether this runs before or
     * after the wrapper is created.
     */
    public void setRunnable(Runnable runnable) {
        mRunnable = runnable;
        if (mFunction != null) {
            mFunction.setRunnable(runnable);
        }
    }

    public void showWaitFormatDialog() {
        NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.formatting), true);
    }

    public void querySDCard() {
        if (mFunction != null) {
            mFunction.querySDCard();
        }
    }

    public void doSDCardFormat() {
        if (mFunction != null) {
            mFunction.doSDCardFormat();
        }
    }

    public void getSDCardFormatProgress() {
        if (mFunction != null) {
            mFunction.getSDCardFormatProgress();
        }
    }

    /**
     * 用户点格式化：先确认，确认后等待框加格式化指令。
     */
    public void newStartFormatSDCard() {
        // Passes a title, a message and a cancellable flag. The format starts only from the
        // dialog's confirm button.
        startFormatSDCard(mActivity.getString(R.string.format_sd), mActivity.getString(R.string.formatting_memory_card), true);
    }

    public void setVideoMarkRedUI() {
        if (mEntity.mSetting != null) {
            // the value the mark-red screen was answered (the feature only says the row shows)
            mUi.videoMarkRedTv.setText(mEntity.mSetting.mDevice.getVieoStandardRed() ? R.string.open : R.string.close);
        }
    }

    @Override
    public void setRecordQuality() {
        if (mEntity.mSetting == null) {
            return;
        }
        // Maps the quality code to a label: 0 is HD, 1 is SD and 2 is auto. Any other value clears
        // the text.
        switch (mEntity.mSetting.mDevice.getRecordQuality()) {
            case 0:
                mUi.recordModeTv.setText(R.string.quality_hd);
                break;
            case 1:
                mUi.recordModeTv.setText(R.string.quality_sd);
                break;
            case 2:
                mUi.recordModeTv.setText(R.string.quality_auto);
                break;
            default:
                mUi.recordModeTv.setText("");
                break;
        }
    }

    @Override
    public void setRecordSwitchBackground() {
        // Only a positive type shows the switch as on, so 0 and the unknown value -1 both show it
        // off.
        mUi.recordSwitchIv.setSelected(mEntity.recordType > 0);
    }

    @Override
    public void getSdCardCallBack(int total, int free) {
        // Marks the card as queried. A total of 0 or less counts as no card.
        mEntity.mSDCardIsGet = true;
        mEntity.mSDCardExist = total > 0;
        showCapacity(total, free);
        mUi.sdStatusTv.setText(total > 0 ? R.string.sd : R.string.sd_no_exist);
    }

    @Override
    public void getSdCardCallBack(int total, int free, int status, int reason) {
        mEntity.mSDCardIsGet = true;
        mEntity.mSDCardExist = total > 0;
        if (mEntity.mSetting != null) {
            mEntity.mSetting.sdcard_status = status;
            mEntity.mSetting.sdcard_excepreason = reason;
        }
        showCapacity(total, free);
        // Negative totals are status codes. -1 shows an error text plus the error dialog, and -2
        // shows that formatting is in progress. Both count as no card; for example, a total of 0
        // shows the no-card text.
        if (total == -1) {
            // 卡异常
            mUi.sdStatusTv.setText(R.string.sd_error);
            mCallback.showSdCardErrorDialog();
        } else if (total == -2) {
            mUi.sdStatusTv.setText(R.string.formatting);
        } else {
            mUi.sdStatusTv.setText(total > 0 ? R.string.sd : R.string.sd_no_exist);
        }
    }

    private void showCapacity(int total, int free) {
        // Negative values are clamped to 0 so a status code never appears as a size; for example,
        // -2 displays as 0MB.
        mUi.sdTotalTv.setText(Math.max(total, 0) + "MB");
        mUi.sdFreeTv.setText(Math.max(free, 0) + "MB");
    }

    @Override
    public void sdcardFormatCallback(int status) {
        // The waiting dialog opened by showWaitFormatDialog is closed whatever the outcome.
        NormalDialog.getInstance().dismissWaitingDialog();
        if (status == 0) {
            showSdCardFormatSuccess();
        } else {
            ToastUtil.showShort(R.string.sd_card_format_fail);
        }
    }

    @Override
    public void startFormatSDCard(String title, String content, boolean isCancel) {
        // Cancel is the left button and OK is the right button.
        ConfirmOrCancelDialog dialog = new ConfirmOrCancelDialog(mActivity, title, content,
                mActivity.getString(R.string.cancel), mActivity.getString(R.string.ok), isCancel);
        dialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                dialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                // The order is fixed: the confirm dialog closes, the waiting dialog appears, then
                // the format command is sent. The waiting dialog is closed later by
                // sdcardFormatCallback or dismissFormatSdWaitDialog.
                dialog.dismiss();
                showWaitFormatDialog();
                doSDCardFormat();
            }

            @Override
            public void onKeyBack() {
                dialog.dismiss();
            }
        });
        dialog.showDialog();
    }

    @Override
    public void sdCardFormatResult() {
        // This method and the forwarding methods below pass wrapper reports unchanged to the
        // activity.
        mCallback.sdCardFormatResult();
    }

    @Override
    public void dismissFormatSdWaitDialog() {
        NormalDialog.getInstance().dismissWaitingDialog();
    }

    @Override
    public void showSdCardProgressDialog(String msg) {
        mCallback.showSdCardProgressDialog(msg);
    }

    @Override
    public void showSdCardFormatSuccess() {
        mCallback.showSdCardFormatSuccess();
    }

    @Override
    public void sdcardFormatProgress(int progress, boolean repeatGetProgress) {
        mCallback.sdcardFormatProgress(progress, repeatGetProgress);
    }
}
