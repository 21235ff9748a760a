/*
 * Contract for push binding: requesting authorization, querying the binding and removing it, each
 * keyed by token.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.device_set;

/**
 * 微信公众号推送：申请授权、查询绑定、解除绑定。
 */
public interface WxBindPushPresenter {
    void applyWxPubAuth(String token);

    void queryWxPubBindInfo(String token);

    void wxDeviceUnbind(String token);
}
