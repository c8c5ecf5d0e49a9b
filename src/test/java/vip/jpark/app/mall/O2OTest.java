/*
 * Books an O2O service end to end. The test opens the entrance by router path, picks a service,
 * and fills the form with three things: an address handed back as a screen result, a visit time
 * confirmed in a dialog, and a photo. The photo goes through the app's MediaPickerActivity, which
 * itself gets a file from the device picker. Results are delivered with receiveResult in the order
 * the real screens would finish, innermost picker first. After submitting, the test reads the
 * newest order through the backend's HTTP API with the user's token, and checks that the stored
 * picture URL serves exactly the bytes of the picked file.
 */
package vip.jpark.app.mall;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.StubBackend;
import vip.jpark.app.baseui.imagepicker.MediaPickerActivity;
import vip.jpark.app.common.bean.user.AddressListInfo;
import vip.jpark.app.mall.o2o.O2OOrderCreateActivity;
import vip.jpark.app.mall.o2o.O2OOrderCreateResultActivity;
import vip.jpark.app.mall.o2o.view.O2OEntranceActivity;
import vip.jpark.app.network.goods.Navigator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vip.jpark.app.host.HostSupport.*;

/**
 * The O2O jewellery service: a service from the entrance, booked with an address, a time and a photo picked
 * through the app's picker and uploaded through Qiniu's form upload.
 */
@RunWith(RobolectricTestRunner.class)
public class O2OTest {
    @After
    public void tearDown() throws Exception {
        reset();
    }

    @Test
    public void aServiceIsBookedWithAnAddressATimeAndAPhoto() throws Exception {
        StubBackend backend = startBackend();
        try {
            startApp();
            // The token is kept for the direct HTTP query after the order is submitted.
            String token = logIn(backend, "13800000001");
            Navigator.navigate("/module_mall/o2o_entrance");
            Intent intent = nextStarted();
            assertEquals(O2OEntranceActivity.class.getName(), intent.getComponent().getClassName());
            O2OEntranceActivity entrance = open(intent);
            View root = entrance.getWindow().getDecorView();
            Lists.await(root, () -> find(root, "珠宝清洗") != null);
            writeScreen("mall-o2o", entrance);

            assertTrue(click(root, "珠宝清洗")); // the time-limited offer
            Intent createIntent = nextStarted();
            assertEquals(O2OOrderCreateActivity.class.getName(), createIntent.getComponent().getClassName());
            O2OOrderCreateActivity create = open(createIntent);

            View form = create.getWindow().getDecorView();
            assertTrue(click(form, "收货地址")); // the address list answers with a Shenzhen address
            AddressListInfo address = new AddressListInfo();
            address.consignee = "王小珍";
            address.mobile = "13800000001";
            address.province = "广东省";
            address.city = "深圳市";
            address.area = "南山区";
            address.address = "科技园1号";
            // nextStarted is the address screen's intent that the click launched. It is answered
            // with an AddressListInfo under the SELECTED_ADDRESS key.
            shadowOf(create).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().putExtra("SELECTED_ADDRESS", address));

            assertTrue(click(form, "请选择上门时间"));
            // Confirms the time dialog as it opened, without changing its selection.
            assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));

            RecyclerView photos = create.findViewById(MallViewIds.recyclerView);
            // Waits for the add-photo cell, because the photo grid fills in after the form opens.
            Lists.await(form, () -> photos.findViewById(MallViewIds.addIv) != null);
            assertTrue(tap(photos.findViewById(MallViewIds.addIv))); // the add-photo cell
            Intent pick = nextStarted();
            assertEquals(MediaPickerActivity.class.getName(), pick.getComponent().getClassName());
            MediaPickerActivity picker = open(pick);
            File png = picture(create, "ring.png");
            shadowOf(picker).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png))); // the device's picker
            // Passes the picker's own result code and intent on to the form, with pick as the
            // request intent, as if the picker had finished.
            shadowOf(create).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            // Idles 500 ms per check, because the upload's callbacks need time to pass. A count of
            // 2 marks the photo as added next to the add cell.
            until(() -> { idle(500); return photos.getAdapter().getItemCount() == 2; }); // the upload runs on the SDK's timers

            ((EditText) create.findViewById(MallViewIds.remarkEt)).setText("改小半号");
            writeScreen("mall-o2o-create", create);
            assertTrue(click(form, "提交"));
            // Lists.started waits, because the result screen starts only after the submit request.
            assertEquals(O2OOrderCreateResultActivity.class.getName(), Lists.started().getComponent().getClassName());
            HttpURLConnection http = (HttpURLConnection) new URL(backend.baseUrl() + "jf-jpark-app-web-api/order/queryMyOrder?type=2").openConnection();
            // The API needs the logged-in user's token, or the order query would not find this
            // user's orders.
            http.setRequestProperty("Authorization", token);
            // The first entry in data is taken as the order just placed.
            String orderId = JsonParser.parseReader(new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonArray("data").get(0).getAsJsonObject().get("orderId").getAsString();
            // Reads the order from the backend's store, to see the picList it actually saved.
            JsonArray pics = backend.store().order(orderId).getAsJsonArray("picList");
            assertEquals(1, pics.size());
            try (InputStream in = new URL(pics.get(0).getAsString()).openStream()) {
                // Equal bytes show the upload carried the picked file unchanged to the URL the
                // order stores.
                assertArrayEquals(Files.readAllBytes(png.toPath()), in.readAllBytes());
            }
        } finally {
            // In finally, so a failed step does not leave the server running.
            backend.stop();
        }
    }
}
