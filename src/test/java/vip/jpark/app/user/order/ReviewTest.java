/*
 * Reviews a received order from the order list against a fresh backend. openReview buys goods and
 * moves the order through paid, shipped and received, records how many reviews the buyer already
 * has, then opens the review screen from the list's button. One test adds text and a gallery
 * picture, then checks the stored review and the order's final status. The other publishes with no
 * text, twice, and checks that a toast shows and no review is stored.
 */
package vip.jpark.app.user.order;

import android.app.Application;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.StubBackend;
import vip.jpark.app.R;
import vip.jpark.app.baseui.widget.MultiStateRoundImageView;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.user.ui.order.comment.EvaluateActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reviewing a received order's goods from the order list: text and an uploaded picture; an empty review is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class ReviewTest {
    private StubBackend backend;
    private String id;
    /**
     * The buyer's review count before the test, so the first new review is stored at this index.
     */
    private int reviews;

    @After
    public void tearDown() throws Exception {
        backend.stop();
        HostSupport.reset();
    }

    private EvaluateActivity openReview() throws Exception {
        backend = HostSupport.startBackend();
        HostSupport.startApp();
        String token = HostSupport.logIn(backend, "13800000001");
        id = Buyer.buy(backend, token, 101);
        backend.store().markPaid(id);
        backend.store().ship(id);
        // Status 4 confirms receipt. The backend accepts it only for a status 3 order, and its
        // review endpoint requires status 4 before it takes a review.
        Buyer.call(backend, token, "order/cancellationOfOrder?status=4&orderId=" + id);
        reviews = backend.store().listOf("13800000001", "reviews").size();
        View list = Buyer.openOrderList("去评价").getWindow().getDecorView();
        assertTrue(HostSupport.click(list, "去评价"));
        return HostSupport.open(Buyer.started(EvaluateActivity.class));
    }

    /** The picture's cell shows progress while it uploads and a retry sign if the upload failed. */
    private static boolean uploaded(MultiStateRoundImageView cell) {
        // Child 1 of the cell is the progress view; an upload counts as done only when it and the
        // error image are both gone.
        return cell.getChildAt(1).getVisibility() == View.GONE && cell.getErrorImg().getVisibility() == View.GONE;
    }

    @Test
    public void reviewWithAPictureReachesTheBackend() throws Exception {
        EvaluateActivity review = openReview();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        RecyclerView pictures = review.findViewById(R.id.itemMyEvaluateRcl);
        assertTrue(HostSupport.tap(pictures.getChildAt(0)));
        assertTrue(HostSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册"));
        HostSupport.pickPicture(review, "worn.png");
        ((EditText) review.findViewById(R.id.itemMyEvaluateContentEd)).setText("戴着很好看");
        // Two cells means the picked picture sits first with the add cell after it; publishing
        // also waits until that picture's upload is done.
        HostSupport.until(() -> pictures.getChildCount() == 2 && uploaded(pictures.getChildAt(0).findViewById(R.id.multi_image_view)));
        assertTrue(HostSupport.click(review.getWindow().getDecorView(), "发布"));
        HostSupport.until(() -> backend.store().listOf("13800000001", "reviews").size() > reviews);

        JsonObject saved = backend.store().listOf("13800000001", "reviews").get(reviews).getAsJsonObject();
        assertEquals("戴着很好看", saved.get("commentDtl").getAsString());
        String url = saved.getAsJsonArray("picList").get(0).getAsString();
        assertTrue(url, url.startsWith(backend.baseUrl() + "files/") && url.endsWith(".jpg"));
        HostSupport.until(review::isFinishing);
        // The backend moves an order to status 7 once its review is saved.
        assertEquals("7", backend.store().order(id).get("status").getAsString());
    }

    @Test
    public void emptyReviewIsRefused() throws Exception {
        EvaluateActivity review = openReview();
        assertTrue(HostSupport.click(review.getWindow().getDecorView(), "发布")); // never typed in
        assertEquals("请填写评论内容", HostSupport.toast());
        EditText text = review.findViewById(R.id.itemMyEvaluateContentEd);
        text.setText("好");
        text.setText(""); // typed, then cleared
        assertTrue(HostSupport.click(review.getWindow().getDecorView(), "发布"));
        assertEquals("请填写评论内容", HostSupport.toast());
        // Half a second lets any late request arrive, so an unchanged count shows that nothing was
        // sent.
        HostSupport.idle(500);
        assertEquals(reviews, backend.store().listOf("13800000001", "reviews").size());
    }
}
