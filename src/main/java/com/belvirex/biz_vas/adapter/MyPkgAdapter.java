/*
 * Shows a user's value-added service packages and flow packages in one RecyclerView list, with the
 * vas rows first and the flow rows after them. Callers pass in the two lists through setVasList
 * and setFlowPkgList. getItemCount adds their sizes, and onBindViewHolder picks the source list by
 * comparing the position with the vas list size. Each row's background, button visibility and text
 * colours follow the item's status. Button taps either open a confirm dialog or go straight to the
 * caller's OnItemClickListener. Both kinds of row use the same item layout, held by the inner
 * ViewHolder.
 */
package com.belvirex.biz_vas.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.basic.util.ResourceUtil;
import com.belvirex.biz_vas.R;
import com.belvirex.biz_vas.bean.VasListResponse;
import com.belvirex.biz_vas.cloud_storage.v2.constant.CloudStorageSetState;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.dialog.NewConfirmOrCancelDialog;
import com.raldatro.lib_common_data.bean.v3.GetFcFlowPkgResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Both lists start empty, so the adapter reports zero rows until a setter is given a list. The
 * lists are read afresh on every bind, so any change to them shows once the adapter is notified.
 */
public class MyPkgAdapter  extends RecyclerView.Adapter<MyPkgAdapter.ViewHolder>{
    /**
     * Used to inflate rows, read strings and colours, check the running package name and build the
     * confirm dialogs.
     */
    private Context mContext;
    /**
     * Source of the first vasList.size() rows; positions 0 to size minus one map straight to
     * indexes here.
     */
    private List<VasListResponse.VasPackageInfo> vasList = new ArrayList<>();
    /**
     * Source of the rows after the vas rows; a row's index here is its position minus
     * vasList.size().
     */
    private List<GetFcFlowPkgResponse.FcUserPkgInfo> flowPkgList = new ArrayList<>();

    /**
     * May be null; every call site checks it before use, so taps do nothing until a listener is
     * set.
     */
    private OnItemClickListener onItemClickListener;

    public MyPkgAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the given list itself, not a copy. A null list is ignored and the previous list stays.
     * No notify call is made here, so the caller must notify the adapter after setting.
     */
    public void setVasList(List<VasListResponse.VasPackageInfo> list){
        if(list !=null){
            vasList = list;
        }
    }
    /**
     * Same rules as setVasList: the reference is stored, null is ignored, and the caller must
     * notify the adapter.
     */
    public void setFlowPkgList(List<GetFcFlowPkgResponse.FcUserPkgInfo> list){
        if(list !=null){
            flowPkgList = list;
        }
    }

