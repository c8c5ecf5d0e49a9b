/*
 * Opens the content homepage from the hub and calls its JS bridge directly, as its H5 would, to
 * reach the content account editor. The nickname and then the introduction are each edited on a
 * shared input screen. Each input's result code and intent are handed back to the editor with
 * receiveResult before its text is checked.
 */
package vip.jpark.app.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vip.jpark.app.R;
import vip.jpark.app.baseui.ui.webview.JSInterface;
import vip.jpark.app.host.HostSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Content account: the homepage H5 asks to edit it; the nickname, then the introduction, is edited and saved. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest extends UserHub {
    @Test
    public void contentNicknameEdited() throws Exception {
        Activity home = press(main.findViewById(R.id.tv_group)); // the content home's entry
        ((JSInterface) shadowOf(JsBridgeTest.webView(root(home))).getJavascriptInterface("web_app")).toEditContentInfo();
        Activity content = HostSupport.open(HostSupport.nextStarted());
        HostSupport.until(() -> text(content).contains("小珍的珠宝盒"));
        assertTrue(HostSupport.click(root(content), "小珍的珠宝盒")); // the nickname's row
        // The intent is kept because receiveResult needs the same intent to route the result back
        // to this request.
        Intent edit = HostSupport.nextStarted();
        Activity input = HostSupport.open(edit);
        EditText field = input.findViewById(R.id.et_content);
        View save = input.findViewById(R.id.tv_save);
        field.setText("");
        assertEquals(0xFFE0E0E0, ((GradientDrawable) save.getBackground()).getColor().getDefaultColor()); // nothing to save: grey
        field.setText("珍藏珠宝");
        // Typing text switches the button's fill to this colour, so the fill shows whether there
        // is anything to save.
        assertEquals(0xFFFF6B00, ((GradientDrawable) save.getBackground()).getColor().getDefaultColor());
        assertTrue(HostSupport.click(root(input), "保存"));
        shadowOf(content).receiveResult(edit, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        HostSupport.until(() -> text(content).contains("珍藏珠宝"));
        // The backend keeps the nickname under the user's contentNumber object.
        assertEquals("珍藏珠宝", backend.store().userOfPhone("13800000001").getAsJsonObject("contentNumber").get("contentNumberName").getAsString());
        assertTrue(text(content).contains("分享日常佩戴")); // the introduction, not sent, stays

        assertTrue(HostSupport.click(root(content), "分享日常佩戴")); // the introduction's row
        edit = HostSupport.nextStarted();
        input = HostSupport.open(edit);
        ((EditText) input.findViewById(R.id.et_content)).setText("每周上新");
        assertTrue(HostSupport.click(root(input), "保存"));
        shadowOf(content).receiveResult(edit, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        HostSupport.until(() -> text(content).contains("每周上新"));
        // Saving the introduction leaves the nickname saved earlier in place.
        assertTrue(text(content).contains("珍藏珠宝"));
    }
}
