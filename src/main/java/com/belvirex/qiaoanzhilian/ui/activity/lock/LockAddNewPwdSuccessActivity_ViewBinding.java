/*
 * Binds four image views of LockAddNewPwdSuccessActivity, two for the password and two for the
 * visitor password, by resource ID using ButterKnife. The constructor looks them up in the source
 * view and assigns them to the activity's fields. unbind nulls those fields and drops the
 * activity, so the binding can be released only once.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class LockAddNewPwdSuccessActivity_ViewBinding implements Unbinder {
    private LockAddNewPwdSuccessActivity target;

    public LockAddNewPwdSuccessActivity_ViewBinding(LockAddNewPwdSuccessActivity target) {
        // Searches the window's decor view, so the activity's layout must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public LockAddNewPwdSuccessActivity_ViewBinding(LockAddNewPwdSuccessActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is absent or the view is not an
        // AppCompatImageView, naming the field in the message.
        target.sharePwdImg = Utils.findRequiredViewAsType(source, R.id.lock_pwd_share_img, "field 'sharePwdImg'", AppCompatImageView.class);
        target.deletePwdImg = Utils.findRequiredViewAsType(source, R.id.lock_pwd_delete_img, "field 'deletePwdImg'", AppCompatImageView.class);
        target.shareVisitorPwdImg = Utils.findRequiredViewAsType(source, R.id.lock_visitor_pwd_share_img, "field 'shareVisitorPwdImg'", AppCompatImageView.class);
        target.deleteVisitorPwdImg = Utils.findRequiredViewAsType(source, R.id.lock_visitor_pwd_delete_img, "field 'deleteVisitorPwdImg'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        LockAddNewPwdSuccessActivity target = this.target;
        // A null target means unbind already ran; calling it twice throws instead of silently
        // passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sharePwdImg = null;
        target.deletePwdImg = null;
        target.shareVisitorPwdImg = null;
        target.deleteVisitorPwdImg = null;
    }
}
