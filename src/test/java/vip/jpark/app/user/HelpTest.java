/*
 * Goes from the hub's help screen to one answer page and checks its parsed text. It then switches
 * to the feedback tab, where a remark shorter than ten characters is refused. A picture is picked
 * from the album, and once the image grid's adapter holds one path the feedback is submitted. The
 * backend must then hold it with its question type and image URL.
 */
package vip.jpark.app.user;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import vip.jpark.app.R;
import vip.jpark.app.host.HostSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Help and feedback from the hub: an answer page, then feedback with an uploaded image. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest extends UserHub {
    @Test
    public void answersShownAndFeedbackWithImageSent() throws Exception {
        Activity help = press(main, "帮助与反馈");
        Activity answers = press(help, "宝石问题");
        HostSupport.until(() -> text(answers).contains("宝石有证书吗？\n所有宝石均附权威机构证书。")); // the answer's rich text, parsed

        assertTrue(HostSupport.click(root(help), "意见反馈"));
        assertNull(HostSupport.find(root(help), "宝石问题")); // the answers' tab is put away
        HostSupport.until(() -> HostSupport.find(help.findViewById(R.id.rvOpinion), "物流问题") != null);
        assertTrue(HostSupport.click(help.findViewById(R.id.rvOpinion), "物流问题"));
        ((EditText) help.findViewById(R.id.remark)).setText("短");
        assertTrue(HostSupport.click(root(help), "提交"));
        // A one-character remark is below the ten-character minimum, so this toast comes before
        // any image is chosen.
        assertEquals("请输入不少于10字", toast());

        assertTrue(HostSupport.tap(help.findViewById(R.id.imageRv).findViewById(R.id.addIv)));
        assertTrue(HostSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册"));
        HostSupport.idle(0);
        HostSupport.pickPicture(help, "broken.png");
        ((EditText) help.findViewById(R.id.remark)).setText("收到的戒指盒子有破损，请处理");
        HostSupport.until(() -> { HostSupport.idle(500); return uploaded(help); }); // the upload runs on the SDK's timers
        assertTrue(HostSupport.click(root(help), "提交"));
        HostSupport.until(help::isFinishing);
        JsonObject sent = backend.store().listOf("13800000001", "feedback").get(0).getAsJsonObject();
        assertEquals("物流问题", sent.get("questionTypeName").getAsString());
        // The stored image URL ends with the picked file's name.
        assertTrue(sent.get("imgUrls").getAsJsonArray().get(0).getAsString().endsWith("broken.png"));
    }

    /**
     * True once the image grid's adapter holds exactly one path. The test takes this as the point
     * when the picked picture has been uploaded.
     */
    private static boolean uploaded(Activity help) {
        return ((vip.jpark.app.image.adapter.ImageGridAdapter) ((androidx.recyclerview.widget.RecyclerView) help.findViewById(R.id.imageRv)).getAdapter()).getPaths().size() == 1;
    }
}
