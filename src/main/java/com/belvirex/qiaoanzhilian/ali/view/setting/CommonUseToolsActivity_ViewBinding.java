/*
 * Connects CommonUseToolsActivity's views to its field and click handlers. The constructor finds
 * the title TextView and the two clickable views by id, keeps the clickable views, and attaches
 * debouncing listeners that forward to onBackClick and onDiagnosisModeClick. unbind undoes all of
 * it by clearing the field, the listeners and the stored references. It can succeed only once,
 * because a second call finds target null and throws.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class CommonUseToolsActivity_ViewBinding implements Unbinder {
    private CommonUseToolsActivity target;

    /**
     * Kept so that unbind can detach the listener it attached.
     */
    private View returnBackView;
    private View diagnosisModeView;

    @UiThread
    public CommonUseToolsActivity_ViewBinding(CommonUseToolsActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommonUseToolsActivity_ViewBinding(final CommonUseToolsActivity target, View source) {
        this.target = target;

        // Throws if title_tv is missing or is not a TextView. The quoted text names the field in
        // that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tvTitle'", TextView.class);

        returnBackView = Utils.findRequiredView(source, R.id.return_back, "method 'onBackClick'");
        returnBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });

        diagnosisModeView = Utils.findRequiredView(source, R.id.layout_diagnosis_mode, "method 'onDiagnosisModeClick'");
        diagnosisModeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDiagnosisModeClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CommonUseToolsActivity target = this.target;
        // Guards against a double unbind, which would otherwise call setOnClickListener on the
        // views already nulled below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;

        returnBackView.setOnClickListener(null);
        returnBackView = null;
        diagnosisModeView.setOnClickListener(null);
        diagnosisModeView = null;

    }
}
