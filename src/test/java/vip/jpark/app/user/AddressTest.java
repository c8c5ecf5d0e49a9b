/*
 * Tests the shipping address screens reached from the user hub. A save with no consignee is
 * refused with a toast, then a full address with a four-level area pick is saved, made the
 * default, and deleted. UserHub supplies main, press, text, root, toast and api. Each change is
 * checked on the backend through api as well as on screen.
 */
package vip.jpark.app.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import vip.jpark.app.R;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.user.ui.address.AddressListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Addresses from the hub: list, add (an empty name refused), edit to default, delete. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest extends UserHub {
    @Test
    public void addEditDefaultAndDelete() throws Exception {
        Activity list = press(main, "收货地址");
        // Waiting for the seeded address shows the list has loaded before its add button is
        // pressed.
        HostSupport.until(() -> text(list).contains("王小珍"));

        Activity add = press(list, "新增收货地址");
        assertTrue(HostSupport.click(root(add), "保存"));
        assertEquals("请输入收货人", toast());
        ((EditText) add.findViewById(R.id.addNewAddressName)).setText("李四");
        ((EditText) add.findViewById(R.id.addNewAddressPhone)).setText("13911112222");
        ((EditText) add.findViewById(R.id.addNewAddressDetailAddress)).setText("花园路8号");
        assertTrue(HostSupport.tap(add.findViewById(R.id.tv_area))); // it shows its hint, 请选择地址
        Dialog picker = ShadowDialog.getLatestDialog();
        // The area picker is walked one level at a time. Each level's list is awaited before it is
        // tapped because it only fills after the previous choice. The same name is picked at two
        // successive levels.
        for (String place : new String[]{"上海市", "上海市", "浦东新区", "陆家嘴街道"}) {
            HostSupport.until(() -> HostSupport.find(picker.findViewById(R.id.recyclerView), place) != null);
            assertTrue(HostSupport.click(picker.findViewById(R.id.recyclerView), place));
            HostSupport.idle(0);
        }
        // The refused save above used up the tap allowed in this second, so without the wait this
        // save would be ignored.
        Thread.sleep(1200); // the save button takes one tap a second
        assertTrue(HostSupport.click(root(add), "保存"));
        HostSupport.until(add::isFinishing);
        // The stored street is the picker's last level, which shows every level reached the saved
        // address.
        JsonObject added = address("李四");
        assertEquals("陆家嘴街道", added.get("street").getAsString());

        Activity edit = editOf("李四");
        assertTrue(HostSupport.click(root(edit), "设为默认"));
        assertTrue(HostSupport.click(root(edit), "保存"));
        HostSupport.until(edit::isFinishing);
        assertEquals(1, address("李四").get("isDefault").getAsInt());
        // With 1 for the default and 2 for not default, making the new address default takes the
        // flag off the seeded one.
        assertEquals(2, address("王小珍").get("isDefault").getAsInt());

        Activity delete = editOf("李四");
        assertTrue(HostSupport.click(root(delete), "删除"));
        assertTrue(HostSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        HostSupport.until(delete::isFinishing);
        // Only the seeded address is left after the delete.
        assertEquals(1, ((JsonArray) api("user/getUserShippingAddressByUserId")).size());
        assertTrue(HostSupport.tap(list.findViewById(R.id.backIv))); // the title bar has its height, so its back icon shows
        assertTrue(list.isFinishing());
    }

    /**
     * Fetches the address list from the backend and returns the first entry whose consignee
     * matches, or null when none does.
     */
    private JsonObject address(String consignee) throws Exception {
        for (Object a : (JsonArray) api("user/getUserShippingAddressByUserId")) {
            if (consignee.equals(((JsonObject) a).get("consignee").getAsString())) return (JsonObject) a;
        }
        return null;
    }

    /**
     * Opens a fresh list rather than reusing the test's list, and waits for the consignee to show.
     * It then climbs from the matched text up through its parents to the view holding the edit
     * button, so the click hits that row's edit and not another row's. The edit screen this starts
     * is opened and returned.
     */
    private Activity editOf(String consignee) throws Exception {
        Activity list = HostSupport.open(new Intent(main, AddressListActivity.class));
        HostSupport.until(() -> text(list).contains(consignee));
        View row = HostSupport.find(root(list), consignee);
        while (row.findViewById(R.id.itemAddressListRedact) == null) row = (View) row.getParent();
        assertTrue(HostSupport.click(row, "编辑"));
        return HostSupport.open(HostSupport.nextStarted());
    }
}
