/*
 * A Robolectric test that fills in the room application as an anchor would. It enters a title,
 * picks a category from a dialog, and picks goods in the product chooser, whose result is
 * forwarded back. It sets a start option and time, and hands a cover file back through the picker
 * and the cropper. After the upload toast it submits. The backend's list of the owner's rooms must
 * then hold the title, and the My rooms screen that opens must list it exactly once.
 */
package vip.jpark.app.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;


import backend.StubBackend;
import vip.jpark.app.R;
import vip.jpark.app.common.bean.LocalMediaItem;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.live.ui.CreateLiveRoomActivity;
import vip.jpark.app.live.ui.LiveProductChooseActivity;
import vip.jpark.app.ui.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Applying for a room: title, category, goods from the goods chooser, start option and an uploaded cover make the application. */
@RunWith(RobolectricTestRunner.class)
public class CreateRoomTest {
    @After
    public void tearDown() throws Exception {
        LiveHost.reset();
    }

    @Test
    public void anchorAppliesForRoom() throws Exception {
        StubBackend backend = HostSupport.startBackend();
        try {
            MainActivity main = LiveHost.startApp(backend);
            String token = LiveHost.logIn(backend, "13900002001");
            LiveHost.navigator().openCreateLiveRoom(main, null, 0); // what the web pages' bridge calls
            CreateLiveRoomActivity create = HostSupport.open(HostSupport.nextStarted());
            HostSupport.settle(); // the categories have come, as a user waits for the screen
            ((EditText) create.findViewById(R.id.et_title)).setText("彩宝鉴赏");
            assertTrue(HostSupport.tap(create.findViewById(R.id.et_category))); // the fields show what they ask for
            // pick waits for the category dialog's rows before tapping one.
            pick("彩宝");

            assertTrue(HostSupport.tap(create.findViewById(R.id.et_product)));
            // The chooser's intent is kept so the forwarded result matches the request the form
            // made.
            Intent choose = LiveHost.awaitStarted();
            LiveProductChooseActivity products = HostSupport.open(choose);
            assertEquals(LiveProductChooseActivity.class, products.getClass());
            View list = products.getWindow().getDecorView();
            HostSupport.until(() -> HostSupport.find(list, "经典六爪钻石戒指 30分") != null);
            LiveHost.tapRow(list, "经典六爪钻石戒指 30分");
            assertTrue(HostSupport.click(products.getWindow().getDecorView(), "确定"));
            // Whatever code and intent the chooser set on 确定 are passed on unchanged, so a chooser
            // that set no OK result would show up in the form's later steps.
            shadowOf(create).receiveResult(choose, shadowOf(products).getResultCode(), shadowOf(products).getResultIntent());

            assertTrue(HostSupport.tap(create.findViewById(R.id.et_option)));
            pick("指定开播时间");
            assertTrue(HostSupport.tap(create.findViewById(R.id.et_time)));
            assertTrue(HostSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定")); // the time the wheels show

            assertTrue(HostSupport.tap(create.findViewById(R.id.bannerIv))); // the picker and the cropper hand back one picture
            // A real file is needed because the form uploads from its path. It holds only the
            // first four bytes of the PNG signature, not a whole image.
            File picture = File.createTempFile("cover", ".png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
            }
            LocalMediaItem item = new LocalMediaItem();
            item.setPath(picture.getPath());
            item.setName(picture.getName());
            ArrayList<LocalMediaItem> media = new ArrayList<>();
            media.add(item);
            // Each awaitStarted takes the next screen the form started, in order: first the picker
            // is answered under selectedMedias, then the cropper it leads to under images.
            // Swapping the two would answer the wrong request.
            shadowOf(create).receiveResult(LiveHost.awaitStarted(), Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("selectedMedias", media));
            shadowOf(create).receiveResult(LiveHost.awaitStarted(), Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("images", media));

            // The submit comes only after this toast, since the application needs the uploaded
            // cover.
            HostSupport.until(() -> "图片上传成功".equals(HostSupport.toast())); // the cover is up
            assertTrue(HostSupport.click(create.getWindow().getDecorView(), "提交")); // one tap: the loading dialog then covers the screen
            // The poll reads the owner's rooms from the backend until the new title appears, so
            // the check does not depend on the screen.
            HostSupport.until(() -> LiveHost.get(backend, "liveroom/getOwerLiveRoom", token).toString().contains("彩宝鉴赏"));
            Activity mine = HostSupport.open(LiveHost.awaitStarted()); // the app shows My rooms after the application
            HostSupport.settle();
            // split with limit -1 keeps trailing empty parts, so the count of pieces minus one is
            // the number of times the title occurs. For example, text that ends with the title
            // once splits into 2 parts, giving 1.
            assertEquals(1, HostSupport.text(mine.getWindow().getDecorView()).split("彩宝鉴赏", -1).length - 1); // listed once
        } finally {
            backend.stop();
        }
    }

    /**
     * The latest dialog is the one the preceding tap opened. Its rows may load later, hence the
     * wait before the tap.
     */
    private static void pick(String name) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        HostSupport.until(() -> HostSupport.find(dialog.getWindow().getDecorView(), name) != null);
        LiveHost.tapRow(dialog.getWindow().getDecorView(), name);
    }
}
