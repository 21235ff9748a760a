/*
 * Connects the settings activity's back view and switch icon to its onSwitchClick handler, and
 * removes those links again. Both views are looked up in the given source view. Each one gets a
 * debouncing listener that forwards the clicked view. Unbind clears the listeners and the
 * references so the activity can be released.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.share_setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class TheShareMessageSettingActivity_ViewBinding implements Unbinder {
    private TheShareMessageSettingActivity target;

    private View returnBackView;
    private View ivDeviceMessageNotificationView;

    @UiThread
    public TheShareMessageSettingActivity_ViewBinding(TheShareMessageSettingActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TheShareMessageSettingActivity_ViewBinding(final TheShareMessageSettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and this text names the bound method in
        // that error.
        view = Utils.findRequiredView(source, R.id.return_back, "method 'onSwitchClick'");
        returnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSwitchClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_device_message_notification, "method 'onSwitchClick'");
        ivDeviceMessageNotificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSwitchClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, since the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        returnBackView.setOnClickListener(null);
        returnBackView = null;
        ivDeviceMessageNotificationView.setOnClickListener(null);
        ivDeviceMessageNotificationView = null;
    }
}
