package com.belvirex.qiaoanzhilian.ui.activity.web_guard.main;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

/**
 * Web-guard page: the tip shown above the buttons and the two button clicks, which the hosting
 * screen observes through clickEvent.
 */
public class WebGuardViewModel extends BaseObservable {
    /** The page cannot be opened in the browser. */
    public static final int CLICK_PAGE_CANT_OPEN = 1;
    /** Next step. */
    public static final int CLICK_NEXT_STEP = 2;

    public final ObservableField<String> tips = new ObservableField<>("");
    public final MutableLiveData<Integer> clickEvent = new MutableLiveData<>();

    public void onWebPageCantOpenClick() {
        clickEvent.setValue(CLICK_PAGE_CANT_OPEN);
    }

    public void nextStopBtnClick() {
        clickEvent.setValue(CLICK_NEXT_STEP);
    }
}
