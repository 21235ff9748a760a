package com.belvirex.qiaoanzhilian.ali.view.main_page;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.Uri;

import com.belvirex.basic.BaseTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.belvirex.qiaoanzhilian.start.FreshSetupRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The bell's ring that the main page plays with the app in the background is addressed by number
 * (NewMainDeviceListActivity.startPlayVoice): that number is a raw sound, which its
 * android.resource address opens as a WAV file.
 */
@RunWith(FreshSetupRunner.class)
@Config(application = BaseTestApp.class)
public class BellRingTest {

    @Test
    public void ringNumberOpensARawSound() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("raw", context.getResources().getResourceTypeName(2131755018));
        Uri ring = Uri.parse("android.resource://" + context.getPackageName() + "/2131755018");
        try (InputStream in = context.getContentResolver().openInputStream(ring)) {
            byte[] head = new byte[4];
            assertEquals(4, in.read(head));
            assertEquals("RIFF", new String(head, StandardCharsets.US_ASCII));
        }
    }
}
