/*
 * Process-wide holder of at most one waiting dialog and one function dialog at a time, each built
 * from a layout and tracked in a field. Showing either kind first dismisses the previous one of
 * that kind, then skips showing if the context is a finishing or destroyed activity. The ok and
 * cancel listeners and the waiting dismiss listener are shared fields of the single instance, so a
 * later caller's listener replaces an earlier one. showFunctionDialog clears the button listeners,
 * so they must be set after calling it.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;

/**
 * 全局唯一的等待框、功能框（确定/取消）和提示框（只有确定）
 */
public class NormalDialog {

    /**
     * The single instance keeps the current dialogs, and with them their contexts, until they are
     * dismissed and the fields cleared.
     */
    private static final NormalDialog INSTANCE = new NormalDialog();

    private Dialog mWaitingDialog;
    private Dialog mFunctionDialog;
    private OnButtonOkListener mOkListener;
    private OnButtonCancelListener mCancelListener;
    private DialogInterface.OnDismissListener mDismissListener;

    public interface OnButtonOkListener {
        void onClick();
    }

    public interface OnButtonCancelListener {
        void onClick();
    }

    public static NormalDialog getInstance() {
        return INSTANCE;
    }

    /**
     * Any non-Activity context passes; only an Activity is checked for being finishing or
     * destroyed.
     */
    private static boolean canShow(Context context) {
        return !(context instanceof Activity) || (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed());
    }

    public void showWaitingDialog(Context context, String message, boolean cancelable) {
        // This runs before the context check, so even a call with a dead activity clears the
        // previous waiting dialog.
        dismissWaitingDialog();
        if (!canShow(context)) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_waiting, null);
        ((TextView) view.findViewById(R.id.tv_waiting)).setText(message);
        mWaitingDialog = new Dialog(context, R.style.DialogTheme);
        mWaitingDialog.setContentView(view);
        mWaitingDialog.setCancelable(cancelable);
        mWaitingDialog.setCanceledOnTouchOutside(false);
        // The stored dismiss listener is applied to each new waiting dialog, so one set earlier
        // also fires for later ones.
        if (mDismissListener != null) {
            mWaitingDialog.setOnDismissListener(mDismissListener);
        }
        mWaitingDialog.show();
    }

    public void dismissWaitingDialog() {
        if (mWaitingDialog != null) {
            // A dismiss that throws is only logged; the reference is dropped either way, so the
            // next show starts fresh.
            try {
                if (mWaitingDialog.isShowing()) {
                    mWaitingDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mWaitingDialog = null;
        }
    }

    public boolean isShowWaitingDialog() {
        return mWaitingDialog != null && mWaitingDialog.isShowing();
    }

    public void showLoadingDialog(Context context, boolean cancelable) {
        showWaitingDialog(context, context.getString(R.string.normal_dialog_loading), cancelable);
    }

    public void dismissLoadingDialog() {
        dismissWaitingDialog();
    }

    /**
     * 等待框关闭时回调
     */
    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        // Kept for future waiting dialogs and also attached to the one currently tracked, if any.
        mDismissListener = listener;
        if (mWaitingDialog != null) {
            mWaitingDialog.setOnDismissListener(listener);
        }
    }

    public void setOnButtonOkListener(OnButtonOkListener listener) {
        mOkListener = listener;
    }

    public void setOnButtonCancelListener(OnButtonCancelListener listener) {
        mCancelListener = listener;
    }

    /**
     * 标题、内容、确定、取消；点击按钮关闭并回调
     */
    public void showFunctionDialog(Context context, String title, String content, String okText, String cancelText,
                                   boolean cancelable) {
        dismissFunctionDialog();
        if (!canShow(context)) {
            return;
        }
        // Clearing here keeps the previous dialog's listeners from firing for this one; callers
        // set new ones after this call returns.
        mOkListener = null;
        mCancelListener = null;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_normal_function, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        // A null or empty title hides the title row; promptDialog passes an empty one.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.tv_content)).setText(content);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        tvOk.setText(okText);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvCancel.setText(cancelText);
        // Only a null cancel text hides the cancel button; an empty string keeps it visible with
        // no text.
        tvCancel.setVisibility(cancelText == null ? View.GONE : View.VISIBLE);
        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        // The listeners are read from the shared fields at click time, so ones set after showing
        // still take effect.
        tvOk.setOnClickListener(v -> {
            dialog.dismiss();
            if (mOkListener != null) {
                mOkListener.onClick();
            }
        });
        tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (mCancelListener != null) {
                mCancelListener.onClick();
            }
        });
        // The click handlers dismiss the local dialog, but mFunctionDialog keeps the reference
        // until the next show or dismissFunctionDialog.
        mFunctionDialog = dialog;
        dialog.show();
    }

    public void dismissFunctionDialog() {
        if (mFunctionDialog != null) {
            try {
                if (mFunctionDialog.isShowing()) {
                    mFunctionDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mFunctionDialog = null;
        }
    }

    /**
     * 只有一个按钮的提示框
     */
    public void promptDialog(Context context, String content, String okText) {
        // A null cancel text hides the cancel button, and false makes the prompt not cancelable by
        // back; OK calls whatever mOkListener is set after this call.
        showFunctionDialog(context, "", content, okText, null, false);
    }
}
