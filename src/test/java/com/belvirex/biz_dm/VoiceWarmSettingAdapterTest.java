/*
 * Builds the alarm-sound list from the adapter's initVoiceWramDataList, once with no server
 * response and once with a parsed one. The test checks what the built-in list holds and which
 * server packets are kept.
 */
package com.belvirex.biz_dm;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.belvirex.biz_dm.adapter.VoiceWarmSettingAdapter;
import com.belvirex.biz_dm.bean.VoiceWarmSettingData;
import com.raldatro.lib_common_data.bean.v3.VoicePacketListResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.belvirex.qiaoanzhilian.start.FreshSetupRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The alarm-sound list: the built-in sounds when the server has no packets, else the server's
 * packets that have an alias and a numeric id.
 */
@RunWith(FreshSetupRunner.class)
@Config(application = Application.class)
public class VoiceWarmSettingAdapterTest {

    /**
     * The Robolectric application, used both for the adapter and to look up expected strings.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void noPacketsGiveBuiltInSoundsWithCloseChosen() {
        // The second constructor argument is null and the list starts empty; only
        // initVoiceWramDataList's return value is checked.
        VoiceWarmSettingAdapter adapter = new VoiceWarmSettingAdapter(context, null, new ArrayList<>());
        List<VoiceWarmSettingData> list = adapter.initVoiceWramDataList(null);
        // Eleven built-in entries: the first is the close option, selected, with id 0; the second
        // has id 5 and the last has id 1.
        assertEquals(11, list.size());
        assertEquals(context.getString(R.string.close), list.get(0).getTitle());
        assertTrue(list.get(0).isSelect());
        assertEquals(0, list.get(0).getVoicePacketId());
        assertEquals(5, list.get(1).getVoicePacketId());
        assertEquals(1, list.get(10).getVoicePacketId());
    }

    @Test
    public void serverPacketsNeedAliasAndNumericId() {
        // Of the three packets, only the first survives: the second's id "x" is not numeric, and
        // the third's alias is empty.
        VoicePacketListResponse response = new Gson().fromJson("{\"voice_packet_list\":["
                + "{\"voice_packet_id\":\"21\",\"alias\":\"Door\",\"device_id\":\"D1\",\"download_url\":\"u\"},"
                + "{\"voice_packet_id\":\"x\",\"alias\":\"Bad id\",\"device_id\":\"D1\"},"
                + "{\"voice_packet_id\":\"22\",\"alias\":\"\",\"device_id\":\"D1\"}]}", VoicePacketListResponse.class);
        List<VoiceWarmSettingData> list = new VoiceWarmSettingAdapter(context, null, new ArrayList<>()).initVoiceWramDataList(response);
        assertEquals(1, list.size());
        assertEquals("Door", list.get(0).getTitle());
        // The string id "21" becomes the int 21.
        assertEquals(21, list.get(0).getVoicePacketId());
        // device_id is carried into the row from the packet.
        assertEquals("D1", list.get(0).getDeviceId());
    }
}
