/*
 * Edits one device's call-reminder settings, opened with DEVICE_ID. The number list is loaded from
 * the cached device's telephone info, while the switch and time start from fixed defaults. Switch
 * and time changes are shown at once, sent, and rolled back to the last confirmed values if the
 * set call fails. Number adds and deletes send a copy of the list and change mPhones only in their
 * success callbacks, after which the rows are rebuilt.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.phone_reminder;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.person_info.GetVerificationCodePresenterImpl;
import com.belvirex.biz_am.person_info.GetVerificationCodeView;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.PhoneReminderSetResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 来电提醒设置：提醒开关、提醒时段和提醒号码（加号码要短信验证码）。每次修改都提交整套号码
 * （逗号分隔）；返回时 RESULT_OK 让上一页刷新设备。
 */
public class PhoneReminderSetActivity extends BelvirexBaseActivity implements
        PhoneReminderPresenterImpl.PhoneReminderSetCallBack, GetVerificationCodeView {

    private String mDeviceId;
    private PhoneReminderPresenter mPresenter;
    /**
     * Holds only confirmed numbers, in display order; row positions index into it.
     */
    private final List<String> mPhones = new ArrayList<>();
    private boolean mSwitchOn = true;
    private String mBeginTime = "00:00";
    private String mEndTime = "23:59";
    /**
     * Last values the server accepted; onPhoneReminderSetFail restores the edited fields from
     * these.
     */
    private boolean mSavedSwitchOn = true;
    private String mSavedBeginTime = "00:00";
    private String mSavedEndTime = "23:59";

    private LinearLayout llPhoneList;
    private EditText etPhone;
    private EditText etVerifyCode;
    private TextView tvBeginTime;
    private TextView tvEndTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_reminder_set;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDeviceId = getIntent().getStringExtra("DEVICE_ID");
        if (TextUtils.isEmpty(mDeviceId)) {
            finish();
            return;
        }
        mPresenter = new PhoneReminderPresenterImpl(this);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.phone_reminder);
        findViewById(R.id.return_back).setOnClickListener(v -> back());
        llPhoneList = findViewById(R.id.ll_phone_list);
        etPhone = findViewById(R.id.et_phone);
        etVerifyCode = findViewById(R.id.et_verify_code);
        tvBeginTime = findViewById(R.id.tv_begin_time);
        tvEndTime = findViewById(R.id.tv_end_time);

        // Read from the main-page cache; a device that is not found leaves the list empty.
        NewDeviceInfo device = MainPageHelper.getDeviceInfoById(mDeviceId);
        if (device != null && device.getTelephoneInfo() != null && !TextUtils.isEmpty(device.getTelephoneInfo().getPhone())) {
            // Splits on commas and drops blank parts, so "a, ,b " gives [a, b].
            for (String phone : device.getTelephoneInfo().getPhone().split(",")) {
                if (!TextUtils.isEmpty(phone.trim())) {
                    mPhones.add(phone.trim());
                }
            }
        }

        findViewById(R.id.sw_phone_remind).setOnClickListener(v -> {
            // Flips the switch, redraws, then sends "1" or "0" with the current list.
            mSwitchOn = !mSwitchOn;
            showSetting();
            mPresenter.setPhoneRemindSwitch(mDeviceId, mSwitchOn ? "1" : "0", phoneListStr(mPhones));
        });
        tvBeginTime.setOnClickListener(v -> pickTime(true));
        tvEndTime.setOnClickListener(v -> pickTime(false));
        findViewById(R.id.tv_get_code).setOnClickListener(v -> {
            String phone = etPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showShort(R.string.please_enter_phone_number);
                return;
            }
            // The result comes back through getGetVerificationCodeSuccess or
            // getGetVerificationCodeFail.
            new GetVerificationCodePresenterImpl(this).getVerificationCodeByPhone(phone, "1");
        });
        findViewById(R.id.btn_add_phone).setOnClickListener(v -> addPhone());
        showSetting();
        showPhones();
    }

    /**
     * Joins with commas and no spaces: [a, b] gives "a,b" and an empty list gives "".
     */
    static String phoneListStr(List<String> phones) {
        return TextUtils.join(",", phones);
    }

    private void pickTime(boolean begin) {
        // Both stored times are always "HH:mm" (the defaults or the format below), so the split
        // gives the picker's hour and minute.
        String[] hm = (begin ? mBeginTime : mEndTime).split(":");
        new TimePickerDialog(this, (view, hour, minute) -> {
            // Locale.US keeps ASCII digits; for example, 7 and 5 become "07:05".
            String time = String.format(Locale.US, "%02d:%02d", hour, minute);
            if (begin) {
                mBeginTime = time;
            } else {
                mEndTime = time;
            }
            showSetting();
            // Both times are sent even when only one was changed.
            mPresenter.setPhoneRemindTime(mDeviceId, mBeginTime, mEndTime, phoneListStr(mPhones));
        }, Integer.parseInt(hm[0]), Integer.parseInt(hm[1]), true).show();
    }

    private void addPhone() {
        String phone = etPhone.getText().toString().trim();
        String code = etVerifyCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort(R.string.please_enter_phone_number);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShort(R.string.please_enter_verify_code);
            return;
        }
        // Matched on the exact trimmed string.
        if (mPhones.contains(phone)) {
            ToastUtil.showShort(R.string.phone_number_already_added);
            return;
        }
        // A copy is sent, so mPhones stays unchanged until the server accepts it.
        List<String> phones = new ArrayList<>(mPhones);
        phones.add(phone);
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.setting), true);
        // The position is the current size, so a successful add appends the number at the end.
        mPresenter.addPhoneRemindPhoneNumber(mDeviceId, phone, phoneListStr(phones), code, mPhones.size(),
                new PhoneReminderPresenterImpl.AddPhoneNumberCallBack() {
                    @Override
                    public void onAddSuccess(PhoneReminderSetResponse response, int position) {
                        NormalDialog.getInstance().dismissWaitingDialog();
                        mPhones.add(position, phone);
                        etPhone.setText("");
                        etVerifyCode.setText("");
                        showPhones();
                    }

                    @Override
                    public void onAddFail(String errorCode, String errrorMessage) {
                        NormalDialog.getInstance().dismissWaitingDialog();
                        showFail(errrorMessage);
                    }
                });
    }

    private void deletePhone(int position) {
        List<String> phones = new ArrayList<>(mPhones);
        // Removes by index from a copy; the matching index is removed from mPhones only on
        // success.
        phones.remove(position);
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.setting), true);
        mPresenter.deletePhoneRemindPhoneNumber(mDeviceId, phoneListStr(phones), position,
                new PhoneReminderPresenterImpl.DeletePhoneNumberCallBack() {
                    @Override
                    public void ondeleteSuccess(PhoneReminderSetResponse response, int position) {
                        NormalDialog.getInstance().dismissWaitingDialog();
                        // Uses the position handed back by the callback, which is the one passed
                        // to the presenter.
                        mPhones.remove(position);
                        showPhones();
                    }

                    @Override
                    public void ondeleteFail(String errorCode, String errrorMessage) {
                        NormalDialog.getInstance().dismissWaitingDialog();
                        showFail(errrorMessage);
                    }
                });
    }

    private void showSetting() {
        findViewById(R.id.sw_phone_remind).setSelected(mSwitchOn);
        tvBeginTime.setText(mBeginTime);
        tvEndTime.setText(mEndTime);
    }

    private void showPhones() {
        // Rebuilt in full after each change, so each row's captured position matches mPhones.
        llPhoneList.removeAllViews();
        for (int i = 0; i < mPhones.size(); i++) {
            final int position = i;
            View row = LayoutInflater.from(this).inflate(R.layout.item_phone_reminder, llPhoneList, false);
            ((TextView) row.findViewById(R.id.tv_phone)).setText(mPhones.get(i));
            row.findViewById(R.id.iv_delete).setOnClickListener(v -> deletePhone(position));
            llPhoneList.addView(row);
        }
    }

    private void showFail(String message) {
        // Falls back to the generic failure text when there is no message.
        if (TextUtils.isEmpty(message)) {
            ToastUtil.showShort(R.string.set_fail);
        } else {
            ToastUtil.showShort(message);
        }
    }

    private void back() {
        // Always RESULT_OK, so the caller refreshes whether or not anything was saved.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    public void onPhoneReminderSetSuccess(PhoneReminderSetResponse response) {
        // The current values become the new rollback point.
        mSavedSwitchOn = mSwitchOn;
        mSavedBeginTime = mBeginTime;
        mSavedEndTime = mEndTime;
        ToastUtil.showShort(R.string.set_success);
    }

    @Override
    public void onPhoneReminderSetFail(String errorCode, String errorMessage) {
        // Only the switch and times are rolled back; the number list is left as it is.
        mSwitchOn = mSavedSwitchOn;
        mBeginTime = mSavedBeginTime;
        mEndTime = mSavedEndTime;
        showSetting();
        showFail(errorMessage);
    }

    @Override
    public void getGetVerificationCodeSuccess() {
        ToastUtil.showShort(R.string.verify_code_sent);
    }

    @Override
    public void getGetVerificationCodeFail(String msg) {
        showFail(msg);
    }
}
