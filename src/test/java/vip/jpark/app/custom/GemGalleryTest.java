/*
 * Opens customising through CustomByTest.openCustomBy, starts the style gallery from the
 * picture-style view, narrows its items with a tag, and picks one. The gallery's result is read
 * from its shadow and handed back to the customising screen with receiveResult, using the same
 * intent that started the gallery. Success shows as a changed button label on the style view.
 */
package vip.jpark.app.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.StubBackend;
import vip.jpark.app.R;
import vip.jpark.app.custom.bean.GemGalleryData;
import vip.jpark.app.custom.ui.CustomByActivity;
import vip.jpark.app.custom.ui.GemGalleryActivity;
import vip.jpark.app.host.HostSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picking a platform style from the gallery: category, material and style narrow it, the choice comes back. */
@RunWith(RobolectricTestRunner.class)
public class GemGalleryTest {

    @After
    public void tearDown() throws Exception {
        HostSupport.reset();
    }

    @Test
    public void galleryNarrowsByStyleAndReturnsTheChoice() throws Exception {
        StubBackend backend = HostSupport.startBackend();
        try {
            CustomByActivity by = CustomByTest.openCustomBy(backend);
            View style = by.findViewById(R.id.picStyleView);
            assertTrue(HostSupport.click(style, "去挑选"));
            // Kept for receiveResult below, which pairs the result with this request.
            Intent open = HostSupport.nextStarted();
            GemGalleryActivity gallery = HostSupport.open(open);
            RecyclerView items = gallery.findViewById(R.id.recyclerViewRight);
            // Two items before filtering, then one after tapping the 奢华 tag.
            HostSupport.until(() -> items.getAdapter().getItemCount() == 2);
            assertTrue(HostSupport.click(gallery.findViewById(R.id.tagFlowLayout), "奢华"));
            HostSupport.until(() -> items.getAdapter().getItemCount() == 1);
            // Lays out the filtered list before its first child is tapped.
            HostSupport.idle(0);
            assertTrue(HostSupport.tap(items.getChildAt(0)));
            // Tapping an item opens a dialog, and 选择 in that dialog sets the result.
            Dialog chosen = ShadowDialog.getLatestDialog();
            assertTrue(HostSupport.click(chosen.getWindow().getDecorView(), "选择"));
            assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
            Intent result = shadowOf(gallery).getResultIntent();
            // The chosen style travels as a Parcelable extra. Its id must be that of the single
            // remaining item.
            assertEquals("702", result.<GemGalleryData>getParcelableExtra("SELECT_GEM_STYLE").getId());
            shadowOf(by).receiveResult(open, Activity.RESULT_OK, result);
            // Once a style comes back, the button on the style view offers to choose again.
            assertEquals("重新选择", ((TextView) style.findViewById(R.id.goSelect)).getText().toString());
        } finally {
            backend.stop();
        }
    }
}
