/*
 * Returns scanned QR text to the caller; here the text comes from an edit field, confirmed by a
 * button, and goes through onDecoded.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.belvirex.qiaoanzhilian.R;

/**
 * 扫描设备机身二维码，把识别出的内容放在"result"里返回给调用页。
 */
public class QrCodeCaptureActivity extends AppCompatActivity {

    private EditText mResultEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code_capture);
        mResultEt = findViewById(R.id.qr_code_result_et);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        findViewById(R.id.qr_code_sure_tv).setOnClickListener(v -> onDecoded(mResultEt.getText().toString().trim()));
    }

    /**
     * 识别完成：返回扫描结果并关闭页面。空内容不返回。
     */
    public void onDecoded(String text) {
        // Empty text keeps the page open with no result; leaving by back sets no result either, so
        // the caller then receives RESULT_CANCELED.
        if (TextUtils.isEmpty(text)) return;
        Intent data = new Intent();
        data.putExtra("result", text);
        setResult(RESULT_OK, data);
        finish();
    }
}
