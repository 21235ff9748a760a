/*
 * Shows the doorbell install instructions. Both the back arrow and the done button only finish
 * this screen, so the user lands on whatever screen is below it.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.doorbell;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belvirex.qiaoanzhilian.R;

/**
 * 门铃绑定后的安装第一步：说明如何安装门铃，点“完成”回到设备列表
 */
public class DoorbellInstallStepOneActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doorbell_install_step_one);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_install_done).setOnClickListener(v -> finish());
    }
}
