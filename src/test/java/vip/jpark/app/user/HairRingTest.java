/*
 * Reaches the hair ring editor by calling toHirRing on the content homepage's JS bridge with an
 * empty id. One test fills a title, picks a picture and submits, then checks the backend's single
 * post. The other test hands back, as the picker's result, a video that Robolectric's metadata
 * retriever is set to fail on, and expects a refusal toast.
 */
package vip.jpark.app.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import vip.jpark.app.R;
import vip.jpark.app.baseui.ui.webview.JSInterface;
import vip.jpark.app.host.HostSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Hair ring from the content homepage H5: a post with an uploaded picture. */
@RunWith(RobolectricTestRunner.class)
public class HairRingTest extends UserHub {
    @Test
    public void hairRingPostedWithPicture() throws Exception {
        Activity home = press(main.findViewById(R.id.tv_group)); // the content home's entry
        ((JSInterface) shadowOf(JsBridgeTest.webView(root(home))).getJavascriptInterface("web_app")).toHirRing("{\"id\":\"\"}");
        Activity ring = HostSupport.open(HostSupport.nextStarted());
        ((EditText) ring.findViewById(R.id.et_title)).setText("今日佩戴");
        // Tapping the add tile in the image grid starts the media choice. idle(0) lets that tap's
        // work run before the picture is picked.
        assertTrue(HostSupport.tap(ring.findViewById(R.id.imageRv).findViewById(R.id.addIv)));
        HostSupport.idle(0);
        HostSupport.pickPicture(ring, "ring.png");
        assertTrue(HostSupport.click(root(ring), "提交"));
        // Each poll idles 500 so that delayed upload and submit work can run. The check passes
        // once exactly one post is stored.
        HostSupport.until(() -> { HostSupport.idle(500); return backend.store().listOf("13800000001", "posts").size() == 1; });
        JsonObject post = backend.store().listOf("13800000001", "posts").get(0).getAsJsonObject();
        assertEquals("今日佩戴", post.get("titleName").getAsString());
        // The uploaded picture's URL keeps the file name, which ties the post to the picked file.
        assertTrue(post.getAsJsonArray("pictureUrls").get(0).getAsJsonObject().get("url").getAsString().contains("ring.png"));
    }

    @Test
    public void brokenVideoRefused() throws Exception {
        Activity home = press(main.findViewById(R.id.tv_group));
        ((JSInterface) shadowOf(JsBridgeTest.webView(root(home))).getJavascriptInterface("web_app")).toHirRing("{\"id\":\"\"}");
        Activity ring = HostSupport.open(HostSupport.nextStarted());
        assertTrue(HostSupport.tap(ring.findViewById(R.id.imageRv).findViewById(R.id.addIv)));
        HostSupport.idle(0);
        File video = new File(ring.getCacheDir(), "broken.mp4");
        // A few bytes make the file exist so that its path resolves. Its content does not matter
        // because the retriever is set to throw for it.
        Files.write(video.toPath(), new byte[]{0, 1, 2, 3});
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(ring, Uri.parse(video.getPath())), new IllegalArgumentException("broken file")); // the device cannot read it
        // The picker was started for a result. Its intent is reused so the result maps back to
        // that request.
        Intent pick = shadowOf(ring).getNextStartedActivityForResult().intent;
        assertTrue(Arrays.toString(pick.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)).contains("video/*")); // the device's picker offers videos
        shadowOf(ring).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        // The retriever throws for this file, so the screen refuses the video with this toast.
        assertEquals("该视频出现错误，请重新选择", toast());
    }
}
