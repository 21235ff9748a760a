/*
 * Reuses the one-touch call page unchanged except for the tip string that onViewCreated shows.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import com.belvirex.qiaoanzhilian.R;

/**
 * 门铃来电页：与一键呼叫相同的响铃、接听和挂断，提示语为有人按门铃。
 */
public class DoorbellOneTouchCallActivity extends OneTouchCallActivity {

    @Override
    protected int getCallTip() {
        return R.string.doorbell_call_tip;
    }
}
