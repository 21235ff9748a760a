/*
 * Callers pass the device uid and the complete comma-separated number list as it should be after
 * the change. Add and delete also carry a list position and report back through their own
 * callbacks.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.phone_reminder;

/**
 * 来电提醒设置：提醒号码的增删、开关和提醒时段，都以修改整套设置的方式提交。
 */
public interface PhoneReminderPresenter {

    void deletePhoneRemindPhoneNumber(String uid, String phone_list_str, int position,
                                      PhoneReminderPresenterImpl.DeletePhoneNumberCallBack deleteCallBack);

    void addPhoneRemindPhoneNumber(String uid, String add_phone, String phone_list_str, String verify_code, int position,
                                   PhoneReminderPresenterImpl.AddPhoneNumberCallBack addPhoneNumberCallBack);

    void setPhoneRemindSwitch(String uid, String call_phone_switch, String phone_list_str);

    void setPhoneRemindTime(String uid, String begin_time_str, String end_time_str, String phone_list_str);

    /**
     * The one call that carries every field at once, unlike the single-purpose calls above.
     */
    void modifyPhoneReminderSet(String uid, String begin_time_str, String end_time_str, String call_phone_switch,
                                String phone_list_str, String add_phone, String verify_code);
}
