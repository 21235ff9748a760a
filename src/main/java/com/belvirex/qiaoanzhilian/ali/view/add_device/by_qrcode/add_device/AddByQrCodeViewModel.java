/*
 * Turns the retry click into a LiveData event that the hosting page observes.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.add_device;

import androidx.databinding.BaseObservable;
import androidx.lifecycle.MutableLiveData;

/**
 * 扫码添加设备页面：二维码获取失败时的重试点击，由宿主页面通过 clickEvent 观察。
 */
public class AddByQrCodeViewModel extends BaseObservable {
    /** 重试（网页打不开 / 二维码获取失败）。 */
    public static final int CLICK_RETRY = 1;

    public final MutableLiveData<Integer> clickEvent = new MutableLiveData<>();

    public void onWebPageCantOpenClick() {
        // setValue must run on the main thread, and it notifies observers on every click, even
        // though the value is always 1.
        clickEvent.setValue(CLICK_RETRY);
    }
}
