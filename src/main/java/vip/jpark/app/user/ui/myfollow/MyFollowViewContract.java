/*
 * View side of the follow list, which receives each loaded page through showFollowList.
 */
package vip.jpark.app.user.ui.myfollow;

import java.util.List;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.common.bean.CaptureFollowResp;

public interface MyFollowViewContract extends BaseContract.BaseView{

    void showFollowList(List<CaptureFollowResp> list);

}
