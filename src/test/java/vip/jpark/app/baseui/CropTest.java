/*
 * Checks that the crop screen returns a square crop of one picked photo. The test writes a 300×200
 * PNG to the app cache and wraps it as a LocalMediaItem in a list under "IMAGES". It opens the
 * crop route with request code 1211, then presses the two buttons in turn. The result must come
 * back with RESULT_OK, with the items under "images", and the first item's file must decode to
 * 200×200.
 */
package vip.jpark.app.baseui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import backend.StubBackend;
import vip.jpark.app.baseui.ucrop.JparkCropActivity;
import vip.jpark.app.common.bean.LocalMediaItem;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.app.ui.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The crop screen the profile and content screens open for a picked photo. */
@RunWith(RobolectricTestRunner.class)
public class CropTest {
    private StubBackend backend;

    /**
     * Runs after each test. backend is assigned inside the test, so every test has to start it
     * before anything can fail.
     */
    @After
    public void tearDown() throws Exception {
        backend.stop();
        HostSupport.reset();
    }

    @Test
    public void pickedPhotoIsCroppedSquareAndReturned() throws Exception {
        backend = HostSupport.startBackend();
        MainActivity main = HostSupport.startApp();
        while (HostSupport.nextStarted() != null) ;
        File photo = new File(main.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 300×200 bitmap, wider than tall, so a square crop has to cut the width.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMediaItem picked = new LocalMediaItem();
        picked.setPath(photo.getPath());
        picked.setUri(Uri.fromFile(photo).toString());
        ArrayList<LocalMediaItem> list = new ArrayList<>();
        list.add(picked);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("IMAGES", list);
        Navigator.navigate(main, "/baseui/image_crop", bundle, 1211);
        // The helper from WebPagesTest, which also checks that the started screen is
        // JparkCropActivity.
        JparkCropActivity crop = WebPagesTest.openNext(JparkCropActivity.class);

        // click returns false when no view shows that text, so each assertion also checks that the
        // button exists.
        assertTrue(HostSupport.click(crop.getWindow().getDecorView(), "完成"));
        HostSupport.idle(0);
        assertTrue(HostSupport.click(crop.getWindow().getDecorView(), "上传(1)"));
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        ArrayList<LocalMediaItem> result = shadowOf(crop).getResultIntent().getExtras().getParcelableArrayList("images");
        BitmapFactory.Options size = new BitmapFactory.Options();
        // Only the bounds are decoded, which is enough to read the width and height without
        // loading pixels.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(result.get(0).getPath(), size);
        // 300×200 cropped to a square gives 200×200, the shorter side.
        assertEquals(200, size.outWidth);
        assertEquals(200, size.outHeight);
    }
}
