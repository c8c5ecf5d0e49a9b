package vip.jpark.app.user;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import vip.jpark.app.R;
import vip.jpark.app.host.HostSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Help and feedback from the hub: an answer page, then feedback with an uploaded image. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // the help screen is one long column
public class HelpTest extends UserHub {
    @Test
    public void answersShownAndFeedbackWithImageSent() throws Exception {
        Activity help = tap(R.id.helpFeedbackTv);
        Activity answers = tap(help, R.id.stone);
        HostSupport.until(() -> text(answers).contains("宝石有证书吗？\n所有宝石均附权威机构证书。")); // the answer's rich text, parsed

        help.findViewById(R.id.adviceTab).performClick();
        HostSupport.until(() -> HostSupport.find(help.findViewById(R.id.rvOpinion), "物流问题") != null);
        View type = HostSupport.find(help.findViewById(R.id.rvOpinion), "物流问题");
        while (type.findViewById(R.id.ll_root) == null) type = (View) type.getParent();
        type.findViewById(R.id.ll_root).performClick();
        ((EditText) help.findViewById(R.id.remark)).setText("短");
        help.findViewById(R.id.advice_save).performClick();
        assertEquals("请输入不少于10字", toast());

        help.findViewById(R.id.imageRv).findViewById(R.id.addIv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSelectPhoto).performClick();
        HostSupport.idle(0);
        HostSupport.pickPicture(help, "broken.png");
        ((EditText) help.findViewById(R.id.remark)).setText("收到的戒指盒子有破损，请处理");
        HostSupport.until(() -> { HostSupport.idle(500); return uploaded(help); }); // the upload runs on the SDK's timers
        help.findViewById(R.id.advice_save).performClick();
        HostSupport.until(help::isFinishing);
        JsonObject sent = backend.store().listOf("13800000001", "feedback").get(0).getAsJsonObject();
        assertEquals("物流问题", sent.get("questionTypeName").getAsString());
        assertTrue(sent.get("imgUrls").getAsJsonArray().get(0).getAsString().endsWith("broken.png"));
    }

    private static boolean uploaded(Activity help) {
        return ((vip.jpark.app.image.adapter.ImageGridAdapter) ((androidx.recyclerview.widget.RecyclerView) help.findViewById(R.id.imageRv)).getAdapter()).getPaths().size() == 1;
    }
}
