/*
 * A RecyclerView adapter that shows one row per firmware part. A SubVersionBean item gets a
 * localized part name, a current version and, when an update is flagged, a new-version line. Any
 * other item shows only its toString. setList swaps in the list without notifying, so callers must
 * call a notify method afterwards.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.common.bean.FirmwareUpdateResponse;
import com.belvirex.qiaoanzhilian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 多固件升级页的版本格子：每项是一个部件（主固件、MCU、前后锁、Wi-Fi、摄像头、人脸掌静脉）的
 * 当前版本，有新版本时一并显示。
 */
public class FwVersionAdapter<T> extends RecyclerView.Adapter<FwVersionAdapter.ViewHolder> {
    private final Context context;
    /**
     * This is never null, because setList replaces null with an empty list.
     */
    private List<T> list = new ArrayList<>();

    public FwVersionAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<T> list) {
        // The given list is kept by reference, so later changes to it appear after the next
        // notify.
        this.list = list == null ? new ArrayList<>() : list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fw_version, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        T item = list.get(position);
        // The version text is cleared here because holders are recycled and may still show an
        // earlier row's version.
        if (!(item instanceof FirmwareUpdateResponse.UpgradeTaskBean.SubVersionBean)) {
            holder.tvComponent.setText(String.valueOf(item));
            holder.tvVersion.setText("");
            return;
        }
        FirmwareUpdateResponse.UpgradeTaskBean.SubVersionBean bean = (FirmwareUpdateResponse.UpgradeTaskBean.SubVersionBean) item;
        holder.tvComponent.setText(componentName(bean.getComponent()));
        // The device's reported version is preferred, with subversion as the fallback. Example:
        // device_version "" and subversion "2.1" shows "2.1".
        String version = TextUtils.isEmpty(bean.getDevice_version()) ? bean.getSubversion() : bean.getDevice_version();
        holder.tvVersion.setText(TextUtils.isEmpty(version) ? "" : version);
        // The line appears only when need_update is exactly "Y" and a subversion exists. "y" or an
        // empty subversion hides it.
        if ("Y".equals(bean.getNeed_update()) && !TextUtils.isEmpty(bean.getSubversion())) {
            holder.tvNew.setVisibility(View.VISIBLE);
            holder.tvNew.setText(context.getString(R.string.fw_need_update) + " " + bean.getSubversion());
        } else {
            holder.tvNew.setVisibility(View.GONE);
        }
    }

    //部件编号：-1主固件 1 MCU 2前锁 3后锁 4 Wi-Fi -2摄像头 5人脸 6掌静脉
    private String componentName(String component) {
        int res;
        // A null code is switched as an empty string because a switch on a null String throws.
        switch (component == null ? "" : component) {
            case "-1":
                res = R.string.fw_component_main;
                break;
            case "1":
                res = R.string.fw_component_mcu;
                break;
            case "2":
                res = R.string.fw_component_front_lock;
                break;
            case "3":
                res = R.string.fw_component_rear_lock;
                break;
            case "4":
                res = R.string.fw_component_wifi;
                break;
            case "-2":
                res = R.string.fw_component_camera;
                break;
            case "5":
                res = R.string.fw_component_face;
                break;
            case "6":
                res = R.string.fw_component_palm_vein;
                break;
            default:
                // An unknown code is shown as its raw text, and a null code as an empty string.
                return component == null ? "" : component;
        }
        return context.getString(res);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The views are looked up once per holder and reused on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvComponent;
        final TextView tvVersion;
        final TextView tvNew;

        ViewHolder(View view) {
            super(view);
            tvComponent = view.findViewById(R.id.tv_component);
            tvVersion = view.findViewById(R.id.tv_version);
            tvNew = view.findViewById(R.id.tv_new_version);
        }
    }
}
