/*
 * Edits the seed user's profile through UserProfileActivity, opened from the hub's photo, and
 * checks each change in the stub backend's stored user: nickname, gender, birthday and the
 * avatar's file key. The steps run in order on the same profile screen, and each waits for the
 * stored value before the next begins. The avatar step stands in for the picker and the crop
 * screen: pickPicture supplies a file, and the crop result is handed back to the profile with
 * receiveResult.
 */
package vip.jpark.app.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import vip.jpark.app.R;
import vip.jpark.app.common.bean.LocalMediaItem;
import vip.jpark.app.baseui.ucrop.JparkCropActivity;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.user.ui.profile.UserProfileActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Edit profile from the hub: the nickname, the gender, the birthday from the date wheels, then an avatar picked, cropped and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends UserHub {
    @Test
    public void nicknameAndAvatarAreSaved() throws Exception {
        UserProfileActivity profile = press(main.findViewById(R.id.photoIv));
        // press retries the tap until it starts a screen, then opens the nickname editor.
        Activity nickname = press(profile, "昵称");
        ((EditText) nickname.findViewById(R.id.et_name)).setText("新名字");
        assertTrue(HostSupport.click(root(nickname), "保存"));
        HostSupport.until(nickname::isFinishing);
        // Reads the user back from the store by phone, so this checks what the server saved, not
        // what the screen shows.
        assertEquals("新名字", backend.store().userOfPhone("13800000001").get("nickname").getAsString());

        assertTrue(HostSupport.click(root(profile), "性别"));
        assertTrue(HostSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "男"));
        // The update is sent after the dialog choice, so the stored gender is polled.
        HostSupport.until(() -> backend.store().userOfPhone("13800000001").get("gender").getAsInt() == 0); // was 2, 保密

        assertTrue(HostSupport.click(root(profile), "生日"));
        assertTrue(HostSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定")); // the date wheels start on today
        // Formatted the same way the profile shows the birthday and the server stores it; the test
        // relies on the wheels starting on the device's current date.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        HostSupport.until(() -> text(profile).contains(today));
        assertEquals(today, backend.store().userOfPhone("13800000001").get("birthday").getAsString());

        assertTrue(HostSupport.tap(profile.findViewById(R.id.sdv_avatar)));
        assertTrue(HostSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册"));
        HostSupport.idle(0);
        File png = HostSupport.pickPicture(profile, "face.png");
        Intent crop = HostSupport.nextStarted();
        assertEquals(JparkCropActivity.class.getName(), crop.getComponent().getClassName());
        // The crop intent carries the picked file as LocalMediaItem entries under IMAGES, and the
        // first entry's path must be the picked png.
        assertEquals(png.getPath(), ((LocalMediaItem) crop.getExtras().getParcelableArrayList("IMAGES").get(0)).getPath());
        Bundle cropped = new Bundle(); // the crop screen (baseui's) hands the image back under "images"
        cropped.putParcelableArrayList("images", crop.getExtras().getParcelableArrayList("IMAGES"));
        // No real crop screen runs, so its result is delivered straight to the profile, which then
        // uploads the image.
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtras(cropped));
        // A stored fileKey ending in face.png shows that the upload reached the server under the
        // picked name.
        HostSupport.until(() -> backend.store().userOfPhone("13800000001").get("fileKey").getAsString().endsWith("face.png"));
    }
}
