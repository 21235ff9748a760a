/*
 * Lists the devices under one algorithm package. Each row's install status decides which single
 * control it shows: an install button, a progress spinner with a percentage, or a settings button.
 * Clicks on install and settings go to OnItemClickListener. The owner pushes new rows through
 * setData and progress through setProgressNum, and both redraw every row. The first time a row is
 * bound in the installing state, a countdown starts on the shared TimeDownUtil. When it runs out,
 * InstallListener.onTimeOut is called, unless the flag has already been cleared.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz_dm.util.TimeDownUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.MineIntelligentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 算法套餐下的设备：未安装显示"安装"，安装中（"0"）显示进度，已安装（"3"）显示"设置"。
 * 安装开始后计时120秒，到时还没结果就回调onTimeOut。
 */
public class SelectDeviceInstallAdapter extends RecyclerView.Adapter<SelectDeviceInstallAdapter.MyHolder> {

    /**
     * Length of the install countdown, passed to TimeDownUtil together with a step of 1.
     */
    private static final long INSTALL_TIMEOUT_SECONDS = 120;

    private final Context mContext;
    private List<MineIntelligentBean.VasPkgDeviceInfoVOS> mList;
    private OnItemClickListener mListener;
    private InstallListener mInstallListener;
    /**
     * A single value shared by every installing row. It starts at 0, so a new install shows "0%"
     * until the first progress update.
     */
    private int mProgressNum;
    /**
     * Keeps the countdown from restarting on every rebind. Binding happens again for each setData
     * and setProgressNum call, and without this flag each progress update would start a new timer.
     */
    private boolean mTimeDownStarted;

    public SelectDeviceInstallAdapter(Context context, List<MineIntelligentBean.VasPkgDeviceInfoVOS> list) {
        mContext = context;
        mList = list != null ? list : new ArrayList<>();
    }

    public void setData(List<MineIntelligentBean.VasPkgDeviceInfoVOS> list) {
        mList = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setInstallListener(InstallListener listener) {
        mInstallListener = listener;
    }

    /**
     * 设备上报的安装进度（百分比），显示在安装中的那一行。
     */
    public void setProgressNum(int progressNum) {
        mProgressNum = progressNum;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_select_device_install, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        MineIntelligentBean.VasPkgDeviceInfoVOS bean = mList.get(position);
        holder.nameTv.setText(bean.getDevice_name());
        String status = bean.getInstallStatus();
        boolean installing = "0".equals(status);
        boolean installed = "3".equals(status);
        holder.progressLoading.setVisibility(installing ? View.VISIBLE : View.GONE);
        holder.progressTv.setVisibility(installing ? View.VISIBLE : View.GONE);
        // The text is set even while the view is hidden, so a recycled holder that later turns
        // into an installing row shows the current value.
        holder.progressTv.setText(mProgressNum + "%");
        // Any status other than "0" or "3", for example null or "2", shows the install button, so
        // a failed install can be started again.
        holder.installTv.setVisibility(!installing && !installed ? View.VISIBLE : View.GONE);
        holder.settingTv.setVisibility(installed ? View.VISIBLE : View.GONE);
        // Only the first bind of an installing row starts the timer. For example, progress updates
        // at 10% and 20% rebind that row with the flag already set, so the countdown keeps
        // running.
        if (installing && !mTimeDownStarted) {
            mTimeDownStarted = true;
            startTimeDown();
        } else if (!installing && !hasInstallingRow()) {
            // the install ended (its row left "0"), so the next install starts its own countdown
            mTimeDownStarted = false;
        }
        // The spinner replaces the button right away, before any status change, as immediate
        // feedback. The next bind resets the row's views from its status.
        holder.installTv.setOnClickListener(v -> {
            holder.installTv.setVisibility(View.GONE);
            holder.progressLoading.setVisibility(View.VISIBLE);
            if (mListener != null) {
                // The holder is passed along so the listener can change this row's views directly.
                mListener.toInstallClick(holder.getAdapterPosition(), holder);
            }
        });
        holder.settingTv.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.toSettingClick(holder.getAdapterPosition());
            }
        });
    }

    private void startTimeDown() {
        // onTimeTick does nothing, so only the end of the countdown has an effect.
        TimeDownUtil.getInstance().onTimeStart(INSTALL_TIMEOUT_SECONDS, 1, new TimeDownUtil.TimeListenerCallBack() {
            @Override
            public void onTimeTick(long time) {
            }

            @Override
            public void onTimeFinish() {
                // Clearing the flag here lets a later bind of an installing row start a new
                // countdown.
                mTimeDownStarted = false;
                if (mInstallListener != null) {
                    mInstallListener.onTimeOut();
                }
            }
        });
    }

    /**
     * Scans every row. The flag is reset only when no row in the whole list is still installing,
     * not just the row being bound.
     */
    private boolean hasInstallingRow() {
        for (MineIntelligentBean.VasPkgDeviceInfoVOS bean : mList) {
            if ("0".equals(bean.getInstallStatus())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Public because the holder is handed out through OnItemClickListener.toInstallClick.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        public TextView nameTv;
        public TextView installTv;
        public TextView settingTv;
        public TextView progressTv;
        public ProgressBar progressLoading;

        MyHolder(@NonNull View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.name_tv);
            installTv = itemView.findViewById(R.id.install_tv);
            settingTv = itemView.findViewById(R.id.setting_tv);
            progressTv = itemView.findViewById(R.id.progress_tv);
            progressLoading = itemView.findViewById(R.id.progress_loading);
        }
    }

    public interface OnItemClickListener {
        void toInstallClick(int position, MyHolder holder);

        void toSettingClick(int position);
    }

    public interface InstallListener {
        void onTimeOut();
    }
}
