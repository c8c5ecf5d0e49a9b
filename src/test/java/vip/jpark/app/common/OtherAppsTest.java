/*
 * Runs the app against a StubBackend and checks what the profile page hands to other apps: the
 * WeChat share request, the QQ share intent, the customer service screen and mini program
 * launches. Every test starts from the same state built in setUp, in this order: backend started,
 * WeChatApp installed, app started, user logged in, profile tab opened and loaded. Requests that
 * reach WeChat are read back through WeChatApp.request and WeChatApp.lastCall, and started screens
 * through HostSupport.nextStarted. tearDown stops the backend and resets HostSupport so the next
 * test starts clean.
 */
package vip.jpark.app.common;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;

import com.qiyukf.unicorn.ui.activity.ServiceMessageActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.StubBackend;
import vip.jpark.app.common.uitls.RouteUtils;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.host.WeChatApp;
import vip.jpark.app.ui.MainActivity;
import vip.jpark.app.user.ViewIds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the profile screen hands to other apps: shares to WeChat and QQ, the customer service chat, WeChat mini programs. */
@RunWith(RobolectricTestRunner.class)
public class OtherAppsTest {
    private StubBackend backend;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = HostSupport.startBackend();
        WeChatApp.install();
        main = HostSupport.startApp();
        HostSupport.logIn(backend, "13800000001");
        assertTrue(HostSupport.click(main.getWindow().getDecorView(), "我的"));
        // Waits for the nickname to appear so that no test taps the page before its content has
        // loaded.
        HostSupport.until(() -> HostSupport.text(main.getWindow().getDecorView()).contains("小珍")); // the user's own page
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        HostSupport.reset();
    }

    /**
     * Each share clicks the invite entry again and takes the newest dialog, so the WeChat share
     * and the QQ share each use a dialog of their own.
     */
    private Dialog shareDialog() {
        assertTrue(HostSupport.click(main.getWindow().getDecorView(), "我的邀请"));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void inviteSharedToWeChatFriendsAndQq() throws Exception {
        assertTrue(HostSupport.click(shareDialog().getWindow().getDecorView(), "微信"));
        // A one-element array lets the polling lambda keep the request it found, since a lambda
        // can only capture effectively final locals.
        Bundle[] sent = new Bundle[1];
        HostSupport.until(() -> (sent[0] = WeChatApp.request()) != null);
        // Rebuilds the request from the captured Bundle so that the scene and the message can be
        // checked as typed fields.
        SendMessageToWX.Req req = new SendMessageToWX.Req(sent[0]);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        String url = ((WXWebpageObject) req.message.mediaObject).webpageUrl;
        assertTrue(url, url.endsWith("join?sharePhone=13800000001")); // the sharer's token stays out of a link sent to others

        // The package manager has no QQ package until these lines register one, so the QQ share is
        // only tried after this point.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        qq.versionName = "8.9.0";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        assertTrue(HostSupport.click(shareDialog().getWindow().getDecorView(), "QQ"));
        Intent toQq = HostSupport.nextStarted();
        assertEquals("com.tencent.mobileqq", toQq.getPackage());
        // The invite link reaches QQ as the targetUrl query parameter of the intent's data URI,
        // with the same sharer phone as the WeChat link.
        assertTrue(Uri.parse(toQq.getDataString()).getQueryParameter("targetUrl").contains("join?sharePhone=13800000001"));
    }

    @Test
    public void customerServiceOpensTheChat() throws Exception {
        // Tapping goCustom starts the chat screen, and open launches that captured intent so its
        // title can be read.
        assertTrue(HostSupport.tap(main.findViewById(ViewIds.goCustom)));
        ServiceMessageActivity chat = HostSupport.open(HostSupport.nextStarted());
        assertEquals("示例商城客服", chat.getTitle());
    }

    @Test
    public void miniProgramsOpenInWeChat() throws Exception {
        assertTrue(HostSupport.click(main.getWindow().getDecorView(), "我的宝石"));
        // The recorded call is also the assertion message, so a failure shows the call that was
        // actually made; the call's fields are joined with " | ".
        assertTrue(WeChatApp.lastCall(), WeChatApp.lastCall().startsWith("launchWXMiniprogram | YOUR_WX_APP_ID | YOUR_MALL_MINI_PROGRAM_ID"));

        // This route goes through a confirmation dialog, and WeChat is only called after it is
        // allowed; the expected path has no leading slash.
        RouteUtils.openUrl("/pages/goods/detail?id=101", main, 1, "", "gh_mall");
        assertTrue(HostSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "允许"));
        assertTrue(WeChatApp.lastCall(), WeChatApp.lastCall().startsWith("launchWXMiniprogram | YOUR_WECHAT_APP_ID | gh_mall | pages/goods/detail?id=101"));
    }
}
