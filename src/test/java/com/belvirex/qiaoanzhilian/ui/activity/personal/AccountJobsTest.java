/*
 * Drives the app's account screens end to end under StartChainRunner and checks both what the
 * screens show and what StandIns.cloudState() holds afterwards. Each test reaches a screen through
 * MainPageWalk or a link, fills views found by id through Screens.view, clicks, then waits with
 * Screens.waitForNextActivity, Screens.nextScreen, Screens.settle or SignedIn.waitFor. The cloud
 * state is read and changed only by method and field names through reflection, wrapped by helpers
 * such as sentCode, codeSentTo and storedPassword. AccountManager's token and user id are checked
 * after logins, logouts and account deletion.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.belvirex.basic.app.BasicApplication;
import com.belvirex.basic.setting.GlobalSettingManager;
import com.belvirex.basic.setting.api.entity.GlobalSetting;
import com.belvirex.biz_am.login.LoginPresenterImpl;
import com.belvirex.common.AccountManager;
import com.belvirex.qiaoanzhilian.start.MainPageWalk;
import com.belvirex.qiaoanzhilian.start.Screens;
import com.belvirex.qiaoanzhilian.ui.activity.SignedIn;
import com.belvirex.qiaoanzhilian.start.StartChainRunner;
import com.belvirex.qiaoanzhilian.start.StandIns;
import com.belvirex.qiaoanzhilian.start.WeChat;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.net.ServerSocket;


/**
 * The account jobs from the launcher's login screen and the Mine tab's personal information, against the cloud
 * stand-in: register, reset a forgotten password, change the password, log out, delete the account,
 * the verification code at a first login from this phone, WeChat login, binding and unbinding, and
 * the user's info the cloud answers.
 */
@RunWith(StartChainRunner.class)
public class AccountJobsTest {

    /**
     * Fully qualified class name that the intent after a successful login must name; it is
     * compared with getComponent().getClassName().
     */
    private static final String MAIN = "com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity";