    @Override
    public int getItemCount() {
        // For example, 3 vas items and 2 flow items give 5 rows: positions 0 to 2 are vas rows and
        // 3 to 4 are flow rows.
        return vasList.size()+flowPkgList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position){
        // Positions below the vas list size are vas rows; the else branch handles the flow rows
        // that follow.
        if(position < vasList.size()) {
            final VasListResponse.VasPackageInfo vasPackageInfo = vasList.get(position);
            holder.tv_title.setText(vasPackageInfo.getVas_pkg_name());
            // A package that is unused, or has no device id, shows the no-binding text instead of
            // a device.
            if (CloudStorageSetState.UNUSE.getValue().equals(vasPackageInfo.getStatus())
                    || TextUtils.isEmpty(vasPackageInfo.getDevice_id())) {
                holder.tv_bindDevice.setText(mContext.getString(R.string.new_no_binding_device));
            } else {
                String deviceId = vasPackageInfo.getDevice_id();
                // Long ids are cut to keep the row short. A 25-character id shows its first 20
                // characters followed by "...".
                if (deviceId.length() > 20) {
                    deviceId = deviceId.substring(0, 20) + "...";
                }
                holder.tv_bindDevice.setText(mContext.getString(R.string.bind_device) + deviceId);
            }
            String valid_time = "";
            // A non-empty expire time must have at least ten characters, because only its first
            // ten are kept with substring(0, 10).
            if (!TextUtils.isEmpty(vasPackageInfo.getExpire_time())) {
                valid_time = vasPackageInfo.getExpire_time().substring(0, 10);
            }
            holder.tv_effectiveDate.setText(mContext.getString(R.string.valid_until) + valid_time);
            // left_days is joined directly with the localised day unit.
            holder.tv_daysRemaining.setText(vasPackageInfo.getLeft_days() + mContext.getString(R.string.day));

            String finalValid_time1 = valid_time;
            // With the flag on, the valid-until line is hidden when there is no expire time. With
            // it off, the line always shows, even as a bare label.
            if (ControlFunctionsHelp.INSTANCE.dynamicHidingTrafficPackages()) {
                if (!TextUtils.isEmpty(finalValid_time1)) {
                    holder.tv_effectiveDate.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_effectiveDate.setVisibility(View.GONE);
                }
            } else {
                holder.tv_effectiveDate.setVisibility(View.VISIBLE);
            }
            // The status checks run in order and set every button's visibility and every text
            // colour, because recycled holders still carry the look of the row they showed before.
            if (CloudStorageSetState.USED.getValue().equals(vasPackageInfo.getStatus())) {
                holder.tv_title.setText(vasPackageInfo.getVas_pkg_name());
                holder.iv_cloud_bg.setBackgroundResource(R.drawable.bg_item_cloud_false1);
                holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.textColorMain));
                holder.tv_daysRemaining.setTextColor(mContext.getResources().getColor(R.color.textColorMain));
                // Only these package types can be unbound
                if ("0".equals(vasPackageInfo.getVas_type()) || "6".equals(vasPackageInfo.getVas_type())
                    || "15".equals(vasPackageInfo.getVas_type()) || "18".equals(vasPackageInfo.getVas_type())
                    || "22".equals(vasPackageInfo.getVas_type())) {
                    // Unbind button shown with the unbind label; its click goes to onUnbindClick.
                    holder.btn_use_unbind.setVisibility(View.VISIBLE);
                    holder.btn_use_onbind.setVisibility(View.GONE);
                    holder.btn_use_bg.setVisibility(View.VISIBLE);
                    holder.btn_use_unbind.setText(R.string.click_to_unbind);
                    holder.btn_use_bg.setText(R.string.using);
                    holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.pkg_used_title_color));
                    holder.tv_item_cloud_residue.setTextColor(mContext.getResources().getColor(R.color.pkg_used_title_color));
                    holder.tv_daysRemaining.setTextColor(mContext.getResources().getColor(R.color.pkg_used_title_color));
                    holder.tv_bindDevice.setTextColor(mContext.getResources().getColor(R.color.black_title4));
                    holder.tv_used.setTextColor(mContext.getResources().getColor(R.color.black_title4));
                    holder.tv_effectiveDate.setTextColor(mContext.getResources().getColor(R.color.black_title4));

