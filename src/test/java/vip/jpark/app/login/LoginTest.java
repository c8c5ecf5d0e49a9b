/*
 * Exercises LoginActivity and BindPhoneActivity end to end against a stub backend that each test
 * starts in setUp. The tests cover SMS login from the profile tab, refusal for a wrong code or an
 * unticked agreement, and the slider captcha after three code requests lock the backend. They also
 * cover WeChat login of a bound account and of a new one that goes on to bind a phone. Two tests
 * destroy the screen while the mall login's answer is held, and check that MALL_TOKEN is still
 * saved and that nothing restarted the app. Stored login state is read through UserCache and
 * AppPrefs.
 */
package vip.jpark.app.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.URL;

import backend.StubBackend;
import vip.jpark.app.R;
import vip.jpark.app.common.uitls.AppPrefs;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.host.WeChatApp;
import vip.jpark.app.ui.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login: by SMS code (with the slider captcha once the backend locks), by WeChat, and binding a phone after WeChat. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * A fresh backend for each test, made in setUp and stopped in tearDown.
     */
    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = HostSupport.startBackend();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        // The backend stops before HostSupport resets, so no request is still answered once host
        // state is cleared.
        HostSupport.reset();
    }

    @Test
    public void smsLoginFromTheProfileTab() throws Exception {
        MainActivity main = HostSupport.startApp();
        // With no user logged in, the profile tab starts LoginActivity, which is checked through
        // the Intent it started.
        assertTrue(HostSupport.click(main.getWindow().getDecorView(), "我的"));
        Intent intent = HostSupport.nextStarted();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, intent).setup();

        HostSupport.logIn(controller.get(), backend, "13800000002");
        // The screen is torn down before the checks, so the stored user and token must outlive it.
        controller.pause().stop().destroy();
        assertEquals("1002", UserCache.getInstance().getString("userId"));
        assertTrue(AppPrefs.getInstance().getString("MALL_TOKEN").startsWith("mall"));
    }

    @Test
    public void wrongCodeAndUntickedAgreementAreRefused() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View window = login.getWindow().getDecorView();
        ((EditText) login.findViewById(R.id.et_mobile)).setText("13800000002");
        assertTrue(HostSupport.click(window, "获取验证码"));
        HostSupport.until(() -> backend.lastSmsCode("13800000002") != null);
        String code = backend.lastSmsCode("13800000002");
        EditText codeEdit = login.findViewById(R.id.et_verifyCode);
        // Adds one to the first digit modulo 10 and keeps the rest, so the code is always wrong
        // but keeps its length: 4821 becomes 5821, and 9021 becomes 0021.
        codeEdit.setText((char) ('0' + (code.charAt(0) - '0' + 1) % 10) + code.substring(1));
        assertTrue(HostSupport.click(window, "同意"));
        Thread.sleep(1000);
        assertTrue(HostSupport.click(window, "登录"));
        HostSupport.until(() -> "验证码错误".equals(HostSupport.toast()));

        // Now the code is right but the agreement is ticked off again, so the refusal comes from
        // the agreement alone.
        codeEdit.setText(code);
        assertTrue(HostSupport.click(window, "同意")); // untick
        Thread.sleep(1000);
        assertTrue(HostSupport.click(window, "登录"));
        // Asserted at once without waiting, since this refusal needs no backend call.
        assertEquals("请您先同意服务协议和隐私协议", HostSupport.toast());
        HostSupport.idle(1000);
        // After a second of idling the screen must still be open and nobody logged in.
        assertFalse(login.isFinishing());
        assertFalse(UserCache.getInstance().isLoggedIn());
    }

    @Test
    public void sliderCaptchaOnceTheBackendLocks() throws Exception {
        String phone = "13800000002";
        // Three direct code requests for this phone lock the backend, so the app's own request
        // next meets the slider captcha.
        for (int i = 0; i < 3; i++) {
            new URL(backend.baseUrl() + "jf-jpark-app-web-api/sms/sendcode?phone=" + phone).openStream().close();
        }
        // The last code sent before the captcha, compared at the end to show a new one went out.
        String before = backend.lastSmsCode(phone);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText(phone);
        assertTrue(HostSupport.click(login.getWindow().getDecorView(), "获取验证码"));
        HostSupport.until(() -> login.captchaDialog != null && login.captchaDialog.isShowing());

        SeekBar.OnSeekBarChangeListener drag = shadowOf(login.seekBar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(login.seekBar);
        // Progress is the backend's target x times login.scale, set 60 short; with x 150 and scale
        // 2 that is 180 rather than 300.
        login.seekBar.setProgress(Math.round((backend.captchaX(phone) - 60) * login.scale)); // missed
        drag.onStopTrackingTouch(login.seekBar);
        HostSupport.until(() -> "滑块验证失败，请重试".equals(HostSupport.toast()));
        assertTrue(HostSupport.tap(login.captchaDialog.findViewById(R.id.verifyRefresh))); // a new captcha replaces it
        // Lets the new captcha load, so captchaX gives the new target.
        HostSupport.settle();
        drag.onStartTrackingTouch(login.seekBar);
        login.seekBar.setProgress(Math.round(backend.captchaX(phone) * login.scale));
        drag.onStopTrackingTouch(login.seekBar);
        HostSupport.until(() -> !login.captchaDialog.isShowing());
        assertEquals("发送成功", HostSupport.toast());
        // Passing the captcha sends a fresh code, so the last code differs from before.
        assertFalse(before.equals(backend.lastSmsCode(phone)));
    }

    @Test
    public void weChatLoginOfABoundAccount() throws Exception {
        // Installs the WeChat app hook, so the login request can be caught and answered.
        WeChatApp.install();
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        assertTrue(HostSupport.click(login.getWindow().getDecorView(), "同意"));
        assertTrue(HostSupport.click(login.getWindow().getDecorView(), "微信登录"));
        // Rebuilds the request the app sent, to check its scope and reuse its state.
        SendAuth.Req req = new SendAuth.Req(WeChatApp.request());
        assertEquals("snsapi_userinfo", req.scope);
        // The login screen goes to the background while WeChat is in front.
        controller.pause().stop();

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-bound";
        // The answer echoes the request's state back.
        resp.state = req.state;
        // The answer goes to .wxapi.WXEntryActivity, which must finish once it has passed the
        // answer on.
        assertTrue(WeChatApp.answer(resp, ".wxapi.WXEntryActivity").isFinishing());
        controller.restart().resume();
        HostSupport.until(login::isFinishing);
        // The code wx-code-bound logs in user 1001.
        assertEquals("1001", UserCache.getInstance().getString("userId"));
    }

    @Test
    public void bindPhoneAfterWeChatLoginOfANewAccount() throws Exception {
        BindPhoneActivity bind = HostSupport.open(weChatLoginOfANewAccount());
        assertTrue(HostSupport.text(bind.getWindow().getDecorView()).contains("微信新用户"));
        bindPhone(bind);
        // Binding gives the phone's account the unionid u_new_0001 of the new WeChat user.
        assertEquals("u_new_0001", backend.store().userOfPhone("13800000009").get("wxUnionid").getAsString());
    }

    @Test
    public void bindScreenClosedWhileTheLoginEnds() throws Exception {
        HostSupport.startApp(); // with the app's crash handler, which restarts it from its launcher
        ActivityController<BindPhoneActivity> bindController = Robolectric.buildActivity(BindPhoneActivity.class, weChatLoginOfANewAccount()).setup();
        bindPhone(bindController.get());
        HostSupport.answered(); // the mall login's answer waits for the screen
        bindController.pause().stop().destroy(); // the user leaves the screen before the login ends
        HostSupport.settle();
        assertTrue(AppPrefs.getInstance().getString("MALL_TOKEN").startsWith("mall"));
        // nextStarted is null, so no activity was started after the screen closed.
        assertNull(HostSupport.nextStarted()); // the app went on: no crash restarted it
    }

    @Test
    public void loginScreenClosedWhileTheLoginEnds() throws Exception {
        HostSupport.startApp(); // with the app's crash handler, which restarts it from its launcher
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        View window = login.getWindow().getDecorView();
        ((EditText) login.findViewById(R.id.et_mobile)).setText("13800000002");
        assertTrue(HostSupport.click(window, "获取验证码"));
        HostSupport.until(() -> backend.lastSmsCode("13800000002") != null);
        ((EditText) login.findViewById(R.id.et_verifyCode)).setText(backend.lastSmsCode("13800000002"));
        assertTrue(HostSupport.click(window, "同意"));
        Thread.sleep(1000); // the app's debounced clicks read the real clock
        assertTrue(HostSupport.click(window, "登录"));
        HostSupport.until(() -> UserCache.getInstance().isLoggedIn());
        HostSupport.answered(); // the mall login's answer waits for the screen
        controller.pause().stop().destroy(); // the user leaves the screen before the login ends
        HostSupport.settle();
        assertTrue(AppPrefs.getInstance().getString("MALL_TOKEN").startsWith("mall"));
        assertNull(HostSupport.nextStarted()); // the app went on: no crash restarted it
    }

    /** Logs in by WeChat as an account with no phone: gives the bind screen the app started. */
    private static Intent weChatLoginOfANewAccount() throws Exception {
        WeChatApp.install();
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        assertTrue(HostSupport.click(login.getWindow().getDecorView(), "同意"));
        assertTrue(HostSupport.click(login.getWindow().getDecorView(), "微信登录"));
        // The request is only taken, not checked; this answer sets no state.
        WeChatApp.request();
        controller.pause().stop();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-new";
        WeChatApp.answer(resp, ".wxapi.WXEntryActivity");
        controller.restart().resume();
        HostSupport.until(login::isFinishing);
        // The login screen finishing hands over to the bind screen whose Intent is returned here.
        return HostSupport.nextStarted();
    }

    /** Binds 13800000009 with the code the backend sent, until the user is logged in. */
    private void bindPhone(BindPhoneActivity bind) throws Exception {
        ((EditText) bind.findViewById(R.id.phoneEt)).setText("13800000009");
        assertTrue(HostSupport.click(bind.getWindow().getDecorView(), "获取验证码"));
        HostSupport.until(() -> backend.lastSmsCode("13800000009") != null);
        ((EditText) bind.findViewById(R.id.verifyCodeEt)).setText(backend.lastSmsCode("13800000009"));
        // Lets the debounce window pass before 绑定 is tapped.
        Thread.sleep(1000);
        assertTrue(HostSupport.click(bind.getWindow().getDecorView(), "绑定"));
        HostSupport.until(() -> UserCache.getInstance().isLoggedIn());
    }
}
