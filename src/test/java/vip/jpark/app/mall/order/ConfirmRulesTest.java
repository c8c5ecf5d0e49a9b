/*
 * Each test reaches the confirm screen through the shared goods flow and checks one rule: invoice,
 * delivery, coupon or zero total. setUp gives every test a fresh backend, app and login. The
 * confirm helper waits for the address and delivery to show. The submit helper taps pay and
 * fetches the stored order through flag_order, checking its amount against the pay screen's total.
 * pickInvoice drives the template list screen and hands its result back to the confirm screen by
 * hand.
 */
package vip.jpark.app.mall.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.StubBackend;
import vip.jpark.app.R;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.mall.detail.GoodsFlow;
import vip.jpark.app.mall.ui.ConfirmOrderActivity;
import vip.jpark.app.mall.ui.PaySuccessActivity;
import vip.jpark.app.network.goods.Navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Confirm order rules: the invoice needs a chosen template, the chosen delivery goes with the order, a coupon can be left out, a zero total is paid at once. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmRulesTest {
    /**
     * Set in setUp and stopped in tearDown before the host is reset.
     */
    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = HostSupport.startBackend();
        HostSupport.startApp();
        HostSupport.logIn(backend, "13800000001");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        HostSupport.reset();
    }

    private static ConfirmOrderActivity confirm(Intent intent) throws Exception {
        ConfirmOrderActivity confirm = HostSupport.open(intent);
        View root = confirm.getWindow().getDecorView();
        // The wait covers both the address name and the delivery method, so every test starts from
        // a loaded screen.
        HostSupport.until(() -> HostSupport.find(root, "王小珍") != null && HostSupport.find(root, "快递 顺丰快递") != null);
        return confirm;
    }

    /** Submits and returns the order the pay screen was opened for. */
    private JsonObject submit(ConfirmOrderActivity confirm) throws Exception {
        // Every order submitted here must open a pay screen. Otherwise GoodsFlow.started keeps
        // waiting.
        assertTrue(HostSupport.click(confirm.getWindow().getDecorView(), "立即支付"));
        Intent pay = GoodsFlow.started();
        JsonObject order = backend.store().order(pay.getStringExtra("flag_order"));
        // Every submitted order is checked so that its stored amount equals the total passed to
        // the pay screen.
        assertEquals(pay.getStringExtra("flag_total_price"), order.get("amount").getAsString());
        return order;
    }

    /** Taps the invoice row by the word it shows and, on the template list it opens, the row showing the text (null: "no invoice"); hands the choice back. */
    private static void pickInvoice(ConfirmOrderActivity confirm, String choice) throws Exception {
        TextView invoice = confirm.findViewById(R.id.invoiceModelTv);
        // The tap uses the label's current text, because the label changes (for example to
        // 请选择发票模板).
        assertTrue(HostSupport.click(confirm.getWindow().getDecorView(), invoice.getText().toString()));
        // The intent is kept so the result can be delivered against it.
        Intent request = GoodsFlow.started();
        Activity list = HostSupport.open(request);
        View root = list.getWindow().getDecorView();
        // The wait lasts until the template named 王小珍 is listed.
        HostSupport.until(() -> HostSupport.find(root, "王小珍") != null);
        HostSupport.settle();
        // A null choice taps 不开发票.
        assertTrue(HostSupport.click(root, choice == null ? "不开发票" : choice));
        // The list's result code and intent are passed to the confirm screen by hand through
        // receiveResult, as if the list had returned normally.
        shadowOf(confirm).receiveResult(request, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    @Test
    public void invoiceNeedsATemplate() throws Exception {
        ConfirmOrderActivity confirm = confirm(GoodsFlow.buyNow(GoodsFlow.openDetail()));
        TextView invoice = confirm.findViewById(R.id.invoiceModelTv);
        // Choosing no invoice first puts the screen in a known state before the toggle.
        pickInvoice(confirm, null);
        // Turning the invoice on without a template leaves the label asking for one.
        assertTrue(HostSupport.click(confirm.getWindow().getDecorView(), "开具发票"));
        assertEquals("请选择发票模板", invoice.getText().toString());
        assertTrue(HostSupport.click(confirm.getWindow().getDecorView(), "立即支付"));
        assertEquals("请选择发票模块", HostSupport.toast());
        // Nothing is started, so the submit was blocked.
        assertEquals(null, HostSupport.nextStarted());

        // Picking the template 王小珍 changes the label to 电子发票-个人.
        pickInvoice(confirm, "王小珍");
        assertEquals("电子发票-个人", invoice.getText().toString());
        Thread.sleep(1000); // the pay button takes one tap a second, by the real clock
        // The invoice id stored with the order is 3101.
        assertEquals("3101", submit(confirm).getAsJsonObject("invoice").get("id").getAsString());
    }

    @Test
    public void chosenDeliveryGoesWithTheOrder() throws Exception {
        ConfirmOrderActivity confirm = confirm(GoodsFlow.buyNow(GoodsFlow.openDetail()));
        HostSupport.until(() -> HostSupport.find(confirm.getWindow().getDecorView(), "满1000减100") != null); // the coupon it takes
        // Tapping the delivery row opens a dialog listing the delivery methods.
        assertTrue(HostSupport.click(confirm.getWindow().getDecorView(), "快递 顺丰快递"));
        View list = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        HostSupport.until(() -> HostSupport.find(list, "同城闪送") != null);
        assertTrue(HostSupport.click(list, "同城闪送"));
        // The total is read before submit, so it reflects the price after switching to 同城闪送.
        String shown = HostSupport.text(confirm.findViewById(R.id.total_price));
        JsonObject order = submit(confirm);
        assertEquals("同城闪送", order.get("expressMethod").getAsString());
        // The shown total must contain the stored amount. On failure, the message shows both.
        assertTrue(shown + " / " + order.get("amount"), shown.contains(order.get("amount").getAsString()));
    }

    @Test
    public void couponCanBeLeftOut() throws Exception {
        ConfirmOrderActivity confirm = confirm(GoodsFlow.buyNow(GoodsFlow.openDetail()));
        HostSupport.until(() -> HostSupport.find(confirm.getWindow().getDecorView(), "满1000减100") != null); // the coupon it takes
        assertTrue(HostSupport.click(confirm.getWindow().getDecorView(), "优惠券"));
        ViewGroup list = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        HostSupport.idle(0);
        assertTrue(HostSupport.click(list, "不使用优惠")); // the last row: no coupon
        // The label changes at once, before any reload settles.
        assertEquals("不使用优惠", confirm.<TextView>findViewById(R.id.couponTv).getText().toString());
        HostSupport.settle();
        // With no coupon, the stored coupon amount is 0.00.
        assertEquals("0.00", submit(confirm).get("couponAmount").getAsString());
    }

    @Test
    public void zeroTotalIsPaidAtOnce() throws Exception {
        while (HostSupport.nextStarted() != null) ;
        // Goods 106 needs no SKU values picked, so pickSku is bypassed and only 确定 is tapped.
        Navigator.openGoodsDetail(106L);
        View detail = HostSupport.open(HostSupport.nextStarted()).getWindow().getDecorView();
        HostSupport.until(() -> HostSupport.find(detail, "流苏珍珠耳环") != null);
        assertTrue(HostSupport.click(detail, "立即购买"));
        HostSupport.idle(500);
        assertTrue(HostSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // Declining the extras returns the confirm screen's intent.
        ConfirmOrderActivity confirm = confirm(GoodsFlow.declineExtras());
        View total = confirm.findViewById(R.id.total_price);
        HostSupport.until(() -> HostSupport.text(total).contains("应付金额：￥0.00"));
        // The free coupon shown is what brings the due amount to 0.00.
        assertTrue(HostSupport.find(confirm.getWindow().getDecorView(), "流苏耳环免单券") != null);
        assertTrue(HostSupport.click(confirm.getWindow().getDecorView(), "立即支付"));
        Intent done = GoodsFlow.started();
        // A zero total skips PayActivity and goes straight to PaySuccessActivity.
        assertEquals(PaySuccessActivity.class.getName(), done.getComponent().getClassName());
        // This screen carries the order under order_id, not flag_order.
        JsonObject order = backend.store().order(done.getStringExtra("order_id"));
        assertEquals("0.00", order.get("amount").getAsString());
        // Stored with status 2, unlike the 1 of an order that still goes to pay.
        assertEquals("2", order.get("status").getAsString());
        PaySuccessActivity success = HostSupport.open(done);
        String shown = HostSupport.text(success.getWindow().getDecorView());
        // The screen must show the 0元支付 label and no 支付方式 row.
        assertTrue(shown.contains("0元支付") && !shown.contains("支付方式")); // the zero-buy label replaces the pay row
    }
}