                    // This check must come after the colour calls above it, since it overrides
                    // some of them when the app runs under that package name.
                    if ("com.belvirex.leanfu".equals(mContext.getPackageName())){
                        holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.color_FF309581));
                        holder.tv_daysRemaining.setTextColor(mContext.getResources().getColor(R.color.color_FF309581));
                        holder.tv_bindDevice.setTextColor(mContext.getResources().getColor(R.color.color_FF309581));
                        holder.tv_effectiveDate.setTextColor(mContext.getResources().getColor(R.color.color_FF309581));
                        holder.tv_item_cloud_residue.setTextColor(mContext.getResources().getColor(R.color.color_FF309581));
                    }
                } else {
                    // Other package types in use show only the "using" label, with no action
                    // button.
                    holder.btn_use_unbind.setVisibility(View.GONE);
                    holder.btn_use_onbind.setVisibility(View.GONE);
                    holder.btn_use_bg.setVisibility(View.VISIBLE);
                    holder.btn_use_bg.setText(R.string.using);
                    holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.pkg_used_title_color));
                    holder.tv_item_cloud_residue.setTextColor(mContext.getResources().getColor(R.color.pkg_used_title_color));
                    holder.tv_daysRemaining.setTextColor(mContext.getResources().getColor(R.color.pkg_used_title_color));
                    holder.tv_bindDevice.setTextColor(mContext.getResources().getColor(R.color.black_title4));
                    holder.tv_used.setTextColor(mContext.getResources().getColor(R.color.black_title4));
                    holder.tv_effectiveDate.setTextColor(mContext.getResources().getColor(R.color.black_title4));
                }
            } else if (CloudStorageSetState.UNUSE.getValue().equals(vasPackageInfo.getStatus())) {
                // Unused package: bright background, a "click to use" button and white text.
                // INVISIBLE on the label keeps its space in the layout, where GONE would not.
                holder.tv_title.setText(vasPackageInfo.getVas_pkg_name());
                holder.iv_cloud_bg.setBackgroundResource(R.drawable.bg_item_cloud_true1);
                holder.btn_use_unbind.setVisibility(View.GONE);
                holder.btn_use_onbind.setVisibility(View.VISIBLE);
                holder.btn_use_bg.setVisibility(View.INVISIBLE);
                holder.btn_use_onbind.setText(mContext.getString(R.string.click_to_use));
                holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.tv_item_cloud_residue.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.tv_daysRemaining.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.tv_bindDevice.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.tv_used.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.tv_effectiveDate.setTextColor(mContext.getResources().getColor(R.color.white));
            } else if (CloudStorageSetState.EXPIRED.getValue().equals(vasPackageInfo.getStatus())) {
                // Expired package: dimmed background, no action buttons, and only the expired
                // label.
                holder.tv_title.setText(vasPackageInfo.getVas_pkg_name());
                holder.iv_cloud_bg.setBackgroundResource(R.drawable.bg_item_cloud_false1);
                holder.btn_use_unbind.setVisibility(View.GONE);
                holder.btn_use_onbind.setVisibility(View.GONE);
                holder.btn_use_bg.setVisibility(View.VISIBLE);
                holder.btn_use_bg.setText(R.string.expired);
                holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.black_title1));
                holder.tv_item_cloud_residue.setTextColor(mContext.getResources().getColor(R.color.black_title1));
                holder.tv_daysRemaining.setTextColor(mContext.getResources().getColor(R.color.black_title1));
                holder.tv_bindDevice.setTextColor(mContext.getResources().getColor(R.color.black_title4));
                holder.tv_used.setTextColor(mContext.getResources().getColor(R.color.black_title4));
                holder.tv_effectiveDate.setTextColor(mContext.getResources().getColor(R.color.black_title4));
            } else if (CloudStorageSetState.USEDNOTACTIVE.getValue().equals(vasPackageInfo.getStatus())) {
                // The unbind button is reused here with the immediate-use label; its click calls
                // onUseClick rather than onUnbindClick.
                holder.tv_title.setText(vasPackageInfo.getVas_pkg_name());
                holder.iv_cloud_bg.setBackgroundResource(R.drawable.bg_item_cloud_false1);
                holder.btn_use_unbind.setVisibility(View.VISIBLE);
                holder.btn_use_unbind.setText(R.string.str_immediate_use);
                holder.btn_use_onbind.setVisibility(View.GONE);
                holder.btn_use_bg.setVisibility(View.VISIBLE);
                holder.btn_use_bg.setText(R.string.to_be_used);
                holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.black_title1));
                holder.tv_item_cloud_residue.setTextColor(mContext.getResources().getColor(R.color.black_title1));
                holder.tv_daysRemaining.setTextColor(mContext.getResources().getColor(R.color.black_title1));
                holder.tv_bindDevice.setTextColor(mContext.getResources().getColor(R.color.black_title4));
                holder.tv_used.setTextColor(mContext.getResources().getColor(R.color.black_title4));
                holder.tv_effectiveDate.setTextColor(mContext.getResources().getColor(R.color.black_title4));
            } else if (vasPackageInfo.getStatus().equals("6")) {
                // Status "6" shows the unbind button next to the to-be-used label. The unbind
                // click handler treats this status like USED. It also gets the same package-name
                // colour override.
                holder.tv_title.setText(vasPackageInfo.getVas_pkg_name());
                holder.iv_cloud_bg.setBackgroundResource(R.drawable.bg_item_cloud_false1);
                holder.btn_use_unbind.setVisibility(View.VISIBLE);
                holder.btn_use_onbind.setVisibility(View.GONE);
                holder.btn_use_bg.setVisibility(View.VISIBLE);
                holder.btn_use_unbind.setText(R.string.click_to_unbind);
                holder.tv_item_cloud_residue.setTextColor(mContext.getResources().getColor(R.color.textColorMain));
                holder.btn_use_bg.setText(R.string.to_be_used);
                holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.black_title1));
                holder.tv_item_cloud_residue.setTextColor(mContext.getResources().getColor(R.color.black_title1));
                holder.tv_daysRemaining.setTextColor(mContext.getResources().getColor(R.color.black_title1));
                holder.tv_bindDevice.setTextColor(mContext.getResources().getColor(R.color.black_title4));
                holder.tv_used.setTextColor(mContext.getResources().getColor(R.color.black_title4));
                holder.tv_effectiveDate.setTextColor(mContext.getResources().getColor(R.color.black_title4));
                if ("com.belvirex.leanfu".equals(mContext.getPackageName())){
                    holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.color_FF309581));
                    holder.tv_daysRemaining.setTextColor(mContext.getResources().getColor(R.color.color_FF309581));
                    holder.tv_bindDevice.setTextColor(mContext.getResources().getColor(R.color.color_FF309581));
                    holder.tv_effectiveDate.setTextColor(mContext.getResources().getColor(R.color.color_FF309581));
                    holder.tv_item_cloud_residue.setTextColor(mContext.getResources().getColor(R.color.color_FF309581));
                }
            }
            // Handlers are set again on every bind so a recycled holder never keeps the previous
            // item's handler. They capture vasPackageInfo and the position as they were when the
            // row was bound.
            holder.btn_use_onbind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    NewConfirmOrCancelDialog unbindOrUseDialog = new NewConfirmOrCancelDialog(mContext, ResourceUtil.getString(R.string.tips));
                    // Two wide spaces indent the first line of the prompt. Vas type "22" then
                    // replaces the default prompt text.
                    unbindOrUseDialog.setContent("　　" + ResourceUtil.getString(R.string.cloud_storage_enable_prompt2));
                    if ("22".equals(vasPackageInfo.getVas_type())) {
                        unbindOrUseDialog.setContent("　　" + ResourceUtil.getString(R.string.twecall_enable_prompt));
                    }
                    unbindOrUseDialog.setOnClickListener(new NewConfirmOrCancelDialog.onClickListener() {
                        @Override
                        public void onKeyBack() {
                            unbindOrUseDialog.dismiss();
                        }

                        @Override
                        public void onLeftBtnClick() {
                            unbindOrUseDialog.dismiss();
                        }

                        @Override
                        public void onRightBtnClick() {
                            // The status is checked again when the user confirms, so the callback
                            // runs only for unused packages.
                            if (CloudStorageSetState.UNUSE.getValue().equals(vasPackageInfo.getStatus())){
                                // Type "18" goes to the AI callback and every other type goes to
                                // the cloud storage callback. For vas rows the position also
                                // equals the index in vasList.
                                if (onItemClickListener != null && "18".equals(vasPackageInfo.getVas_type())) {
                                    onItemClickListener.onAiBigModelItemClickListener(position);
                                }else if (onItemClickListener != null) {
                                    onItemClickListener.onCloudStorageItemClickListener(position);
                                }
                            }
                            unbindOrUseDialog.dismiss();
                        }
                    });
                    unbindOrUseDialog.show();

                }
            });
            holder.btn_use_unbind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // USED and status "6" items ask the listener to unbind, USEDNOTACTIVE items
                    // ask it to use the package, and any other status does nothing.
                    if (onItemClickListener != null) {
                        if (CloudStorageSetState.USED.getValue().equals(vasPackageInfo.getStatus()) || vasPackageInfo.getStatus().equals("6")) {
                            onItemClickListener.onUnbindClick(vasPackageInfo);
                        } else if (CloudStorageSetState.USEDNOTACTIVE.getValue().equals(vasPackageInfo.getStatus())) {
                            onItemClickListener.onUseClick(vasPackageInfo);
                        }
                    }

                }
            });
            // The usage line belongs only to flow rows, so it is hidden on every vas row.
            holder.tv_used.setVisibility(View.GONE);

        }else if(position < vasList.size()+flowPkgList.size()){
            // For example, with 3 vas items, position 4 maps to index 1 in flowPkgList.
            int realPosition = position - vasList.size();
            final GetFcFlowPkgResponse.FcUserPkgInfo fcUserPkgInfo = flowPkgList.get(realPosition);

            holder.tv_title.setText(fcUserPkgInfo.getProduct_name());
            String valid_time = "";
            // An empty expire time hides the date line and leaves valid_time empty.
            if(TextUtils.isEmpty(fcUserPkgInfo.getExpire_time())){
                holder.tv_effectiveDate.setVisibility(View.GONE);
            }else {
                if(!TextUtils.isEmpty(fcUserPkgInfo.getExpire_time())){
                    // The first space-separated token is kept. An all-space string splits into an
                    // empty array, so valid_time stays empty and the line is hidden.
                    String[] times = fcUserPkgInfo.getExpire_time().split(" ");
                    if(times.length > 0){
                        valid_time = times[0];
                    }
                }
                holder.tv_effectiveDate.setText(mContext.getString(R.string.valid_until) + valid_time);
                if(TextUtils.isEmpty(valid_time)){
                    holder.tv_effectiveDate.setVisibility(View.GONE);
                }else {
                    holder.tv_effectiveDate.setVisibility(View.VISIBLE);
                }
            }

            ControlFunctionsHelp controlFunctionsHelp = ControlFunctionsHelp.INSTANCE;
            // With the flag on, the days text is blanked when the left-day value is empty, rather
            // than showing just the day unit.
            if(controlFunctionsHelp.dynamicHidingTrafficPackages()){
                if(!TextUtils.isEmpty(fcUserPkgInfo.getPkg_left_day())){
                    holder.tv_daysRemaining.setText(fcUserPkgInfo.getPkg_left_day() + mContext.getString(R.string.day));
                }else {
                    holder.tv_daysRemaining.setText("");
                }
                // The usage line is hidden only when both validity and left days are empty. If
                // either one has a value, getDataUsageStr is tried and may return an empty string.
                if(TextUtils.isEmpty(fcUserPkgInfo.getPkg_validity()) && TextUtils.isEmpty(fcUserPkgInfo.getPkg_left_day())){
                    holder.tv_used.setVisibility(View.GONE);
                }else {
                    holder.tv_used.setText(getDataUsageStr(fcUserPkgInfo));
                    holder.tv_used.setVisibility(View.VISIBLE);
                }
            }else {
                // With the flag off, the days and usage lines always show, even when the fields
                // are empty.
                holder.tv_daysRemaining.setText(fcUserPkgInfo.getPkg_left_day() + mContext.getString(R.string.day));
                holder.tv_used.setText(getDataUsageStr(fcUserPkgInfo));
                holder.tv_used.setVisibility(View.VISIBLE);
            }

            // Flow packages never show a bound device.
            holder.tv_bindDevice.setText(mContext.getString(R.string.new_no_binding_device));

            // Status "0" is the only flow state shown as usable: bright background, a "click to
            // use" button and white text.
            if("0".equals(fcUserPkgInfo.getStatus())){
                holder.tv_title.setText(fcUserPkgInfo.getProduct_name());
                holder.iv_cloud_bg.setBackgroundResource(R.drawable.bg_item_cloud_true1);
                holder.btn_use_onbind.setVisibility(View.VISIBLE);
                holder.btn_use_unbind.setVisibility(View.GONE);
                holder.btn_use_bg.setVisibility(View.INVISIBLE);
                holder.btn_use_onbind.setText(mContext.getString(R.string.click_to_use));
                holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.tv_item_cloud_residue.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.tv_daysRemaining.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.tv_bindDevice.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.tv_used.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.tv_effectiveDate.setTextColor(mContext.getResources().getColor(R.color.white));
            }else {
                // Any other status gets the dimmed look with no action buttons. The label stays
                // INVISIBLE so the layout keeps its space.
                holder.iv_cloud_bg.setBackgroundResource(R.drawable.bg_item_cloud_false1);
                holder.btn_use_onbind.setVisibility(View.GONE);
                holder.btn_use_unbind.setVisibility(View.GONE);
                holder.btn_use_bg.setVisibility(View.INVISIBLE);
                holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.black_title1));
                holder.tv_item_cloud_residue.setTextColor(mContext.getResources().getColor(R.color.black_title1));
                holder.tv_daysRemaining.setTextColor(mContext.getResources().getColor(R.color.black_title1));
                holder.tv_bindDevice.setTextColor(mContext.getResources().getColor(R.color.black_title4));
                holder.tv_used.setTextColor(mContext.getResources().getColor(R.color.black_title4));
                holder.tv_effectiveDate.setTextColor(mContext.getResources().getColor(R.color.black_title4));
            }
            // Unlike the vas handler, this dialog always uses the cloud storage prompt and does
            // not check the status again on confirm.
            holder.btn_use_onbind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    NewConfirmOrCancelDialog unbindOrUseDialog = new NewConfirmOrCancelDialog(mContext, ResourceUtil.getString(R.string.tips));
                    unbindOrUseDialog.setContent("　　" + ResourceUtil.getString(R.string.cloud_storage_enable_prompt2));
                    unbindOrUseDialog.setOnClickListener(new NewConfirmOrCancelDialog.onClickListener() {
                        @Override
                        public void onKeyBack() {
                            unbindOrUseDialog.dismiss();
                        }

                        @Override
                        public void onLeftBtnClick() {
                            unbindOrUseDialog.dismiss();
                        }

                        @Override
                        public void onRightBtnClick() {
                            if (onItemClickListener != null) {
                                // The adapter position is passed, not the index in flowPkgList.
                                // With 3 vas items, the first flow item reports position 3, so the
                                // item itself is passed as well.
                                onItemClickListener.onFlowPkgItemClickListener(position, fcUserPkgInfo);
                            }
                            unbindOrUseDialog.dismiss();
                        }
                    });
                    unbindOrUseDialog.show();

                }
            });
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is one view type, so vas and flow rows share this layout. attachToRoot is false
        // because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_cloud_storage, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Builds the usage line for a flow package from four numeric string fields. Unlimited packages
     * show days used; other packages show traffic used against the total. If any of the four
     * fields fails to parse as a long, including a null, the result is an empty string. This holds
     * even for fields a branch never displays: an unlimited package with an empty size still
     * yields an empty string.
     */
    private String getDataUsageStr(GetFcFlowPkgResponse.FcUserPkgInfo info) {
        try {
            long totalSize = Long.parseLong(info.getPkg_size());
            long leftSize = Long.parseLong(info.getPkg_left_size());
            // Used amount is total size minus left size. It is passed to
            // CommonUtil.flowUnitConversionBToG before display.
            long usedUnitConversionBToG = totalSize - leftSize;
            long totalValidity = Long.parseLong(info.getPkg_validity());
            long leftDays = Long.parseLong(info.getPkg_left_day());
            // Days used is total validity minus days left. For example, a validity of 30 with 12
            // days left gives 18.
            long usedDay = totalValidity - leftDays;
            boolean isUnlimited = "true".equals(info.getUnlimited());
            // When no days have passed yet, a limited package shows 0G used whatever its left size
            // is. For example, a validity of 30 with 30 days left gives usedDay 0.
            if (usedDay <= 0) {
                if (isUnlimited) {
                    return mContext.getString(R.string.days_used) + ": 0" + mContext.getString(R.string.day) + "/" +
                            mContext.getString(R.string.unlimited_traffic);
                } else {
                    return mContext.getString(R.string.used_traffic) + ": 0G/" +
                            CommonUtil.flowUnitConversionBToG(totalSize) + "G";
                }
            } else {
                // Continuing the example, an unlimited package with usedDay 18 shows days used as
                // 18 followed by the day unit, then the unlimited text.
                if (isUnlimited) {
                    return mContext.getString(R.string.days_used) + ": " +
                            usedDay + mContext.getString(R.string.day) + "/" +
                            mContext.getString(R.string.unlimited_traffic);
                } else {
                    return mContext.getString(R.string.used_traffic) + ": " +
                            CommonUtil.flowUnitConversionBToG(usedUnitConversionBToG) + "G/" +
                            CommonUtil.flowUnitConversionBToG(totalSize) + "G";
                }
            }
        } catch (NumberFormatException e) {
            // The parse failure is logged and control falls through to return an empty string.
            e.printStackTrace();
        }
        return "";

    }

    /**
     * Replaces any earlier listener. Passing null turns off every callback.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callbacks fired from row buttons. Position-based methods get the adapter position as it was
     * when the row was bound.
     */
    public interface OnItemClickListener{
        /**
         * Confirmed "use" on an unused vas package whose type is not "18".
         */
        void onCloudStorageItemClickListener(int position);
        /**
         * Confirmed "use" on an unused vas package of type "18".
         */
        void onAiBigModelItemClickListener(int position);
        /**
         * Tap on the immediate-use button of a USEDNOTACTIVE vas package, with no dialog.
         */
        void onUseClick(VasListResponse.VasPackageInfo vasPackageInfo);
        /**
         * Tap on the unbind button of a USED or status "6" vas package, with no dialog.
         */
        void onUnbindClick(VasListResponse.VasPackageInfo vasPackageInfo);
        /**
         * Confirmed "use" on a flow package; gets the adapter position and the item.
         */
        void onFlowPkgItemClickListener(int position, GetFcFlowPkgResponse.FcUserPkgInfo fcUserPkgInfo);
    }

    /**
     * Holds the views of one item_cloud_storage row so each bind sets them directly without
     * looking them up again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView tv_title;
        private TextView tv_bindDevice;
        private TextView tv_effectiveDate;
        private TextView tv_daysRemaining;
        private ImageView iv_cloud_bg;
        private Button btn_use_unbind;
        private Button btn_use_onbind;
        private TextView tv_used;
        private TextView tv_item_cloud_residue;
        /**
         * A TextView despite its name; shows the state label such as using, expired or to be used.
         */
        private TextView btn_use_bg;

        /**
         * Looks up every child view once when the holder is created; bind calls then reuse these
         * references.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_item_cloud_title);
            tv_bindDevice = itemView.findViewById(R.id.tv_item_cloud_bind_device);
            tv_effectiveDate = itemView.findViewById(R.id.tv_item_cloud_effectiveDate);
            tv_daysRemaining = itemView.findViewById(R.id.tv_item_cloud_daysRemaining);
            iv_cloud_bg = itemView.findViewById(R.id.iv_item_cloud_storage_bg);
            btn_use_unbind = itemView.findViewById(R.id.btn_use_unbind);
            btn_use_onbind = itemView.findViewById(R.id.btn_use_onbind);
            tv_used = itemView.findViewById(R.id.tv_used);
            btn_use_bg = itemView.findViewById(R.id.btn_use_bg);
            tv_item_cloud_residue = itemView.findViewById(R.id.tv_item_cloud_residue);

        }
    }
}
