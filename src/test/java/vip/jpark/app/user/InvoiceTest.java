/*
 * Adds a company invoice title from the hub's invoice list and deletes it again, checking the
 * count on the backend after each step. The create intent is kept so the edit screen's result can
 * be handed back to the list with receiveResult. After that the list is awaited until it shows the
 * new title.
 */
package vip.jpark.app.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import vip.jpark.app.R;
import vip.jpark.app.host.HostSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invoice titles from the hub: list, add a company title (missing name refused), delete it. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTest extends UserHub {
    @Test
    public void companyTitleAddedAndDeleted() throws Exception {
        Activity list = press(main, "发票管理");
        HostSupport.until(() -> text(list).contains("王小珍"));
        assertTrue(HostSupport.click(root(list), "新增发票信息"));
        Intent create = HostSupport.nextStarted();
        Activity edit = HostSupport.open(create);
        assertTrue(HostSupport.click(root(edit), "个人"));
        assertTrue(HostSupport.click(root(edit), "单位")); // one choice: 个人 is no longer chosen
        ((EditText) edit.findViewById(R.id.tvEmail)).setText("tax@example.com");
        // Saving with an email but no company name is refused with a toast.
        assertTrue(HostSupport.click(root(edit), "保存"));
        assertEquals("请输入单位名称", toast());
        ((EditText) edit.findViewById(R.id.orgEt)).setText("示例科技有限公司");
        ((EditText) edit.findViewById(R.id.numEt)).setText("91310000MA1FL0001");
        // The refused save above used up the tap allowed in this second, so the real save must
        // wait.
        Thread.sleep(1200); // the save button takes one tap a second
        assertTrue(HostSupport.click(root(edit), "保存"));
        HostSupport.until(edit::isFinishing);
        // Two titles now: the seeded one plus the new company title.
        assertEquals(2, ((JsonArray) api("invoice/queryList")).size());

        shadowOf(list).receiveResult(create, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        HostSupport.until(() -> text(list).contains("示例科技有限公司"));
        // The row is found by its company name and widened up its parents until it holds the
        // delete icon, so the right row is deleted.
        View row = HostSupport.find(root(list), "示例科技有限公司");
        while (row.findViewById(R.id.deleteIv) == null) row = (View) row.getParent();
        assertTrue(HostSupport.click(row, "删除"));
        assertTrue(HostSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        HostSupport.until(() -> !text(list).contains("示例科技有限公司"));
        // Only the seeded title is left.
        assertEquals(1, ((JsonArray) api("invoice/queryList")).size());
    }
}
