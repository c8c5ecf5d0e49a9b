package vip.jpark.app.mall;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.StubBackend;
import vip.jpark.app.common.bean.user.AddressListInfo;
import vip.jpark.app.mall.o2o.O2OOrderCreateActivity;
import vip.jpark.app.mall.o2o.O2OOrderCreateResultActivity;
import vip.jpark.app.mall.o2o.view.O2OEntranceActivity;
import vip.jpark.app.network.goods.Navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vip.jpark.app.host.HostSupport.*;

/**
 * The O2O jewellery service: a service from the entrance, booked with an address and a time. (The photo upload
 * cannot run here: the served Qiniu SDK first asks uc.qbox.me for its upload host.)
 */
@RunWith(RobolectricTestRunner.class)
public class O2OTest {
    @After
    public void tearDown() throws Exception {
        reset();
    }

    @Test
    public void aServiceIsBookedWithAnAddressAndATime() throws Exception {
        StubBackend backend = startBackend();
        try {
            startApp();
            logIn(backend, "13800000001");
            Navigator.navigate("/module_mall/o2o_entrance");
            Intent intent = nextStarted();
            assertEquals(O2OEntranceActivity.class.getName(), intent.getComponent().getClassName());
            O2OEntranceActivity entrance = open(intent);
            View root = entrance.getWindow().getDecorView();
            Lists.await(root, () -> find(root, "珠宝清洗") != null);
            writeScreen("mall-o2o", entrance);

            assertTrue(row(root, "珠宝清洗").performClick()); // the time-limited offer
            Intent createIntent = nextStarted();
            assertEquals(O2OOrderCreateActivity.class.getName(), createIntent.getComponent().getClassName());
            O2OOrderCreateActivity create = open(createIntent);

            create.findViewById(MallViewIds.addressLl).performClick(); // the address list answers with a Shenzhen address
            AddressListInfo address = new AddressListInfo();
            address.consignee = "王小珍";
            address.mobile = "13800000001";
            address.province = "广东省";
            address.city = "深圳市";
            address.area = "南山区";
            address.address = "科技园1号";
            shadowOf(create).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().putExtra("SELECTED_ADDRESS", address));

            create.findViewById(MallViewIds.timeTv).performClick();
            ShadowDialog.getLatestDialog().findViewById(MallViewIds.sureTv).performClick();

            ((EditText) create.findViewById(MallViewIds.remarkEt)).setText("改小半号");
            writeScreen("mall-o2o-create", create);
            create.findViewById(MallViewIds.createOrderTv).performClick();
            assertEquals(O2OOrderCreateResultActivity.class.getName(), Lists.started().getComponent().getClassName());
        } finally {
            backend.stop();
        }
    }
}
