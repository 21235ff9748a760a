/*
 * Binds NasAddSetStorageLocationFragment's views and click handlers. The constructor looks up
 * tx_save, title_tv and recycleview in the inflated layout, then wires tx_save to save() and
 * return_back to back(). unbind reverses all of it. The fragment gets this object from
 * ButterKnife.bind and calls unbind in onDestroyView.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.private_cloud;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class NasAddSetStorageLocationFragment_ViewBinding implements Unbinder {

    private NasAddSetStorageLocationFragment target;

    /**
     * Holds the tx_save view so unbind can clear its click listener.
     */
    private View view2131304049;

    /**
     * Holds the return_back view for the same reason.
     */
    private View view2131301879;

    @UiThread
    public NasAddSetStorageLocationFragment_ViewBinding(final NasAddSetStorageLocationFragment target, View source) {
        this.target = target;

        View view;
        // Required lookup; a missing id fails here, with the field and method named in the
        // message.
        view = Utils.findRequiredView(source, R.id.tx_save, "field 'tx_save' and method 'save'");
        target.tx_save = Utils.castView(view, R.id.tx_save, "field 'tx_save'", TextView.class);
        view2131304049 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap doesn't call save()
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save();
            }
        });
        target.tx_title = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tx_title'", TextView.class);
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.return_back, "method 'back'");
        view2131301879 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NasAddSetStorageLocationFragment target = this.target;
        // A second unbind throws, so the fragment must call it exactly once per bind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tx_save = null;
        target.tx_title = null;
        target.recycleview = null;

        view2131304049.setOnClickListener(null);
        view2131304049 = null;
        view2131301879.setOnClickListener(null);
        view2131301879 = null;
    }
}
