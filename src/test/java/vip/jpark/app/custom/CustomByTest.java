/*
 * Drives the customisation form end to end against a StubBackend. openCustomBy logs in, opens the
 * customisation tab, taps its single ad and returns the form activity. The test fills the budget
 * and adds a style picture by answering the picker intent with a small PNG file, then ticks the
 * protocol. It opens the flow dialog and closes it, and submits once too early to see validation
 * refuse it. It then picks type and material with pick, submits, agrees to the protocol, and reads
 * the saved order from backend.store().
 */
package vip.jpark.app.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;

import backend.StubBackend;
import vip.jpark.app.R;
import vip.jpark.app.custom.dialog.CustomTypeDialog;
import vip.jpark.app.custom.dialog.StatementDialog;
import vip.jpark.app.custom.ui.CustomByActivity;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.ui.MainActivity;
import vip.jpark.app.user.ui.order.OrderEntranceActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customising a piece: budget, own style pictures uploaded, type and material picked, the protocol agreed, sent. */
@RunWith(RobolectricTestRunner.class)
public class CustomByTest {

    @After
    public void tearDown() throws Exception {
        HostSupport.reset();
    }

    /**
     * Expected toast texts end with a newline, because they are compared with exactly what
     * HostSupport.text returns.
     */
    private static String toast() {
        return HostSupport.text(ShadowToast.getLatestToast().getView());
    }

    public static void pick(View opener, String choice) throws InterruptedException {
        android.app.Dialog before = ShadowDialog.getLatestDialog(); // a tap before the choices arrive shows nothing
        // Each retry taps again. The wait only ends when the newest dialog differs from the one
        // seen before and is a CustomTypeDialog, so an older dialog is never taken for the
        // choices.
        HostSupport.until(() -> HostSupport.tap(opener) && ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog() instanceof CustomTypeDialog);
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The row for the choice is waited for before clicking, so the click does not miss a list
        // that is not filled yet.
        HostSupport.until(() -> HostSupport.row(root, choice) != null);
        assertTrue(HostSupport.click(root, choice));
    }

    /** Logs in and opens customising from the first ad of the customisation tab. */
    static CustomByActivity openCustomBy(StubBackend backend) throws Exception {
        MainActivity main = HostSupport.startApp();
        HostSupport.logIn(backend, "13800000001");
        assertTrue(HostSupport.click(main.getWindow().getDecorView(), "定制"));
        HostSupport.idle(0);
        RecyclerView process = main.findViewById(R.id.rv_process);
        // Exactly one child is expected, so this relies on the backend serving one ad for the tab.
        HostSupport.until(() -> process.getChildCount() == 1);
        assertTrue(HostSupport.tap(process.getChildAt(0)));
        return HostSupport.open(HostSupport.nextStarted());
    }

    @Test
    public void customiseUploadsStyleAndSubmitsAfterRequiredChoices() throws Exception {
        StubBackend backend = HostSupport.startBackend();
        try {
            CustomByActivity by = openCustomBy(backend);

            ((EditText) by.findViewById(R.id.etMin)).setText("1000");
            ((EditText) by.findViewById(R.id.etMax)).setText("3000");
            View root = by.getWindow().getDecorView();
            assertTrue(HostSupport.click(root, "自带款式"));
            RecyclerView pics = by.findViewById(R.id.rvPic);
            HostSupport.idle(0);
            // The add button sits in the first item of rvPic; tapping it starts a picker, and the
            // next started intent is that picker.
            assertTrue(HostSupport.tap(pics.getChildAt(0).findViewById(R.id.addIv)));
            Intent picker = HostSupport.nextStarted();
            File png = new File(by.getCacheDir(), "style.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The picker is answered with a file Uri to an 8 by 8 PNG written into the cache
            // directory.
            shadowOf(by).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
            // The wait ends once the adapter reports two items after the picture is added.
            HostSupport.until(() -> pics.getAdapter().getItemCount() == 2);
            assertTrue(HostSupport.tap(by.findViewById(R.id.ivProtocol)));

            // The current dialog is kept so that the flow dialog opened next can be told apart
            // from it by identity.
            Dialog shown = ShadowDialog.getLatestDialog();
            assertTrue(HostSupport.click(root, "定制流程")); // the title bar's word shows the flow
            Dialog flow = ShadowDialog.getLatestDialog();
            assertTrue(flow != shown && flow instanceof StatementDialog);
            assertTrue(HostSupport.click(flow.getWindow().getDecorView(), "定制流程")); // its title closes it
            // Submitting with no jewellery type picked gives a toast and stores no order under the
            // first id the backend would hand out.
            assertTrue(HostSupport.click(root, "申请"));
            assertEquals("请选择饰品类型\n", toast());
            assertNull(backend.store().order("5001")); // the backend's first new id
            pick(by.findViewById(R.id.tvJewelryType), "戒指");
            pick(by.findViewById(R.id.tvJewelryMaterial), "铂金");
            ((EditText) by.findViewById(R.id.etInscribedSize)).setText("16");
            // Submit is retried until the protocol StatementDialog shows, and the order is only
            // sent once that dialog is agreed.
            HostSupport.until(() -> HostSupport.click(root, "申请")
                    && ShadowDialog.getLatestDialog() instanceof StatementDialog);
            Dialog protocol = ShadowDialog.getLatestDialog();
            assertTrue(HostSupport.click(protocol.getWindow().getDecorView(), "同意"));
            HostSupport.until(by::isFinishing);
            assertEquals("申请成功\n", toast());
            Intent orders = HostSupport.nextStarted();
            assertEquals(OrderEntranceActivity.class.getName(), orders.getComponent().getClassName());
            // The orders screen is started with the xiaoge extra set to 2.
            assertEquals(2, orders.getIntExtra("xiaoge", 0));
            JsonObject style = backend.store().order("5001").getAsJsonObject("customizeDto").getAsJsonObject("customizeStyleDto");
            // The four fields are joined so that a single assertion checks them all: the picked
            // category and material, the typed size, and a type of 3.
            assertEquals("戒指 铂金 16 3", style.get("category").getAsString() + " " + style.get("material").getAsString()
                    + " " + style.get("size").getAsString() + " " + style.get("type").getAsInt());
            // The style link is the URL of the uploaded picture, served by the backend under
            // files/ and ending with the file's name.
            String link = style.getAsJsonArray("customizeLinkDtos").get(0).getAsJsonObject().get("url").getAsString();
            assertTrue(link.startsWith(backend.baseUrl() + "files/") && link.endsWith("style.png"));
        } finally {
            backend.stop();
        }
    }
}