    /**
     * Picks a public method by name and argument count only, so argument types are never compared
     * and the first match in getMethods order wins. For example, call(state, "account",
     * "13900000015") finds any one-argument method named account.
     */
    private static Object call(Object target, String method, Object... args) throws Exception {
        for (java.lang.reflect.Method m : target.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                return m.invoke(target, args);
            }
        }
        // Reached only when no method has both the name and the argument count.
        throw new NoSuchMethodException(method);
    }

    /**
     * Returns the code last recorded for the account, or null before any was sent; tests use it
     * both to poll and to compare values from before and after a click.
     */
    private static String sentCode(String account) throws Exception {
        return (String) call(StandIns.cloudState(), "lastVerifyCode", account);
    }

    /** The code the stand-in sent to the account, once the app's request has reached it. */
    private static String codeSentTo(String account) throws Exception {
        // Polls at most 100 times with 100 ms settles, about ten seconds in all, and stops as soon
        // as a code appears; if none arrives, the final read returns null and that null is what
        // gets typed.
        for (int i = 0; i < 100 && sentCode(account) == null; i++) {
            Screens.settle(100);
        }
        return sentCode(account);
    }

    /**
     * Fetches the account record and reads its public password field reflectively; an unknown
     * account gives a null record, and getClass on it throws NullPointerException.
     */
    private static String storedPassword(String account) throws Exception {
        Object a = call(StandIns.cloudState(), "account", account);
        return (String) a.getClass().getField("password").get(a);
    }

    private static void type(Activity a, String id, String text) {
        ((EditText) Screens.view(a, id)).setText(text);
    }

    /** Logs in on the login screen; the next screen it opens, or null when it stays. */
    private static Intent logIn(Activity login, String account, String password) throws Exception {
        // Uses a 6000 ms wait for the next screen.
        return logIn(login, account, password, 6000);
    }

    /**
     * Both fields are filled before the click because the click reads them; a null result means no
     * activity started within millis, which is why resetForgottenPassword passes 2500 for the
     * login that must fail.
     */
    private static Intent logIn(Activity login, String account, String password, long millis) throws Exception {
        type(login, "et_account_start", account);
        type(login, "et_password_start", password);
        Screens.view(login, "btn_login_start").performClick();
        return Screens.waitForNextActivity(millis);
    }

    /** The screen the login screen's link opens. */
    private static Activity follow(Activity from, String linkId) throws Exception {
        Screens.view(from, linkId).performClick();
        // Waits up to 2000 ms for the linked screen's intent and starts it, returning the running
        // activity.
        return Screens.start(Screens.waitForNextActivity(2000));
    }

    @Test
    public void registerThenLogIn() throws Exception {
        // The login screen is kept so that, once registration finishes, the same screen performs
        // the login.
        Activity login = MainPageWalk.loginScreen();
        Activity register = follow(login, "tv_register_account");
        type(register, "et_account_register", "13900000011");
        type(register, "et_password_register", "register123");
        // The code request must come before codeSentTo, which polls until the request has reached
        // the cloud state.
        Screens.view(register, "btn_get_code_register").performClick();
        type(register, "et_code_register", codeSentTo("13900000011"));
        Screens.view(register, "btn_register").performClick();
        // Registration counts as done when the register screen finishes within 10 s; logIn on the
        // original login screen must then open MAIN.
        assertTrue(SignedIn.waitFor(register::isFinishing, 10000));
        assertEquals(MAIN, logIn(login, "13900000011", "register123").getComponent().getClassName());
    }

    @Test
    public void registeredAccountGetsNoCode() throws Exception {
        Activity register = follow(MainPageWalk.loginScreen(), "tv_register_account");
        // The value before the click is captured so that an older code does not affect the check;
        // an unchanged value after the 1500 ms settle shows no new code was issued.
        String before = sentCode("13800000001");
        type(register, "et_account_register", "13800000001");
        type(register, "et_password_register", "whatever123");
        Screens.view(register, "btn_get_code_register").performClick();
        Screens.settle(1500);
        assertEquals(before, sentCode("13800000001"));
        assertEquals(register.getString(com.belvirex.qiaoanzhilian.R.string.account_registered_account),
                ((TextView) Screens.view(register, "tv_tip_register")).getText().toString());
    }

    @Test
    public void resetForgottenPassword() throws Exception {
        // Registers directly in the cloud state so that this test does not depend on the register
        // screen.
        call(StandIns.cloudState(), "register", "13900000012", "forgotten123");
        Activity login = MainPageWalk.loginScreen();
        Activity forget = follow(login, "tv_forget_password_account");
        type(forget, "et_account_forget", "13900000012");
        Screens.view(forget, "btn_get_code_forget").performClick();
        // a wrong code is refused and the password stays
        type(forget, "et_code_forget", "000000".equals(codeSentTo("13900000012")) ? "111111" : "000000");
        type(forget, "et_password_forget", "renewed1234");
        Screens.view(forget, "btn_reset_forget").performClick();
        Screens.settle(1500);
        // The reset screen staying open and the stored password staying forgotten123 together show
        // the wrong code was refused.
        assertFalse(forget.isFinishing());
        assertEquals("forgotten123", storedPassword("13900000012"));
        // The real code has already arrived, so sentCode reads it without polling; the new
        // password field still holds renewed1234.
        type(forget, "et_code_forget", sentCode("13900000012"));
        Screens.view(forget, "btn_reset_forget").performClick();
        assertTrue(SignedIn.waitFor(forget::isFinishing, 10000));
        // A null intent within 2500 ms means the login screen stayed, so the old password no
        // longer works.
        assertNull(logIn(login, "13900000012", "forgotten123", 2500));
        assertEquals(MAIN, logIn(login, "13900000012", "renewed1234").getComponent().getClassName());
    }

    /** Logs in from the launcher and opens personal information from the main page's Mine tab. */
    private static Activity personalInformation(String account, String password) throws Exception {
        // Registers in the cloud state and then logs in; tests that must edit the record returned
        // by register first call informationOf directly.
        call(StandIns.cloudState(), "register", account, password);
        return informationOf(account, password);
    }

    private static Activity informationOf(String account, String password) throws Exception {
        Intent main = logIn(MainPageWalk.loginScreen(), account, password);
        // The main page intent is asserted before it is started, so a failed login fails here
        // rather than inside Screens.start.
        assertEquals(MAIN, main.getComponent().getClassName());
        Activity page = Screens.start(main);
        // its start-up ends (as in MainPageWalk.mainPage): a test that ends while the main page's
        // MQTT still connects races paho's wake lock
        Screens.settle(3000);
        // Opens the Mine tab's rl_personal_information entry and expects
        // PersonalInformationActivity.
        return MainPageWalk.openFromMine(page, "rl_personal_information", PersonalInformationActivity.class.getName());
    }

    @Test
    public void changePassword() throws Exception {
        Activity info = personalInformation("13900000013", "before1234");
        type(info, "et_old_password_personal", "not-the-old");
        type(info, "et_new_password_personal", "after12345");
        Screens.view(info, "btn_change_password_personal").performClick();
        // With a wrong old password, no screen may open within 1500 ms and the tip text must be
        // non-empty.
        assertNull(Screens.nextScreen(1500));
        assertTrue(((TextView) Screens.view(info, "tv_tip_personal")).getText().length() > 0);
        // Only the old password is retyped; the new password field still holds after12345.
        type(info, "et_old_password_personal", "before1234");
        Screens.view(info, "btn_change_password_personal").performClick();
        Intent next = Screens.nextScreen(3000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("after12345", storedPassword("13900000013"));
        // A successful change returns to LoginActivity, stores the new password in the cloud state
        // and clears the local token to an empty string.
        assertEquals("", AccountManager.getToken());
    }

    @Test
    public void logOut() throws Exception {
        Activity info = personalInformation("13900000014", "logout1234");
        // The token is saved before logging out so that the cloud's session lookup can confirm the
        // session was ended.
        String token = AccountManager.getToken();
        Screens.view(info, "btn_logout_start").performClick();
        Intent next = Screens.nextScreen(3000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", AccountManager.getToken());
        assertNull(call(StandIns.cloudState(), "session", token, ""));
    }

    @Test
    public void logOffWithCode() throws Exception {
        Activity info = personalInformation("13900000015", "logoff1234");
        // Deleting the account needs a code, so the code is requested and typed before the log-off
        // click.
        Screens.view(info, "btn_get_code_personal").performClick();
        type(info, "et_code_personal", codeSentTo("13900000015"));
        Screens.view(info, "btn_logoff_personal").performClick();
        Intent next = Screens.nextScreen(3000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", AccountManager.getToken());
        // A null account record shows the cloud state no longer holds the account.
        assertNull(call(StandIns.cloudState(), "account", "13900000015"));
    }

    private static String text(Activity a, String id) {
        return ((TextView) Screens.view(a, id)).getText().toString();
    }

    /** Types the code the stand-in sent to the account and logs in; the next screen. */
    private static Intent logInWithCode(Activity login, String code) throws Exception {
        // Only the code field is filled; the account and password typed earlier stay in place.
        type(login, "et_code_start", code);
        Screens.view(login, "btn_login_start").performClick();
        return Screens.waitForNextActivity(6000);
    }

    @Test
    public void codeAtFirstLoginFromThisPhone() throws Exception {
        // the data file's 13800000021 has logged in only from another phone
        Activity login = MainPageWalk.loginScreen();
        type(login, "et_account_start", "13800000021");
        type(login, "et_password_start", "start1234");
        Screens.view(login, "btn_login_start").performClick();
        // A password login of this account does not navigate; instead the code field is shown,
        // waited for up to 6 s.
        assertTrue(SignedIn.waitFor(() -> Screens.view(login, "et_code_start").isShown(), 6000));
        Screens.view(login, "btn_get_code_start").performClick();
        String code = codeSentTo("13800000021");
        // a wrong code is refused
        type(login, "et_code_start", "000000".equals(code) ? "111111" : "000000");
        Screens.view(login, "btn_login_start").performClick();
        // The refusal is seen as a non-empty tip, then a 100 ms wait confirms no screen opened.
        assertTrue(SignedIn.waitFor(() -> text(login, "tv_login_tip_start").length() > 0, 6000));
        assertNull(Screens.waitForNextActivity(100));
        assertEquals(MAIN, logInWithCode(login, code).getComponent().getClassName());
        // The user id stored locally must be the one the data file gives this account.
        assertEquals("100021", AccountManager.getUserId());
    }

    @Test
    public void weChatLoginOfBoundAccount() throws Exception {
        Activity login = MainPageWalk.loginScreen();
        Screens.view(login, "btn_wx_login_start").performClick();
        // the data file's 13800000022 is bound to this WeChat user
        Screens.start(WeChat.answerAuth("wx-standin-0022"));
        assertEquals(MAIN, Screens.waitForNextActivity(6000).getComponent().getClassName());
        assertEquals("100022", AccountManager.getUserId());
    }

    @Test
    public void weChatUserWithoutAccountBindsOne() throws Exception {
        call(StandIns.cloudState(), "register", "13900000016", "wxbind1234");
        Screens.view(MainPageWalk.loginScreen(), "btn_wx_login_start").performClick();
        Screens.start(WeChat.answerAuth("wx-standin-new-0016"));
        Intent back = Screens.waitForNextActivity(6000);
        // An open id with no bound account leads back to LoginActivity instead of MAIN; that new
        // instance binds an account with password and code.
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        Activity bind = Screens.start(back);
        type(bind, "et_account_start", "13900000016");
        type(bind, "et_password_start", "wxbind1234");
        Screens.view(bind, "btn_get_code_start").performClick();
        assertEquals(MAIN, logInWithCode(bind, codeSentTo("13900000016")).getComponent().getClassName());
        // The cloud state's lookup by open id must now find the account just bound.
        Object holder = call(StandIns.cloudState(), "accountByWx", "wx-standin-new-0016");
        assertEquals("13900000016", holder.getClass().getField("account").get(holder));
    }

    @Test
    public void unbindWeChat() throws Exception {
        Object a = call(StandIns.cloudState(), "register", "13900000017", "unbind1234");
        // register returns the account record itself, so setting its public wxOpenId before login
        // makes the account bound.
        a.getClass().getField("wxOpenId").set(a, "wx-standin-0017");
        Activity info = informationOf("13900000017", "unbind1234");
        // The unbind button may not be visible at once, so the test waits up to 6 s for it.
        assertTrue(SignedIn.waitFor(() -> Screens.view(info, "btn_wx_unbind_personal").isShown(), 6000));
        Screens.view(info, "btn_wx_unbind_personal").performClick();
        assertTrue(SignedIn.waitFor(() -> !Screens.view(info, "btn_wx_unbind_personal").isShown(), 6000));
        assertEquals(info.getString(com.belvirex.qiaoanzhilian.R.string.wx_not_bound_account), text(info, "tv_wx_personal"));
        // Unbinding must clear wxOpenId on the same record that was bound above.
        assertNull(a.getClass().getField("wxOpenId").get(a));
    }

    @Test
    public void userInfoFromTheCloud() throws Exception {
        Object a = call(StandIns.cloudState(), "register", "13900000018", "userinfo123");
        // The nickname is set on the record before login, and the page's nickname text must come
        // to contain it within 6 s.
        a.getClass().getField("nickName").set(a, "Cloud nickname");
        Activity info = informationOf("13900000018", "userinfo123");
        assertTrue(SignedIn.waitFor(() -> text(info, "tv_nick_name_personal").contains("Cloud nickname"), 6000));
        // No wxOpenId was set on this record, so the page must show the not-bound text.
        assertEquals(info.getString(com.belvirex.qiaoanzhilian.R.string.wx_not_bound_account), text(info, "tv_wx_personal"));
    }

    /** One-click register while the cloud can't be reached: the login screen says so. */
    @Test
    public void oneClickRegisterWithoutTheCloudSaysSo() throws Exception {
        LoginActivity login = (LoginActivity) MainPageWalk.loginScreen();
        GlobalSetting setting = GlobalSettingManager.get().getSetting();
        int port;
        // Binding port 0 lets the operating system choose a free port; closing the socket at the
        // end of the try leaves nothing listening there, so connections to it fail.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        Gson gson = new Gson();
        // Serialising to JSON, replacing every ":18600" with the closed port and parsing back
        // yields a separate setting object, leaving the original object untouched for the restore
        // below.
        GlobalSettingManager.get().setSetting(gson.fromJson(gson.toJson(setting).replace(":18600", ":" + port), GlobalSetting.class));
        // The HTTP layer is rebuilt so that the changed address takes effect.
        BasicApplication.getAppContext().httpReInit();
        try {
            // Calls the presenter directly with a token and the package name, without going
            // through any button on the screen.
            new LoginPresenterImpl(login).registerOneclick("phone-token", login.getPackageName());
            String netError = login.getString(com.belvirex.qiaoanzhilian.R.string.net_error_try_again);
            assertTrue(SignedIn.waitFor(() -> text(login, "tv_login_tip_start").equals(netError), 6000));
        } finally {
            // Restoring in finally puts back the original setting and HTTP layer even when the
            // assertion fails, so later tests still reach the cloud state.
            GlobalSettingManager.get().setSetting(setting);
            BasicApplication.getAppContext().httpReInit();
        }
    }
}
