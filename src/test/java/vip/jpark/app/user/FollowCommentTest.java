package vip.jpark.app.user;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vip.jpark.app.host.HostSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Followed accounts (unfollowed all at once) and my comments from the hub. */
@RunWith(RobolectricTestRunner.class)
public class FollowCommentTest extends UserHub {
    @Test
    public void followedAccountsListedAndUnfollowed() throws Exception {
        Activity follow = press(main, "我的关注");
        HostSupport.until(() -> text(follow).contains("主播安琪"));
        HostSupport.settle(); // the list loads twice; a late answer would clear the selection
        assertTrue(HostSupport.click(root(follow), "管理")); // edit mode: each row shows its tick
        assertTrue(HostSupport.click(root(follow), "全选"));
        assertTrue(HostSupport.click(root(follow), "取消关注"));
        HostSupport.until(() -> !text(follow).contains("主播安琪"));
        assertEquals(0, backend.store().listOf("13800000001", "follows").size());
    }

    @Test
    public void myCommentsListed() throws Exception {
        Activity comments = press(main, "我的评价");
        assertTrue(HostSupport.click(root(comments), "已评价"));
        HostSupport.until(() -> text(comments).contains("做工精细"));
    }
}
