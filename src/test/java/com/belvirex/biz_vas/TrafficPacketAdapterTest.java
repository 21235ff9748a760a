/*
 * Binds rows of a traffic-package adapter and reads their status and usage text views. The bind
 * helper creates a new holder for each read, so each assertion sees one freshly bound row. Row 0
 * is a package not yet started; row 1 has used all of its size.
 */
package com.belvirex.biz_vas;

import android.app.Application;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvirex.biz_vas.adapter.TrafficPacketAdapter;
import com.belvirex.lib_common_ui.adapter.BaseViewHolder;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.belvirex.qiaoanzhilian.start.FreshSetupRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Rows of the traffic packages: status text by pkg_status, usage in M below 1024 M, used up when
 * all is used.
 */
@RunWith(FreshSetupRunner.class)
@Config(application = Application.class)
public class TrafficPacketAdapterTest {

    /**
     * The Robolectric application, used to build views and to look up expected strings.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Uses view type 0 and a bare FrameLayout as parent, then binds the given position and returns
     * the view with the given id.
     */
    private TextView bind(TrafficPacketAdapter adapter, int position, int id) {
        BaseViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, position);
        return holder.getView(id);
    }

    @Test
    public void rowsShowStatusAndUsage() {
        // Two packages of 500: A with status 0 and 120 used, and B with status 2 and all 500 used.
        List<QueryFlowPkgResponese.CUFlowPkgInfo> list = new Gson().fromJson("["
                + "{\"product_name\":\"A\",\"pkg_status\":\"0\",\"pkg_size\":\"500\",\"pkg_used\":\"120\"},"
                + "{\"product_name\":\"B\",\"pkg_status\":\"2\",\"pkg_size\":\"500\",\"pkg_used\":\"500\"}]",
                new TypeToken<List<QueryFlowPkgResponese.CUFlowPkgInfo>>() {
                }.getType());
        TrafficPacketAdapter adapter = new TrafficPacketAdapter(context, list);

        // Status 0 shows the not_start text.
        assertEquals(context.getString(R.string.not_start), bind(adapter, 0, R.id.tx_package_status).getText().toString());
        // Usage below 1024 M is written in M as used/size, here 120M/500M.
        assertEquals(context.getString(R.string.traffic_usage) + ": 120M/500M",
                bind(adapter, 0, R.id.tx_traffic_usage).getText().toString());
        // Package B's status text is used_up.
        assertEquals(context.getString(R.string.used_up), bind(adapter, 1, R.id.tx_package_status).getText().toString());
        // When used equals size, the usage text shows used_up instead of numbers.
        assertEquals(context.getString(R.string.traffic_usage) + ": " + context.getString(R.string.used_up),
                bind(adapter, 1, R.id.tx_traffic_usage).getText().toString());
    }
}
