/*
 * Binds a bank card starting from the withdraw screen's card picker, and checks that the new card
 * is then listed and can be picked. The flow uses two screens. The holder screen takes a name,
 * card number and ID number, and the card screen shows the bank and takes the bank phone and an
 * SMS code. Binding needs the agreement ticked; on success a dialog's confirm closes both screens,
 * and the withdraw screen reloads its cards.
 */
package vip.jpark.app.user.bank;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.StubBackend;
import vip.jpark.app.R;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.user.aftersale.MyTab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A bank card bound from the withdraw screen's card picker: holder and card, then the bank's phone, its SMS code and the agreement; the new card is then picked. */
@RunWith(RobolectricTestRunner.class)
public class BindBankCardTest {
    private StubBackend backend;

    @After
    public void tearDown() throws Exception {
        backend.stop();
        HostSupport.reset();
    }

    @Test
    public void bindsACardWithTheAgreementTicked() throws Exception {
        backend = HostSupport.startBackend();
        Activity main = MyTab.open(backend);
        Activity withdraw = MyTab.tap(main, "提现");
        // The withdraw screen shows the current card, 招商银行, and clicking that text opens the
        // picker.
        HostSupport.until(() -> MyTab.text(withdraw).contains("招商银行"));
        assertTrue(HostSupport.click(withdraw.getWindow().getDecorView(), "招商银行"));
        assertTrue(HostSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "添加银行卡"));

        Activity holder = HostSupport.open(HostSupport.nextStarted());
        ((EditText) holder.findViewById(R.id.nameEt)).setText("王小珍");
        ((EditText) holder.findViewById(R.id.noEt)).setText("6217000000005678");
        ((EditText) holder.findViewById(R.id.identityEt)).setText("310101199505200000");
        assertTrue(HostSupport.click(holder.getWindow().getDecorView(), "下一步"));
        Intent[] next = new Intent[1];
        // The card screen starts after the backend replies, so its intent is polled for rather
        // than read at once.
        HostSupport.until(() -> (next[0] = HostSupport.nextStarted()) != null);
        Activity card = HostSupport.open(next[0]);
        // The card screen must show 中国建设银行 for the number entered on the holder screen.
        assertTrue(MyTab.text(card).contains("中国建设银行"));

        ((EditText) card.findViewById(R.id.phoneEt)).setText("13800000001");
        // Login already left an SMS code for this phone; keeping it lets the test wait until a
        // different code is sent for the binding.
        String loginCode = backend.lastSmsCode("13800000001");
        assertTrue(HostSupport.click(card.getWindow().getDecorView(), "获取验证码"));
        HostSupport.until(() -> !loginCode.equals(backend.lastSmsCode("13800000001")));
        ((EditText) card.findViewById(R.id.codeEt)).setText(backend.lastSmsCode("13800000001"));
        assertTrue(HostSupport.click(card.getWindow().getDecorView(), "绑定"));
        // Without the agreement ticked, binding is refused with this toast.
        assertEquals("请同意用户协议", HostSupport.toast());
        assertTrue(HostSupport.click(card.getWindow().getDecorView(), "同意用户协议"));
        assertTrue(HostSupport.click(card.getWindow().getDecorView(), "绑定"));
        HostSupport.until(() -> HostSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "绑定银行卡成功") != null);
        assertTrue(HostSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // Confirming the success dialog finishes both the card screen and the holder screen
        // beneath it.
        assertTrue(card.isFinishing() && holder.isFinishing());
        // The stored card list must hold the entered number in its bankcard field.
        assertTrue(backend.store().listOf("13800000001", "bankCards").toString().contains("\"bankcard\":\"6217000000005678\""));

        HostSupport.settle(); // the withdraw screen reloads its cards into the picker
        assertTrue(HostSupport.click(withdraw.getWindow().getDecorView(), "招商银行"));
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Runs queued main-looper tasks one at a time, at most 100, so a picker that keeps posting
        // work leaves the looper busy, and rested records whether it went idle.
        for (int i = 0; i < 100 && !looper.isIdle(); i++) looper.runOneTask(); // the picker lays out its rows, then rests
        boolean rested = looper.isIdle();
        assertTrue(HostSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "中国建设银行")); // closes the picker
        // Checked after the click, which also closes the picker, so a picker that never rested
        // fails here.
        assertTrue(rested);
        // The picked card becomes the one the withdraw screen shows.
        assertTrue(MyTab.text(withdraw).contains("中国建设银行"));
    }
}
