/*
 * Robolectric test of a designer's quote sent as an IM custom message. The designer's session
 * sends a payload of type 1 whose data field is itself a JSON string of the quote; the user then
 * logs in and the chat is opened through AccountService. The test checks the card's text, then
 * agrees and expects CustomByActivity with CUSTOM_DESIGNER_TYPE 1. The form is filled and
 * submitted through the StatementDialog, and stored order 5001 is checked for the designer's id
 * and IM id.
 */
package vip.jpark.app.message;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

import backend.StubBackend;
import vip.jpark.app.R;
import vip.jpark.app.cache.DataCache;
import vip.jpark.app.custom.CustomByTest;
import vip.jpark.app.custom.dialog.StatementDialog;
import vip.jpark.app.custom.ui.CustomByActivity;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.im.AccountService;
import vip.jpark.app.ui.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A designer's quote card in the chat with the designer: agreeing opens customising for that designer, which sends a designer order. */
@RunWith(RobolectricTestRunner.class)
public class DesignerQuoteTest {

    @After
    public void tearDown() throws Exception {
        HostSupport.reset();
    }

    @Test
    public void agreedQuoteOpensDesignerCustomisingAndSubmits() throws Exception {
        StubBackend backend = HostSupport.startBackend();
        try {
            MainActivity main = HostSupport.startApp();
            JsonObject data = new JsonObject();
            // designeId d1 and imId designer_d1 are the two values the submitted order must carry
            // back at the end.
            data.addProperty("designeId", "d1");
            data.addProperty("designerName", "林设计师");
            data.addProperty("designName", "林设计师");
            data.addProperty("imId", "designer_d1");
            data.addProperty("designAmount", "500");
            data.addProperty("designDay", "7");
            data.addProperty("remarks", "铂金婚戒");
            JsonObject payload = new JsonObject();
            payload.addProperty("type", "1");
            // data is added as a string, so the payload nests serialized JSON inside JSON rather
            // than a JSON object.
            payload.addProperty("data", data.toString());
            V2TIMManager im = V2TIMManager.getInstance(); // the designer sends the quote to the user (IM id im1001)
            im.login("designer_d1", "designer-sig", null);
            // Sent before the user logs in, so the card is already in the chat history when the
            // conversation opens.
            im.sendC2CCustomMessage(payload.toString().getBytes(StandardCharsets.UTF_8), "im1001", null);
            im.logout(null);
            HostSupport.logIn(backend, "13800000001");
            // DataCache.fetch supplies the AccountService, which opens the conversation by the
            // designer's IM id and display name.
            DataCache.fetch(AccountService.class, s -> s.openConversation(main, "designer_d1", "林设计师"));
            Activity chat = HostSupport.open(HostSupport.nextStarted());
            // The card is the grandparent of the designer-name view, so the text below spans every
            // line of the card, including its two buttons.
            View card = (View) chat.findViewById(R.id.tvDesignerName).getParent().getParent();
            // The amount 500 shows with a ¥ prefix and the day count 7 as given; the last two
            // lines are the "不同意" and "同意" buttons.
            assertEquals("设计师: 林设计师\n设计费用: ¥500\n设计天数: 7\n备注信息: 铂金婚戒\n不同意\n同意\n", HostSupport.text(card));

            assertTrue(HostSupport.click(card, "同意"));
            Intent open = HostSupport.nextStarted();
            // The intent must carry CUSTOM_DESIGNER_TYPE 1; the 0 passed here is only the default
            // returned if the extra is missing.
            assertEquals(1, open.getIntExtra("CUSTOM_DESIGNER_TYPE", 0));
            CustomByActivity by = HostSupport.open(open);
            // The style area of CustomByActivity repeats the designer and fee from the quote card.
            assertTrue(HostSupport.text(by.findViewById(R.id.picStyleDesignView)).startsWith("设计师: 林设计师\n设计费用: ¥500\n"));
            ((EditText) by.findViewById(R.id.etMin)).setText("500");
            ((EditText) by.findViewById(R.id.etMax)).setText("800");
            CustomByTest.pick(by.findViewById(R.id.tvJewelryType), "戒指");
            CustomByTest.pick(by.findViewById(R.id.tvJewelryMaterial), "铂金");
            ((EditText) by.findViewById(R.id.etInscribedSize)).setText("15");
            // The click sits inside until, whose condition passes only once the click lands and
            // the latest dialog is a StatementDialog.
            HostSupport.until(() -> HostSupport.click(by.getWindow().getDecorView(), "申请")
                    && ShadowDialog.getLatestDialog() instanceof StatementDialog);
            assertTrue(HostSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意"));
            // The screen finishing after "同意" in the statement is the sign that the submission
            // went through before the store is read.
            HostSupport.until(by::isFinishing);
            // 5001 is read as the id under which the backend store keeps this submission.
            JsonObject style = backend.store().order("5001").getAsJsonObject("customizeDto").getAsJsonObject("customizeStyleDto");
            JsonObject design = style.getAsJsonObject("customizeStyleDesignDto");
            // One string compares three values at once: style type 4, design id d1 and IM id
            // designer_d1.
            assertEquals("4 d1 designer_d1", style.get("type").getAsInt() + " " + design.get("designId").getAsString()
                    + " " + design.get("imId").getAsString());
        } finally {
            backend.stop();
        }
    }
}
