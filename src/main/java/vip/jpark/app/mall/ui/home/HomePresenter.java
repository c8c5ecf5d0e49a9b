/*
 * Loads the home screen's sections through RequestBuilder2 and pushes each result to the attached
 * HomeView held in mView. Every callback checks mView for null before calling the view, since a
 * response can arrive when no view is attached. loadHomeTop is the only load that also switches
 * the presenter's content and error status. The adviser, advert and member-tip loads override only
 * onSuccess. retry reruns only the top section.
 */
package vip.jpark.app.mall.ui.home;

import java.util.List;

import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.common.bean.user.AdviserModel;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.widget.dialog.member.MemberTipDto;
import vip.jpark.app.common.widget.dialog.member.model.ActivityModel;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.ContextCallback;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.mall.bean.GetCouponReqBean;
import vip.jpark.app.mall.bean.HomeTopRespBean;

public class HomePresenter extends BasePresenter<HomeView> implements HomePresenterContract {

    /**
     * Rerunning loadHomeTop is enough to clear an error state, because it is the only request here
     * that sets the content or error status.
     */
    @Override
    public void retry() {
        loadHomeTop();
    }

    /**
     * Nothing is requested when no user is logged in, so the view gets no adviser callback at all
     * in that case; a null response is also dropped.
     */
    public void loadAdviser() {
        if (!UserCache.getInstance().isLoggedIn()) {
            return;
        }

        RequestBuilder2 builder = RequestBuilder2.get("jf-jpark-app-web-api/myAdviser/myAdviser");
        builder.setContext(getContext());
        builder.execute(new CallbackBase<AdviserModel>() {

            @Override
            public void onSuccess(AdviserModel t) {
                if (t != null && mView != null)
                    mView.showAdviser(t);
            }
        });
    }

    /**
     * Sends the current user's cached level type with a fixed set of query values. A failure
     * reaches the view only through showLoadError and the error status.
     */
    public void loadHomeTop() {
        String userLevel = UserCache.getInstance().getCurrentLevelType();
        RequestBuilder2 builder = RequestBuilder2.get("jf-jpark-app-web-api/index/upperPart");
        builder.setContext(getContext());
        builder.noToast();
        builder.addParam("userLevel", userLevel);
        builder.addParam("platformType", 0);
        builder.addParam("codeValue", "JParkxuangouyezhongbuguangao-APP/JParkxuangouyezhongbuguangao-xcx");
        builder.addParam("portType", 3);
        builder.addParam("applyModel", 2);
        builder.execute(new CallbackBase<HomeTopRespBean>() {
            @Override
            public void onSuccess(HomeTopRespBean value) {
                if (mView != null)
                    mView.showHomeTop(value);
                // Called outside the null check, so the status changes even when no view is
                // attached.
                setContentViewStatus();
            }

            @Override
            public void onError(Throwable e) {

                if (mView != null)
                    mView.showLoadError();
                setErrorViewStatus();
            }
        });
    }

    /**
     * A null or empty response is ignored, so showActivities is only ever called with at least one
     * item.
     */
    public void loadAdverts() {
        RequestBuilder2 builder = RequestBuilder2.get("jf-jpark-app-web-api/index/advert");
        builder.setContext(getContext());
        builder.addParam("codeValue", "xgyzbgg2");
        builder.addParam("portType", 3);
        builder.addParam("applyModel", 2);
        builder.noToast();

        builder.execute(new CallbackBase<List<ActivityModel>>() {

            @Override
            public void onSuccess(List<ActivityModel> list) {
                if (mView != null && list != null && list.size() > 0)
                    mView.showActivities(list);
            }
        });
    }

    /**
     * Requests a length of 2; a null result never reaches the view.
     */
    public void loadMemberTips() {
        RequestBuilder2 b = RequestBuilder2.get("jf-jpark-app-web-api/user/memberUpgradeTips");
        b.setContext(getContext());
        b.noToast();
        b.addParam("length", 2);
        b.execute(new CallbackBase<MemberTipDto>() {
            @Override
            public void onSuccess(MemberTipDto dto) {
                if (mView != null && dto != null)
                    mView.showMemberTips(dto);
            }
        });
    }

    /**
     * 领取优惠劵
     */
    public void receiveCoupon(String id) {
        // The body pairs the given coupon id with an empty second field. Both outcomes reach the
        // view as a single boolean through showCouponResult.
        final GetCouponReqBean bean = new GetCouponReqBean(id, "");
        RequestBuilder2 b = RequestBuilder2.post("jf-jpark-app-web-api/coupon/getCoupon");
        b.setContext(getContext());
        b.setBodyAny(bean);
        b.execute(new ContextCallback<Object>(getContext()) {
            @Override
            public void onError(Throwable e) {
                if (mView != null)
                    mView.showCouponResult(false);
            }

            @Override
            public void onSuccess(Object o) {
                if (mView != null)
                    mView.showCouponResult(true);
            }
        });
    }
}
