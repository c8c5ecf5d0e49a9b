package vip.jpark.app.user;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vip.jpark.app.R;
import vip.jpark.app.host.HostSupport;

import static org.junit.Assert.assertEquals;

/** Followed accounts (unfollowed all at once) and my comments from the hub. */
@RunWith(RobolectricTestRunner.class)
public class FollowCommentTest extends UserHub {
    @Test
    public void followedAccountsListedAndUnfollowed() throws Exception {
        Activity follow = tap(R.id.myfollowTv);
        HostSupport.until(() -> text(follow).contains("主播安琪"));
        follow.findViewById(R.id.actionTv).performClick(); // edit mode: each row shows its tick
        follow.findViewById(R.id.ll_wrap_all).performClick();
        follow.findViewById(R.id.cancelRtv).performClick();
        HostSupport.until(() -> !text(follow).contains("主播安琪"));
        assertEquals(0, backend.store().listOf("13800000001", "follows").size());
    }

    @Test
    public void myCommentsListed() throws Exception {
        Activity comments = tap(R.id.myCommentTv);
        HostSupport.click(root(comments), "已评价");
        HostSupport.until(() -> text(comments).contains("做工精细"));
    }
}
