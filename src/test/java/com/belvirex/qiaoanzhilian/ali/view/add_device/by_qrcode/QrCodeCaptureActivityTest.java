/*
 * One test builds the capture screen through its full lifecycle and presses its confirm button
 * twice. The first press is with the result field untouched and the second with a typed code. The
 * activity's shadow then reports whether the screen finished, its result code and its result
 * intent.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.belvirex.qiaoanzhilian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.belvirex.qiaoanzhilian.start.FreshSetupRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Adding a 4G device by QR code: the scanned text goes back to the add-device screen as "result";
 * an empty scan sends nothing.
 */
@RunWith(FreshSetupRunner.class)
@Config(application = android.app.Application.class)
public class QrCodeCaptureActivityTest {

    @Test
    public void scannedCodeIsReturnedAndEmptyIsNot() {
        QrCodeCaptureActivity activity = Robolectric.buildActivity(QrCodeCaptureActivity.class).setup().get();

        // The field is still empty here, so this click must leave the screen open instead of
        // finishing with a blank result.
        activity.findViewById(R.id.qr_code_sure_tv).performClick();
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.qr_code_result_et)).setText("UID123&4G&89860000000000000000");
        activity.findViewById(R.id.qr_code_sure_tv).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // The typed code finishes the screen and returns RESULT_OK.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The text comes back exactly as typed, ampersands included, under the "result" extra.
        assertEquals("UID123&4G&89860000000000000000", shadow.getResultIntent().getStringExtra("result"));
    }
}
