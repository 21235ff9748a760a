/*
 * Screen for switching the log cache on or off and for clearing the log directory. The switch
 * state is kept under "cache_setting_switch". Tapping the row opens a confirmation prompt, with
 * open or close text chosen by the current state. Only confirming flips cacheOpen and pushes the
 * new value to the environment config, the P2P manager and the SDK debug flag. One CommonDialog is
 * built lazily and shared by both prompts, with its text reset before each show. Clearing empties
 * the log directory on an IO thread and shows a toast on the main thread.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.belvirex.basic.data.prefs.EnvironmentConfig;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.common.ali.SDKInitHelper;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.FileSizeUtil;
import com.belvirex.common.util.MyFileUtil;
import com.belvirex.lib_common_ui.dialog.CommonDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityCacheSettingBinding;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class CacheSettingActivity extends BelvirexBaseActivity{

    private ActivityCacheSettingBinding binding;

    /**
     * Set in onCreate when the log directory's measured size is above zero; cleared once a clear
     * starts, so a second tap only shows the no-need toast. Nothing in this screen sets it back to
     * true.
     */
    private boolean hasLog;
    /**
     * Mirrors the persisted switch. It decides which prompt the row opens and is changed only by
     * the dialog's confirm action.
     */
    private  boolean cacheOpen;

    private CommonDialog dialog;

    /**
     * Returns true when the activity is finishing or destroyed, so callers skip showing the
     * dialog. Otherwise it dismisses any open dialog, creates one on the first call and returns
     * false.
     */
    private boolean checkDialog() {
        if (isFinishing() || isDestroyed()) {
            return true;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        if (dialog == null) {
            dialog = new CommonDialog(this, "", "", "", "", true, Gravity.CENTER,
                    () -> dialog.dismiss(),
                    () -> {
                        // A plain toggle suits both prompts because each prompt is offered only in
                        // the opposite state. For example, with cacheOpen false the row opens the
                        // open prompt, and confirming sets it true, shows the clear button and
                        // switches the icon on.
                        cacheOpen = !cacheOpen;
                        // 打开或者关闭SDK日志
                        if (cacheOpen) {
                            binding.btnClearLogCache.setVisibility(View.VISIBLE);
                        } else {
                            binding.btnClearLogCache.setVisibility(View.GONE);
                        }
                        binding.vCacheSettingSwitch.setBackgroundResource(cacheOpen ? R.drawable.icon_turn_on_blue : R.drawable.icon_turn_off_blue);
                        // 持久化数据
                        SharedPrefsManager.putBoolean("cache_setting_switch",cacheOpen);
                        // 设置环境里的日志开关
                        EnvironmentConfig.setTLog(cacheOpen);
                        // 设置P2P日志开关
                        P2PManager.getInstance().setTLog(cacheOpen, cacheOpen);
                        //设置阿里SDK日志开关
                        SDKInitHelper.setDebug(cacheOpen);
                        dialog.dismiss();
                    },
                    true);
            // Set only at creation, because the same dialog instance is reused for both prompts.
            dialog.getTvContent().setGravity(Gravity.START | Gravity.TOP);
        }
        return false;
    }

    /**
     * Empties the log directory off the main thread and emits once so the success toast can show
     * on the main thread.
     */
    private void cleaFiles() {
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            String logFile = PathConfig.PATH_ROOT + File.separator + "log";
            MyFileUtil.cleanDirectory(new File(logFile));
            emitter.onNext(true);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> ToastUtil.showToast(getString(R.string.clear_success)));
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    private void showCloseDialog() {
        if (checkDialog()) {
            return;
        }
        dialog.setTitle(getString(R.string.log_switch_close_tip));
        dialog.setContent(getString(R.string.log_switch_close_content));
        dialog.setOKName(getString(R.string.permit));
        dialog.setCancelName(getString(R.string.not_permit));
        dialog.show();
    }

    private void showOpenDialog() {
        if (checkDialog()) {
            return;
        }
        dialog.setTitle(getString(R.string.log_switch_open_tip));
        dialog.setContent(getString(R.string.log_switch_open_content));
        dialog.setOKName(getString(R.string.permit));
        dialog.setCancelName(getString(R.string.not_permit));
        dialog.show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_cache_setting);
        // Same directory that cleaFiles empties.
        String logFile = PathConfig.PATH_ROOT + File.separator + "log";

        double fileOrFilesSize = FileSizeUtil.getFileOrFilesSize(logFile, 3);
        // Only whether the measured size is above zero matters here.
        hasLog = (fileOrFilesSize > 0);

        binding.titleLayout.returnBack.setOnClickListener(v -> finish());
        binding.titleLayout.titleTv.setText(R.string.setting_log_cache);

        cacheOpen = SharedPrefsManager.getBoolean("cache_setting_switch",false);
        binding.vCacheSettingSwitch.setBackgroundResource(cacheOpen ? R.drawable.icon_turn_on_blue : R.drawable.icon_turn_off_blue);
        binding.rlCacheSettingSwitch.setOnClickListener(view ->{
                if (!cacheOpen){
                    // 开
                    showOpenDialog();
                }else {
                    // 关
                    showCloseDialog();
                }
        });

        // The clear button is shown only while logging is on, matching what the confirm action
        // does.
        binding.btnClearLogCache.setVisibility(!cacheOpen?View.GONE:View.VISIBLE);
        binding.btnClearLogCache.setOnClickListener(view -> {
            // Uses the flag measured in onCreate instead of measuring the directory again.
            if (hasLog) {
                cleaFiles();
                hasLog = false;
            } else {
                ToastUtil.showToast(getString(R.string.no_need_clear));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog so it does not stay attached to the destroyed window.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        // The content view is set through data binding in onCreate, not from this id.
        return 0;
    }

    @Override
    public boolean enableButter() {
        return false;
    }

    @Override
    public boolean useEvenusetBus() {
        return false;
    }
}
