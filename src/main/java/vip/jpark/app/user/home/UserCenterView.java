/*
 * Lists the callbacks UserCenterPresenterImpl uses to push each loaded section into the user
 * center screen; the presenter calls each one only with a non-null model.
 */
package vip.jpark.app.user.home;

import java.util.List;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.common.bean.UserAssetsModel;
import vip.jpark.app.common.bean.user.AdviserModel;
import vip.jpark.app.common.bean.user.MemberModel;
import vip.jpark.app.common.bean.user.OrderHeadCountModel;
import vip.jpark.app.common.bean.user.RoleModel;
import vip.jpark.app.common.widget.dialog.member.model.ActivityModel;

public interface UserCenterView extends BaseContract.BaseView {

    /**
     * type is the value the role was requested with, returned alongside the model.
     */
    void showRole(RoleModel data,int type);

    void showAssets(UserAssetsModel data);

    void showAdviser(AdviserModel data);

    void showMember(MemberModel data);

    void showAdverts(List<ActivityModel> items);

    void showOrderCount(OrderHeadCountModel data);

}
