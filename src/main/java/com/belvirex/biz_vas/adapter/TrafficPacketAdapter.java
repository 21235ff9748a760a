/*
 * Binds each traffic-package record to one list row, filling a name, a status badge, a usage line
 * and a validity-period line from the record's fields. dataBinding picks the badge text, badge
 * color and period text by the numeric package status. It calls two private helpers:
 * getDataUsageStr builds the usage line from the size, used amount and unlimited flag, and
 * getDateWithoutHms keeps only the part before the first space of the start and end values. The
 * row layout comes from getLayoutId, and the Context given to either constructor is used for every
 * string and color lookup.
 */
package com.belvirex.biz_vas.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belvirex.biz_vas.R;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.adapter.BaseViewHolder;
import com.belvirex.lib_common_ui.adapter.CommonBaseAdapter;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;

import java.util.List;

public class TrafficPacketAdapter extends CommonBaseAdapter<QueryFlowPkgResponese.CUFlowPkgInfo> {

    /**
     * Kept alongside the superclass's copy so strings and colors can be resolved while binding;
     * both constructors set it.
     */
    private Context context;

    public TrafficPacketAdapter(Context context, List<QueryFlowPkgResponese.CUFlowPkgInfo> data) {
        super(context, data);
        this.context = context;
    }

    public TrafficPacketAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_traffic_packet;
    }

    /**
     * 0 未启动 1 生效中  2 已耗尽或已过期 3 已退订
     */
    @Override
    public void dataBinding(BaseViewHolder viewHolder, int i, QueryFlowPkgResponese.CUFlowPkgInfo bean) {
        TextView txPackageName = viewHolder.getView(R.id.tx_package_name);
        txPackageName.setText(bean.getProduct_name());
        TextView txPackageStatus = viewHolder.getView(R.id.tx_package_status);
        TextView txTrafficUsage = viewHolder.getView(R.id.tx_traffic_usage);
        TextView txExpirationDate = viewHolder.getView(R.id.tx_expiration_date);

        // Status 0 always shows the not-yet-started period text. Statuses 1 and 3 show it only
        // when no effect time is given, and status 2 shows the expired text in that case. A value
        // outside 0 to 3 matches no case, so this call sets the name but leaves the status, usage
        // and period views as they were.
        switch (bean.getPkg_status()) {
            case 0:
                txPackageStatus.setText(R.string.not_start);
                txPackageStatus.setBackgroundColor(context.getResources().getColor(R.color.C_FF_C6_1C));
                txTrafficUsage.setText(getDataUsageStr(bean));
                txExpirationDate.setText(context.getString(R.string.expiration_date) + ": " + context.getString(R.string.not_yet_started));
                break;
            case 1:
                txPackageStatus.setText(R.string.use);
                txPackageStatus.setBackgroundColor(context.getResources().getColor(R.color.top_titlebar));
                txTrafficUsage.setText(getDataUsageStr(bean));
                if (TextUtils.isEmpty(bean.getEffect_time())) {
                    txExpirationDate.setText(context.getString(R.string.expiration_date) + ": " + context.getString(R.string.not_yet_started));

                } else {
                    txExpirationDate.setText(context.getString(R.string.expiration_date) + ":" + getDateWithoutHms(bean.getEffect_time()) + "~" + getDateWithoutHms(bean.getExpire_time()));
                }
                break;
            case 2:
                txPackageStatus.setBackgroundColor(context.getResources().getColor(R.color.C_D2_D2_D2));
                txTrafficUsage.setText(getDataUsageStr(bean));
                // Used up versus expired is decided by string equality of size and used amount.
                // For example, "500" and "500" gives used_up, and "500" and "120" gives expire.
                // Numbers written differently, such as "500" and "500.0", count as not equal.
                if (bean.getPkg_size().equals(bean.getPkg_used())) {
                    txPackageStatus.setText(R.string.used_up);
                } else {
                    txPackageStatus.setText(R.string.expire);
                }

                if (TextUtils.isEmpty(bean.getEffect_time())) {
                    txExpirationDate.setText(context.getString(R.string.expiration_date) + ": " + context.getString(R.string.expire));
                } else {
                    txExpirationDate.setText(context.getString(R.string.expiration_date) + ":" + getDateWithoutHms(bean.getEffect_time()) + "~" + getDateWithoutHms(bean.getExpire_time()));
                }
                break;
            case 3:
                txPackageStatus.setText(context.getString(R.string.refunded));
                txPackageStatus.setBackgroundColor(context.getResources().getColor(R.color.C_D2_D2_D2));
                txTrafficUsage.setText(getDataUsageStr(bean));
                if (TextUtils.isEmpty(bean.getEffect_time())) {
                    txExpirationDate.setText(context.getString(R.string.expiration_date) + ": " + context.getString(R.string.not_yet_started));

                } else {
                    txExpirationDate.setText(context.getString(R.string.expiration_date) + ":" + getDateWithoutHms(bean.getEffect_time()) + "~" + getDateWithoutHms(bean.getExpire_time()));
                }
                break;
        }
        // Runs after the switch so it applies to every status. Package type "2" hides the period
        // line with INVISIBLE, which keeps its space in the row. Any other type sets VISIBLE
        // explicitly, so the result never depends on the view's earlier state.
        if ("2".equals(bean.getPkg_type())) {
            txExpirationDate.setVisibility(View.INVISIBLE);
        } else {
            txExpirationDate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 根据已用流量和总流量生成流量使用描述
     */
    private String getDataUsageStr(QueryFlowPkgResponese.CUFlowPkgInfo bean) {
        try {
            // A pkg_size that is not a whole number throws NumberFormatException here. It is
            // caught below, so the method returns an empty string and the usage line is blank.
            int totalSize = Integer.parseInt(bean.getPkg_size());

            // Checked before the size threshold, so a fully used package shows the used-up text
            // whatever its size or unlimited flag.
            if (bean.getPkg_size().equals(bean.getPkg_used())) {
                return context.getString(R.string.traffic_usage) + ": " + context.getString(R.string.used_up);
            } else {
                // Sizes are in M, and under 1024 both figures are shown raw: used "300" of size
                // "500" gives ": 300M/500M". The used amount is never parsed, only concatenated.
                if (totalSize < 1024) {
                    return context.getString(R.string.traffic_usage) + ": " + bean.getPkg_used() + "M/" + totalSize + "M";
                } else {
                    // The unlimited flag is only read for sizes of 1024 or more, and matches
                    // "true" in any letter case. For example, size 2048 with flag "false" and used
                    // "100" gives "100M/", then flowUnitConversionMToG(2048), then "G".
                    if ("true".equalsIgnoreCase(bean.getUnlimited())) {
                        return context.getString(R.string.traffic_usage) + ": " + bean.getPkg_used() + "M/" + context.getString(R.string.unlimited_traffic);
                    }
                    return context.getString(R.string.traffic_usage) + ": " + bean.getPkg_used() + "M/" + CommonUtil.flowUnitConversionMToG(totalSize) + "G";
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Returns the text before the first space: "A B" gives "A", a value with no space is returned
     * whole, and an empty or null value gives "".
     */
    private String getDateWithoutHms(String date) {
        if (TextUtils.isEmpty(date))
            return "";

        String[] split = date.split(" ");

        // The length check covers input made only of spaces: split drops trailing empty strings,
        // so "  " yields an empty array and the method returns "". A leading space, as in " A",
        // gives an empty first token and also returns "".
        return split.length > 0 ? split[0] : "";
    }
}
