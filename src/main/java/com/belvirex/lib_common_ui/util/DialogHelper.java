/*
 * Static helpers that build the app's dialogs and toasts, mostly by creating a dialog, showing it
 * and handing it back so the caller can dismiss or update it. commonDialog is the shared
 * two-button builder behind both delete confirmations, while several prompts go through the
 * NormalDialog singleton instead. wipersDialog, wipersTipsDialog and upgradeDialog are static
 * fields overwritten by each call to their show method, so they refer to the newest instance only.
 * showLoadingNewDialog and showCommonDialog2 return dialogs that are not yet shown.
 * showToTimeoutDialog pairs a waiting dialog with a timeout posted on CommonUiManager's main
 * handler.
 */
package com.belvirex.lib_common_ui.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvirex.common.bean.FirmwareUpdateResponse;
import com.belvirex.lib_common_ui.CommonUiManager;
import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.dialog.AovModeDialog;
import com.belvirex.lib_common_ui.dialog.CameraTurnedOffDialog;
import com.belvirex.lib_common_ui.dialog.CommonGrayTipDialog;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.LoadingNewDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.SDCardExpectionDialog;
import com.belvirex.lib_common_ui.dialog.UpgradeAlgorithmDialog;
import com.belvirex.lib_common_ui.dialog.UpgradeDialog;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.List;

import com.belvirex.lib_common_ui.dialog.WipersDialog;
import com.belvirex.lib_common_ui.dialog.WipersTipsDialog;

public class DialogHelper {
    /**
     * Newest dialog from showWipersDialog; a later call replaces the reference without dismissing
     * the earlier dialog here.
     */
    public static WipersDialog wipersDialog;
    /**
     * Newest dialog from showWiperTipsDialog, replaced the same way on each call.
     */
    public static WipersTipsDialog wipersTipsDialog;


    /**
     * 雨刷Dialog
     *
     * @param activity
     * @return
     */
    public static WipersDialog showWipersDialog(Activity activity, WipersDialog.OnWipersActionListener listener) {
        wipersDialog=new WipersDialog(activity, listener);
        wipersDialog.show();
        return wipersDialog;
    }

    /**
     * 雨刷TipsDialog
     *
     * @param context
     * @return
     */
    public static WipersTipsDialog showWiperTipsDialog(Context context, WipersTipsDialog.OnTipsActionListener listener) {
        wipersTipsDialog=new WipersTipsDialog(context, listener);
        wipersTipsDialog.show();
        return wipersTipsDialog;
    }

    /**
     * Waiting dialog; timeoutRunnable runs after TIMEOUT_MILLIS unless removed from
     * CommonUiManager's main handler first.
     */
    public static final long TIMEOUT_MILLIS = 30 * 1000L;

    /**
     * Two-button dialog; onRight runs after the right label closes it, onLeft after the left one
     * (the callers give the right label's action first). Returned shown.
     */
    public static Dialog commonDialog(Activity activity, String title, String content, String left, String right,
                                      boolean cancelable, Runnable onRight, Runnable onLeft) {
        // Each button dismisses the dialog first, then runs its callback if one was given, so a
        // null callback makes that button close-only.
        ConfirmOrCancelDialog dialog = new ConfirmOrCancelDialog(activity, title, content, left, right);
        dialog.setCancelable(cancelable);
        dialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                dialog.dismiss();
                if (onLeft != null) {
                    onLeft.run();
                }
            }

            @Override
            public void onRightBtnClick() {
                dialog.dismiss();
                if (onRight != null) {
                    onRight.run();
                }
            }

