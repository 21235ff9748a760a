package com.belvirex.qiaoanzhilian.ui.activity.four_picture;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.List;

/**
 * 四画面从右侧弹出的选设备窗口：勾选要放进画面的设备，确定时回调整个列表（当前设备总是选中）
 */
public class PopupWindowRight extends PopupWindow {

    public interface onClickListener {
        void setOnCancel();

        void setOnComfirm(List<NewDeviceInfo> allDeviceInfoList);
    }

    public RecyclerView.Adapter<ChoiceHolder> choiceDeviceListRecyclerAdapter;
    private onClickListener listener;

    public PopupWindowRight(Context context, int height, List<NewDeviceInfo> deviceList, NewDeviceInfo currentDevice) {
        super(context);
        View root = LayoutInflater.from(context).inflate(R.layout.popup_window_right, null);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(height);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        RecyclerView recyclerView = root.findViewById(R.id.rv_choice_device);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        choiceDeviceListRecyclerAdapter = new RecyclerView.Adapter<ChoiceHolder>() {
            @NonNull
            @Override
            public ChoiceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ChoiceHolder(LayoutInflater.from(context).inflate(R.layout.item_choice_device, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull ChoiceHolder holder, int position) {
                NewDeviceInfo info = deviceList.get(position);
                holder.name.setText(info.getNickName());
                holder.check.setChecked(info.getIsFourselect());
                holder.itemView.setOnClickListener(v -> {
                    // 当前设备不能取消
                    if (currentDevice != null && info.getUId().equals(currentDevice.getUId())) {
                        return;
                    }
                    info.setIsFourselect(!info.getIsFourselect());
                    notifyItemChanged(holder.getBindingAdapterPosition());
                });
            }

            @Override
            public int getItemCount() {
                return deviceList.size();
            }
        };
        recyclerView.setAdapter(choiceDeviceListRecyclerAdapter);

        root.findViewById(R.id.tv_choice_cancel).setOnClickListener(v -> {
            if (listener != null) {
                listener.setOnCancel();
            }
        });
        root.findViewById(R.id.tv_choice_confirm).setOnClickListener(v -> {
            if (listener != null) {
                listener.setOnComfirm(deviceList);
            }
        });
    }

    public void setOnClickListener(onClickListener listener) {
        this.listener = listener;
    }

    public static int dp2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static class ChoiceHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final CheckBox check;

        ChoiceHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_choice_name);
            check = itemView.findViewById(R.id.cb_choice_select);
        }
    }
}
