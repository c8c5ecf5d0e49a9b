/*
 * Publishes topic talks by calling the content home page's JavaScript bridge directly. The web
 * view's web_app interface is taken from its shadow, and goTopicRelease is invoked with a topic
 * id, which starts the talk editor. The first test checks that empty text is refused with a toast,
 * then publishes text with a picked picture and reads the single stored post. The second seeds a
 * video talk through the app API and edits it by its id, checking that its video and cover URLs
 * come back unchanged.
 */
package vip.jpark.app.user;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;

import vip.jpark.app.R;
import vip.jpark.app.baseui.ui.webview.JSInterface;
import vip.jpark.app.host.HostSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Topic talk from the content homepage H5: empty text refused, then a talk with an uploaded picture. */
@RunWith(RobolectricTestRunner.class)
public class TopicTalkTest extends UserHub {
    @Test
    public void talkPublishedWithPicture() throws Exception {
        Activity home = press(main.findViewById(R.id.tv_group)); // the content home's entry
        ((JSInterface) shadowOf(JsBridgeTest.webView(root(home))).getJavascriptInterface("web_app")).goTopicRelease("{\"topicId\":\"t1\"}");
        // goTopicRelease starts the editor, which is opened from the queued intent.
        Activity talk = HostSupport.open(HostSupport.nextStarted());
        assertTrue(HostSupport.click(root(talk), "发布"));
        // Publishing with an empty remark must be refused with this toast.
        assertEquals("正文不能为空", toast());
        ((EditText) talk.findViewById(R.id.remarkEt)).setText("今天的搭配");
        // The add button is an item inside the image list, so it is looked up within imageRv.
        assertTrue(HostSupport.tap(talk.findViewById(R.id.imageRv).findViewById(R.id.addIv)));
        HostSupport.idle(0);
        HostSupport.pickPicture(talk, "talk.png");
        assertTrue(HostSupport.click(root(talk), "发布"));
        // Each poll idles the looper for 500 ms, giving the upload and the post request time to
        // finish before the stored posts are counted.
        HostSupport.until(() -> { HostSupport.idle(500); return backend.store().listOf("13800000001", "posts").size() == 1; });
        JsonObject post = backend.store().listOf("13800000001", "posts").get(0).getAsJsonObject();
        assertEquals("今天的搭配", post.get("content").getAsString());
        // The picture's name is matched anywhere in the serialized post.
        assertTrue(post.toString().contains("talk.png"));
    }

    @Test
    public void editedVideoTalkKeepsItsCover() throws Exception {
        String urls = backend.baseUrl() + "files/video/talk.mp4," + backend.baseUrl() + "img/talk-cover.png"; // stored as "video,cover"
        // The URL pair contains a comma and colons, so it is encoded as one query value; the
        // returned id is the new post's.
        String id = ((JsonObject) api("appTopic/addUserTopic?topicId=t1&content=old&imgUrl=" + URLEncoder.encode(urls, "UTF-8"))).get("id").getAsString();
        Activity home = press(main.findViewById(R.id.tv_group));
        ((JSInterface) shadowOf(JsBridgeTest.webView(root(home))).getJavascriptInterface("web_app")).goTopicRelease("{\"topicId\":\"t1\",\"id\":\"" + id + "\"}");
        Activity talk = HostSupport.open(HostSupport.nextStarted());
        EditText remark = talk.findViewById(R.id.remarkEt);
        // Passing the id makes the editor load the existing post, so the test waits for its old
        // text before replacing it.
        HostSupport.until(() -> remark.getText().toString().equals("old"));
        remark.setText("new");
        assertTrue(HostSupport.click(root(talk), "发布"));
        HostSupport.until(() -> { HostSupport.idle(500); return backend.store().listOf("13800000001", "posts").toString().contains("\"new\""); });
        // The stored imgUrl must equal the original pair, so editing only the text keeps the video
        // and its cover.
        assertEquals(urls, backend.store().listOf("13800000001", "posts").get(0).getAsJsonObject().get("imgUrl").getAsString());
    }
}
