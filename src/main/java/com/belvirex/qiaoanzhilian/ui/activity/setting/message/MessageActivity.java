package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

/**
 * 首页侧边菜单"消息"打开的消息中心：与"我的"页打开的 NewMessageActivity 相同（告警消息、系统消息两个页签）。
 */
public class MessageActivity extends NewMessageActivity {
}
