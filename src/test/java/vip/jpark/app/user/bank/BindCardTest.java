package vip.jpark.app.user.bank;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.StubBackend;
import vip.jpark.app.R;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.app.user.order.Buyer;
import vip.jpark.app.user.ui.bank.AddBankCardInfoActivity;
import vip.jpark.app.user.ui.bank.AddBankUserInfoActivity;
import vip.jpark.app.user.ui.bank.WithdrawApplyActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Binding a bank card from the withdraw screen's card picker: holder and card number, then phone, SMS code and the agreement. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class BindCardTest {
    private StubBackend backend;

    @After
    public void tearDown() throws Exception {
        backend.stop();
        HostSupport.reset();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void bindsACardOnceTheAgreementIsChecked() throws Exception {
        backend = HostSupport.startBackend();
        HostSupport.startApp();
        String token = HostSupport.logIn(backend, "13800000001");
        Navigator.navigate("/module_user/withdraw_apply");
        HostSupport.open(Buyer.started(WithdrawApplyActivity.class)).findViewById(R.id.bankCl).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.addBankTv).performClick();
        AddBankUserInfoActivity user = HostSupport.open(Buyer.started(AddBankUserInfoActivity.class));
        type(user, R.id.nameEt, "王小珍");
        type(user, R.id.noEt, "6217000000005678");
        type(user, R.id.identityEt, "310101199505200000");
        user.findViewById(R.id.nextTv).performClick();
        AddBankCardInfoActivity card = HostSupport.open(Buyer.started(AddBankCardInfoActivity.class));
        type(card, R.id.phoneEt, "13800000001");
        String loginCode = backend.lastSmsCode("13800000001");
        card.findViewById(R.id.getCodeTv).performClick();
        HostSupport.until(() -> !loginCode.equals(backend.lastSmsCode("13800000001")));
        type(card, R.id.codeEt, backend.lastSmsCode("13800000001"));

        card.findViewById(R.id.nextTv).performClick();
        assertEquals("请同意用户协议\n", HostSupport.text(ShadowToast.getLatestToast().getView()));
        ((CheckBox) card.findViewById(R.id.agreeCb)).setChecked(true);
        card.findViewById(R.id.nextTv).performClick();
        HostSupport.until(() -> ShadowDialog.getLatestDialog().isShowing() && HostSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertTrue(card.isFinishing() && user.isFinishing());
        assertTrue(Buyer.call(backend, token, "user/bankCardList").toString().contains("\"bankcard\":\"6217000000005678\""));
    }
}
