/*
 * Builds devices from a flat key/value feature map and checks the capability answers DeviceConfig
 * derives from it. The tests also cover the defaults it returns when a key is absent.
 */
package com.belvirex.biz_dm;

import com.belvirex.biz_dm.config.DeviceConfig;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Device capabilities come from the feature map the server sends with the device.
 */
public class DeviceConfigTest {

    /**
     * Reads the arguments as key, value pairs; an odd count throws ArrayIndexOutOfBoundsException
     * on the last key.
     */
    private static NewDeviceInfo device(String... keyValues) {
        DeviceInfo info = new DeviceInfo();
        Map<String, String> features = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            features.put(keyValues[i], keyValues[i + 1]);
        }
        info.setDeviceFeatures(features);
        return new NewDeviceInfo(info);
    }

    @Test
    public void talkModeAndFlags() {
        assertTrue(DeviceConfig.isTalkSimplex(device("intercom_model", "1")));
        assertTrue(DeviceConfig.notSupportTalk(device("intercom_model", "0")));
        // With no intercom_model key, talk counts as supported.
        assertFalse(DeviceConfig.notSupportTalk(device()));
        assertTrue(DeviceConfig.supportWheelControlPtz(device("support_wheel_control_ptz", "true")));
        assertFalse(DeviceConfig.supportZoom(device("zoom", "0")));
        // record_algorithm_list "5" comes back as the int 5.
        assertEquals(5, DeviceConfig.SupportAlgorithm(device("record_algorithm_list", "5")));
    }

    @Test
    public void lensesAndPlaybackSpeeds() {
        // Without binocular_lens_type the player gets one video.
        assertEquals(1, DeviceConfig.getPlayerDeviceVideoCount(device()));
        assertTrue(DeviceConfig.ThreeCamera(device("binocular_lens_type", "2")));
        // Lens type 2 is the three-camera case and gives three videos.
        assertEquals(3, DeviceConfig.getPlayerDeviceVideoCount(device("binocular_lens_type", "2")));
        // With no playback_fast_forward_multiple key the speeds default to 2, 4 and 8.
        assertEquals(Arrays.asList(2, 4, 8), DeviceConfig.getSupportFastPlaybackMultipleList(device()));
        // The comma list "2, 16" is parsed despite the space after the comma, and replaces the
        // defaults.
        assertEquals(Arrays.asList(2, 16), DeviceConfig.getSupportFastPlaybackMultipleList(device("playback_fast_forward_multiple", "2, 16")));
    }
}
