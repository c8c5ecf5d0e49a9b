package vip.jpark.app.user;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vip.jpark.app.R;
import vip.jpark.app.host.HostSupport;

/** Followed accounts and my comments from the hub. */
@RunWith(RobolectricTestRunner.class)
public class FollowCommentTest extends UserHub {
    @Test
    public void followedAccountsListed() throws Exception {
        Activity follow = tap(R.id.myfollowTv);
        HostSupport.until(() -> text(follow).contains("主播安琪"));
    }

    @Test
    public void myCommentsListed() throws Exception {
        Activity comments = tap(R.id.myCommentTv);
        HostSupport.click(root(comments), "已评价");
        HostSupport.until(() -> text(comments).contains("做工精细"));
    }
}
