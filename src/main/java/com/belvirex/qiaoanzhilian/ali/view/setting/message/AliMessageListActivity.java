package com.belvirex.qiaoanzhilian.ali.view.setting.message;

import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity;

/**
 * 阿里平台设备的告警消息列表：同样以 dev_uid、DEVICE_INFO 打开，按天查看云端的告警消息。
 */
public class AliMessageListActivity extends MessageListActivity {
}
