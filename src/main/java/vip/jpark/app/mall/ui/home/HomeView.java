/*
 * Callbacks HomePresenter uses to render each home section. showLoadError is called only when the
 * top section fails, and showCouponResult reports whether a coupon claim succeeded.
 */
package vip.jpark.app.mall.ui.home;

import java.util.List;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.common.bean.user.AdviserModel;
import vip.jpark.app.common.widget.dialog.member.MemberTipDto;
import vip.jpark.app.common.widget.dialog.member.model.ActivityModel;
import vip.jpark.app.mall.bean.HomeTopRespBean;

public interface HomeView extends BaseContract.BaseView {

    void showAdviser(AdviserModel adviser);

    void showMemberTips(MemberTipDto dto);

    void showHomeTop(HomeTopRespBean bean);

    void showActivities(List<ActivityModel> list);

    void showCouponResult(boolean success);

    void showLoadError();
}
