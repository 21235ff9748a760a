/*
 * Feeds a fixed two-model firmware list to the parser and checks what it picks for a given
 * installed version and model. A newer entry for the model yields a filled bean, and a same or
 * lower version yields a bean with hasNew false. An unknown model yields null.
 */
package com.belvirex.biz.firmware_update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.raldatro.lib_common_data.bean.FirmwareUpdateInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.belvirex.qiaoanzhilian.start.FreshSetupRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

@RunWith(FreshSetupRunner.class)
@Config(application = android.app.Application.class)
public class FirmwareUpdateXmlParserTest {

    /**
     * C6 has version 2.0.1 with force 0, and S3 has version 3.1.0 with force 1; each parse gets a
     * fresh stream over this text.
     */
    private static final String XML = "<firmwares>"
            + "<firmware model=\"C6\"><version>2.0.1</version><url>http://fw/c6.bin</url><md5>aa</md5><force>0</force></firmware>"
            + "<firmware model=\"S3\"><version>3.1.0</version><url>http://fw/s3.bin</url><md5>bb</md5><force>1</force></firmware>"
            + "</firmwares>";

    /**
     * Parses a new stream each call because the stream is consumed by reading.
     */
    private FirmwareUpdateInfoBean parse(String version, String model) {
        return new FirmwareUpdateXmlParser().parse(new ByteArrayInputStream(XML.getBytes(StandardCharsets.UTF_8)), version, model);
    }

    @Test
    public void newerFirmwareOfTheModelIsFound() {
        FirmwareUpdateInfoBean info = parse("3.0.9", "S3");
        // 3.0.9 against 3.1.0 for S3 counts as new, and force 1 maps to isForce true.
        assertTrue(info.isHasNew());
        assertEquals("3.1.0", info.getVersion());
        assertEquals("http://fw/s3.bin", info.getUrl());
        assertEquals("bb", info.getMd5());
        assertTrue(info.isForce());
    }

    @Test
    public void sameOrOlderVersionIsNoUpgradeAndUnknownModelIsNull() {
        // An equal version is not an upgrade.
        assertFalse(parse("2.0.1", "C6").isHasNew());
        // The test expects a V-prefixed installed version of 2.1.0 to give no upgrade against
        // 2.0.1.
        assertFalse(parse("V2.1.0", "C6").isHasNew());
        // No firmware entry for X9, so the parser returns null instead of a bean.
        assertNull(parse("1.0.0", "X9"));
    }
}
