/*
 * Joins the flow from login to a goods detail's group list, shares to WeChat moments, and checks
 * the request that the fake WeChat receives. The test reads the request bundle back as a
 * SendMessageToWX.Req to check its scene, title and URL. It also checks the compressed image file
 * written under the app's files directory, which backs the card's thumbnail.
 */
package vip.jpark.app.mall.detail;

import android.os.Bundle;
import android.view.View;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import backend.StubBackend;
import vip.jpark.app.R;
import vip.jpark.app.common.uitls.RouteUtils;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.host.WeChatApp;
import vip.jpark.app.mall.ui.detail.GoodsDetailKtxActivity;
import vip.jpark.app.ui.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Sharing a red-pack group the user joined, from its goods detail, to WeChat moments with its mini-program code. */
@RunWith(RobolectricTestRunner.class)
public class ShareGoodsTest {
    @After
    public void tearDown() throws Exception {
        HostSupport.reset();
    }

    @Test
    public void joinedGroupSharedToMoments() throws Exception {
        StubBackend backend = HostSupport.startBackend();
        try {
            // The fake WeChat is installed before the app starts, so the share can be read back
            // later through WeChatApp.request.
            WeChatApp.install();
            MainActivity main = HostSupport.startApp();
            HostSupport.logIn(backend, "13800000001");
            while (HostSupport.nextStarted() != null) ;
            RouteUtils.openGoodsDetail(110L, 10, main, 0, 0, "");
            GoodsDetailKtxActivity detail = HostSupport.open(GoodsFlow.started());
            // The search is limited to the groups list, so a 去邀请 elsewhere on the screen cannot
            // match.
            View groups = detail.findViewById(R.id.recyclerView87);
            HostSupport.until(() -> HostSupport.find(groups, "去邀请") != null);
            assertTrue(HostSupport.click(groups, "去邀请"));
            // The share sheet is the latest dialog shown after the 去邀请 tap.
            View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            assertTrue(HostSupport.click(sheet, "朋友圈"));
            Bundle[] sent = new Bundle[1];
            // The lambda stores the bundle as it checks, so sent[0] holds the request once the
            // wait ends.
            HostSupport.until(() -> (sent[0] = WeChatApp.request()) != null);
            SendMessageToWX.Req req = new SendMessageToWX.Req(sent[0]);
            assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
            assertEquals("超值，一起来拆奖【星空钻石项链】", req.message.title);
            String url = ((WXWebpageObject) req.message.mediaObject).webpageUrl;
            // The URL must carry the group number, the user id and a mini-program code path under
            // the stub's own base URL.
            assertTrue(url, url.contains("groupShare?groupNo=G501A&userId=1001&mpCode=" + backend.baseUrl() + "files/macode/"));
            // The goods photo, compressed by Luban, is the card's thumbnail.
            File[] made = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Luban/image").listFiles();
            // Exactly one file must exist: a leftover or a second compression would fail this
            // check.
            assertEquals(1, made.length);
            assertTrue(made[0].getName().endsWith(".jpg"));
            // The thumbnail bytes must not be empty.
            assertTrue(req.message.thumbData.length > 0);
        } finally {
            backend.stop();
        }
    }
}
