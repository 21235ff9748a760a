/*
 * Hosts the message centre: an alarm tab and a system tab, each a fragment in the same container,
 * with only the selected one visible. On a fresh start both fragments are added under fixed tags,
 * with the system one hidden. After recreation the fragment manager already holds them, so they
 * are looked up by tag instead. onAlarmMessageArray shows or hides a red dot on the alarm tab, and
 * isEventDotShown reads that state back.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.belvirex.common.bean.base.MessageArriveEvent;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.fragment.MessageEventFragment;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.fragment.MessageSystemFragment;

/**
 * 消息中心：告警消息（按设备）和系统消息两个页签
 */
public class NewMessageActivity extends BelvirexBaseActivity {
    /**
     * These tags let onCreate find the fragments the system restores after recreation, instead of
     * adding a second pair into the container.
     */
    private static final String TAG_EVENT = "message_event";
    private static final String TAG_SYSTEM = "message_system";

    private TextView tvTabEvent;
    private TextView tvTabSystem;
    private View vEventDot;
    private Fragment eventFragment;
    private Fragment systemFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.message_list_ui);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        tvTabEvent = findViewById(R.id.tv_tab_event);
        tvTabSystem = findViewById(R.id.tv_tab_system);
        vEventDot = findViewById(R.id.v_event_dot);
        eventFragment = getSupportFragmentManager().findFragmentByTag(TAG_EVENT);
        systemFragment = getSupportFragmentManager().findFragmentByTag(TAG_SYSTEM);
        // Only eventFragment is checked. Both fragments are added in one transaction, so if it was
        // restored the system fragment is expected under its tag as well.
        if (eventFragment == null) {
            eventFragment = new MessageEventFragment();
            systemFragment = new MessageSystemFragment();
            // commitNow attaches both fragments synchronously, so the show/hide transaction in
            // selectTab below acts on fragments that are already added.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_message_container, eventFragment, TAG_EVENT)
                    .add(R.id.fl_message_container, systemFragment, TAG_SYSTEM)
                    .hide(systemFragment)
                    .commitNow();
        }
        tvTabEvent.setOnClickListener(v -> selectTab(true));
        tvTabSystem.setOnClickListener(v -> selectTab(false));
        // The alarm tab is selected on every creation, including after recreation, whatever tab
        // was showing before.
        selectTab(true);
    }

    private void selectTab(boolean event) {
        tvTabEvent.setSelected(event);
        tvTabSystem.setSelected(!event);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.show(event ? eventFragment : systemFragment);
        transaction.hide(event ? systemFragment : eventFragment);
        // Commits synchronously and tolerates a call made after the activity state was saved, so a
        // tab switch never throws for that reason.
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * 告警消息有未读时告警页签显示红点；全部已读时去掉
     */
    public void onAlarmMessageArray(MessageArriveEvent event) {
        // A null event or one flagged as removed hides the dot; any other event shows it.
        vEventDot.setVisibility(event != null && !event.isRemove() ? View.VISIBLE : View.GONE);
    }

    public boolean isEventDotShown() {
        return vEventDot.getVisibility() == View.VISIBLE;
    }
}