            // Back dismisses without running either callback, so it neither confirms nor takes the
            // left action.
            @Override
            public void onKeyBack() {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Delete confirmation; onConfirm runs on confirm.
     */
    public static Dialog deleteBottomDialog(Activity activity, String content, Runnable onConfirm) {
        // Cancel sits on the left and delete on the right; onConfirm is passed as onRight, so only
        // the delete button runs it, while cancel and back just dismiss. The title is an empty
        // string.
        return commonDialog(activity, "", content, activity.getString(R.string.dialog_cancel),
                activity.getString(R.string.device_delete), true, onConfirm, null);
    }

    /**
     * Same wiring as deleteBottomDialog, but with the caller's title and a confirm label on the
     * right button, which runs onConfirm.
     */
    public static Dialog deleteCommonDialog(Activity activity, String title, String content, Runnable onConfirm) {
        return commonDialog(activity, title, content, activity.getString(R.string.dialog_cancel),
                activity.getString(R.string.dialog_confirm), true, onConfirm, null);
    }

    public static AovModeDialog showAovModeDialog(Activity activity, AovModeDialog.OnClickListener listener, int mode) {
        AovModeDialog dialog = new AovModeDialog(activity, listener, mode);
        dialog.show();
        return dialog;
    }

    public static CameraTurnedOffDialog showCameraTurnedOffDialog(Activity activity, CameraTurnedOffDialog.OnClickListener listener) {
        CameraTurnedOffDialog dialog = new CameraTurnedOffDialog(activity, listener);
        dialog.show();
        return dialog;
    }

    public static Dialog showSdCardExceptionDialog(Activity activity, List<String> contents, String left, String right,
                                                   SDCardExpectionDialog.OnCancelOkListener listener) {
        SDCardExpectionDialog dialog = new SDCardExpectionDialog(activity, contents, left, right, listener);
        dialog.show();
        return dialog;
    }

    /**
     * A toast with an icon and a text.
     */
    public static void showCustomToast(int imgRes, String content, Context context) {
        // Builds the toast view in code: a LinearLayout, horizontal by default, holding the icon
        // and then the text, centred vertically.
        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER_VERTICAL);
        // ARGB colour: black with alpha 0xCC, so the background is partly see-through.
        root.setBackgroundColor(0xCC000000);
        // 12 dp converted to pixels and reused for the outer padding and the gap before the text;
        // at density 2.0 this is 24 px, and the cast drops any fraction.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        ImageView icon = new ImageView(context);
        icon.setImageResource(imgRes);
        TextView text = new TextView(context);
        text.setText(content);
        text.setTextColor(0xFFFFFFFF);
        text.setPadding(pad, 0, 0, 0);
        root.addView(icon);
        root.addView(text);
        // The toast is tied to the application context, while the views above are built with the
        // context passed in.
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(root);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Not shown yet: the caller shows it.
     */
    public static LoadingNewDialog showLoadingNewDialog(Context context, String text) {
        // Only constructs the dialog; the caller must call show.
        return new LoadingNewDialog(context, text);
    }

    /**
     * Battery low or empty.
     */
    public static void showLowerPowerDialog(Activity activity, String content) {
        // Uses the same one-button prompt as showWarmingDialog, with the OK string on its button.
        showWarmingDialog(activity, content);
    }

    /**
     * What to check when the device is offline.
     */
    public static void showOfflineHelpDialog(Activity activity, NewDeviceInfo deviceInfo) {
        // A null deviceInfo falls back to an empty title instead of failing.
        String name = deviceInfo == null ? "" : deviceInfo.getNickName();
        NormalDialog.getInstance().showFunctionDialog(activity, name, activity.getString(R.string.offline_help_content),
                activity.getString(R.string.dialog_ok), null, true);
    }

    public static void showToTimeoutDialog(Activity activity, String content, Runnable timeoutRunnable) {
        NormalDialog.getInstance().showWaitingDialog(activity, content, true);
        // Removing the runnable first means a repeat call restarts the 30 000 ms countdown instead
        // of queuing a second timeout; the caller has to remove it from the same handler once the
        // wait ends, or it still fires.
        CommonUiManager.getMainHandler().removeCallbacks(timeoutRunnable);
        CommonUiManager.getMainHandler().postDelayed(timeoutRunnable, TIMEOUT_MILLIS);
    }

    public static void showWarmingDialog(Activity activity, String content) {
        NormalDialog.getInstance().promptDialog(activity, content, activity.getString(R.string.dialog_ok));
    }

    public static UpgradeAlgorithmDialog upgradeAlgorithmDialog(Activity activity) {
        UpgradeAlgorithmDialog dialog = new UpgradeAlgorithmDialog(activity);
        dialog.show();
        return dialog;
    }

    /**
     * The upgrade dialog shown last by upgradeDialog(Activity).
     */
    public static UpgradeDialog upgradeDialog;

    public static UpgradeDialog upgradeDialog(Activity activity) {
        // Overwrites the static reference each time, so it points at the latest upgrade dialog.
        upgradeDialog = new UpgradeDialog(activity);
        upgradeDialog.show();
        return upgradeDialog;
    }

    /**
     * New lock firmware: version and notes, cancel or upgrade.
     */
    public static CommonGrayTipDialog upgradeMBQDialog(Activity activity, FirmwareUpdateResponse.UpgradeTaskBean.MainVersionBean versionBean,
                                                       NormalDialog.OnButtonCancelListener cancelListener,
                                                       NormalDialog.OnButtonOkListener okListener) {
        // Concatenation binds tighter than the conditional, so the whole version-plus-remark
        // string is the non-null branch: device version A with remark B gives A, a newline, then
        // B; a null remark gives just A; a null versionBean gives an empty string.
        String content = versionBean == null ? "" : versionBean.getDevice_version()
                + (versionBean.getRemark() == null ? "" : "\n" + versionBean.getRemark());
        CommonGrayTipDialog dialog = new CommonGrayTipDialog(activity, activity.getString(R.string.new_firmware_found), content,
                activity.getString(R.string.dialog_cancel), activity.getString(R.string.upgrade_now), cancelListener, okListener);
        dialog.show();
        return dialog;
    }

    /**
     * One-button notice (CommonDialog1) whose button reads buttonText; returned unshown.
     */
    public static com.belvirex.lib_common_ui.dialog.CommonDialog1 showCommonDialog2(Activity activity, String title, String content,
            String buttonText, com.belvirex.lib_common_ui.dialog.CommonDialog1.KnowListener listener) {
        com.belvirex.lib_common_ui.dialog.CommonDialog1 dialog = new com.belvirex.lib_common_ui.dialog.CommonDialog1(activity, title, content, listener);
        android.view.View confirm = dialog.findViewById(R.id.confirm);
        // The label is swapped only when a view with id confirm is found and is a TextView;
        // otherwise the dialog keeps its own button text.
        if (confirm instanceof TextView) {
            ((TextView) confirm).setText(buttonText);
        }
        return dialog;
    }

    /**
     * type 为弹出的原因（1 进入时已关闭，2 点击关闭，3 设备上报关闭）；2 先问是否关闭，左键关闭
     */
    public static CameraTurnedOffDialog showCameraTurnedOffDialog(Activity activity, CameraTurnedOffDialog.OnClickListener listener, int type) {
        // The base overload has already shown the dialog, so the type 2 texts are set on a visible
        // dialog; every other type keeps the default content and buttons.
        CameraTurnedOffDialog dialog = showCameraTurnedOffDialog(activity, listener);
        if (type == 2) {
            dialog.setContent(activity.getString(R.string.camera_turn_off_content));
            // For type 2 the left button reads turn off and the right one cancel.
            dialog.setButtons(activity.getString(R.string.camera_turn_off), activity.getString(R.string.dialog_cancel));
        }
        return dialog;
    }
}
