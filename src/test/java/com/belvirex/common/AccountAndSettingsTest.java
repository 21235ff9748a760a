/*
 * Stores a login through AccountManager and checks that its getters and the V3 request header read
 * it back. It also checks that clearPwd empties the password. The second test drops the cached
 * global settings so initGlobalSetting falls back to its shipped defaults, then checks the URLs
 * and flags those defaults give.
 */
package com.belvirex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belvirex.basic.BaseTestApp;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.setting.GlobalSettingManager;
import com.belvirex.basic.setting.HttpDomainPath;
import com.belvirex.common.http.HeaderHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.belvirex.qiaoanzhilian.start.FreshSetupRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

/**
 * Account state, the request header built from it, and the default server settings shipped with
 * the app.
 */
@RunWith(FreshSetupRunner.class)
@Config(application = BaseTestApp.class)
public class AccountAndSettingsTest {

    @Test
    public void loginIsStoredAndGoesIntoTheRequestHeader() {
        // The arguments are phone, password, token, user id, a flag, region and a code, going by
        // what the getters below return.
        AccountManager.saveAccountInfo("13800000000", "secret88", "tok-1", "uid-1", false, "CN", "code-1");

        assertEquals("tok-1", AccountManager.getToken());
        assertEquals("uid-1", AccountManager.getUserId());
        assertEquals("13800000000", AccountManager.getPhone());
        assertEquals("secret88", AccountManager.getPassword());
        // The getter returns the password, yet the raw prefs value under login_password must not
        // contain it in plain text.
        assertFalse(SharedPrefsManager.getString("login_password", "").contains("secret88"));

        // A raw Map; its token and user_id entries come from the saved login.
        Map header = HeaderHelper.getV3Header2();
        assertEquals("tok-1", header.get("token"));
        assertEquals("uid-1", header.get("user_id"));

        AccountManager.clearPwd();
        // After clearPwd the password reads as empty, not null.
        assertEquals("", AccountManager.getPassword());
    }

    @Test
    public void withoutCacheTheDefaultSettingsPointAtTheLocalServer() {
        // Without this key, initGlobalSetting has no cache and uses the defaults.
        SharedPrefsManager.remove("global_setting_prd");

        GlobalSettingManager.get().initGlobalSetting();

        assertEquals("http://127.0.0.1:18600", HttpDomainPath.getApiQaServiceUrl());
        // The QA service URL has no trailing slash while the ad-centre URL has one, so callers
        // joining paths must allow for both.
        assertEquals("http://127.0.0.1:18600/", HttpDomainPath.getApiAdCenterUrl());
        assertTrue(GlobalSettingManager.get().isHttpEncrypt());
        // The defaults are written back to the cache key.
        assertTrue(SharedPrefsManager.getString("global_setting_prd", "").contains("127.0.0.1:18600"));
    }
}
