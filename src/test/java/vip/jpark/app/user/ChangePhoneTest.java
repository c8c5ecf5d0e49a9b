/*
 * Walks the two-step phone change from settings against the stub backend. A code sent to the old
 * number is typed one digit per box on the verify screen. The next screen sends the new number its
 * own code. Afterwards the backend must hold a user under the new phone.
 */
package vip.jpark.app.user;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vip.jpark.app.R;
import vip.jpark.app.host.HostSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Change phone from settings: the old phone's code, then the new phone and its code. */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneTest extends UserHub {
    /**
     * OLD already has an SMS code on record from logging in, which is why the test waits for a
     * different one.
     */
    private static final String OLD = "13800000001", NEW = "13700001111";

    @Test
    public void phoneChangedAfterBothCodes() throws Exception {
        Activity settings = press(main.findViewById(R.id.settingIv));
        Activity verify = press(settings, "修改手机号");
        // The code left from login is kept so the wait below can tell when a fresh code has
        // arrived. Without it the stale login code could be typed.
        String loginCode = backend.lastSmsCode(OLD);
        assertTrue(HostSupport.click(root(verify), "获取验证码"));
        HostSupport.until(() -> !loginCode.equals(backend.lastSmsCode(OLD)));
        String code = backend.lastSmsCode(OLD); // the four boxes are read as one code
        assertEquals("the SMS code fills the four boxes, a digit each", 4, code.length());
        ((EditText) verify.findViewById(R.id.et_change_pwd_code1)).setText(code.substring(0, 1));
        ((EditText) verify.findViewById(R.id.et_change_pwd_code2)).setText(code.substring(1, 2));
        ((EditText) verify.findViewById(R.id.et_change_pwd_code3)).setText(code.substring(2, 3));
        ((EditText) verify.findViewById(R.id.et_change_pwd_code4)).setText(code.substring(3));
        assertTrue(HostSupport.click(root(verify), "下一步"));
        HostSupport.until(verify::isFinishing);

        // The verify screen finishes and starts the update screen, which is opened from the intent
        // it left.
        Activity update = HostSupport.open(HostSupport.nextStarted());
        ((EditText) update.findViewById(R.id.editText)).setText(NEW);
        assertTrue(HostSupport.click(root(update), "获取验证码"));
        HostSupport.until(() -> ((TextView) update.findViewById(R.id.getCodeTv)).getText().toString().contains("秒后")); // sent: the countdown runs
        assertEquals(4, backend.lastSmsCode(NEW).length()); // the code this screen takes
        ((EditText) update.findViewById(R.id.alterPhoneVerifyCode)).setText(backend.lastSmsCode(NEW));
        assertTrue(HostSupport.click(root(update), "确认"));
        HostSupport.until(update::isFinishing);
        assertEquals("更新手机号成功", toast());
        // The change is confirmed on the backend, not only by the toast.
        assertNotNull(backend.store().userOfPhone(NEW));
    }
}
