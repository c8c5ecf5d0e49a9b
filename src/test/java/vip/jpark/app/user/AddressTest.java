package vip.jpark.app.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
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
        Activity list = tap(R.id.myAddress);
        HostSupport.until(() -> text(list).contains("王小珍"));

        HostSupport.click(root(list), "新增收货地址");
        Activity add = HostSupport.open(HostSupport.nextStarted());
        assertTrue(HostSupport.click(root(add), "保存"));
        assertEquals("请输入收货人", toast());
        ((EditText) add.findViewById(R.id.addNewAddressName)).setText("李四");
        ((EditText) add.findViewById(R.id.addNewAddressPhone)).setText("13911112222");
        ((EditText) add.findViewById(R.id.addNewAddressDetailAddress)).setText("花园路8号");
        add.findViewById(R.id.tv_area).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        for (String place : new String[]{"上海市", "上海市", "浦东新区", "陆家嘴街道"}) {
            HostSupport.until(() -> HostSupport.find(picker.findViewById(R.id.recyclerView), place) != null);
            clickRow(picker.findViewById(R.id.recyclerView), place);
            HostSupport.idle(0);
        }
        Thread.sleep(1200); // the save button takes one tap a second
        add.findViewById(R.id.invoiceListAdd).performClick();
        HostSupport.until(add::isFinishing);
        JsonObject added = address("李四");
        assertEquals("陆家嘴街道", added.get("street").getAsString());

        Activity edit = editOf("李四");
        ((CompoundButton) edit.findViewById(R.id.switch3)).setChecked(true);
        edit.findViewById(R.id.invoiceListAdd).performClick();
        HostSupport.until(edit::isFinishing);
        assertEquals(1, address("李四").get("isDefault").getAsInt());
        assertEquals(2, address("王小珍").get("isDefault").getAsInt());

        Activity delete = editOf("李四");
        delete.findViewById(R.id.deleteTv).performClick();
        HostSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        HostSupport.until(delete::isFinishing);
        assertEquals(1, ((JsonArray) api("user/getUserShippingAddressByUserId")).size());
    }

    private JsonObject address(String consignee) throws Exception {
        for (Object a : (JsonArray) api("user/getUserShippingAddressByUserId")) {
            if (consignee.equals(((JsonObject) a).get("consignee").getAsString())) return (JsonObject) a;
        }
        return null;
    }

    private Activity editOf(String consignee) throws Exception {
        Activity list = HostSupport.open(new Intent(main, AddressListActivity.class));
        HostSupport.until(() -> text(list).contains(consignee));
        View row = HostSupport.find(root(list), consignee);
        while (row.findViewById(R.id.itemAddressListRedact) == null) row = (View) row.getParent();
        row.findViewById(R.id.itemAddressListRedact).performClick();
        return HostSupport.open(HostSupport.nextStarted());
    }
}
