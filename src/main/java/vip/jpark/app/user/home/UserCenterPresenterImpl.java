/*
 * Fetches the sections of the user center screen (role, assets, adviser, membership, adverts and
 * order counts), each with its own request. Each load method fires its request and, on success,
 * forwards the result to the matching UserCenterView method only when both the result and mView
 * are non-null. loadAdverts also drops empty lists. No shared state links the calls, so they can
 * be issued in any order. Only loadRole overrides onError, and it opens a web page instead of
 * updating the view.
 */
package vip.jpark.app.user.home;

import java.util.List;

import vip.jpark.app.baseui.ui.webview.WebAPPActivity;
import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.common.bean.UserAssetsModel;
import vip.jpark.app.common.bean.user.AdviserModel;
import vip.jpark.app.common.bean.user.MemberModel;
import vip.jpark.app.common.bean.user.OrderHeadCountModel;
import vip.jpark.app.common.bean.user.RoleModel;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.widget.dialog.member.model.ActivityModel;
import vip.jpark.app.config.ApiUrls;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;

public final class UserCenterPresenterImpl extends BasePresenter<UserCenterView> implements UserCenterPresenter {

    /**
     * type is sent as a string header and passed back to showRole alongside the result.
     */
    public void loadRole(int type) {
        RequestBuilder2 builder = RequestBuilder2.get("jf-jpark-app-web-api/user/role/{type}");
        builder.setContext(getContext());
        builder.addHeader("type",type+"");
        builder.execute(new CallbackBase<RoleModel>() {
            @Override
            public void onSuccess(RoleModel role) {
                // A null role is dropped without falling back to the web page; only a request
                // error leads there.
                if (role != null && mView != null) {
                    mView.showRole(role,type);
                }
            }

            // When the role request fails, the web app's role page opens with the title 申请状态 and
            // the cached phone and token appended as query parameters; nothing happens if mView is
            // null.
            @Override
            public void onError(Throwable error) {
                if (mView == null) {
                    return;
                }
                WebAPPActivity.startWithTitle(mView.getContext(),"申请状态",ApiUrls.getWebUrl() + "jpark-webapp/#/role?mobile=" + UserCache.getInstance().getPhone() + "&token=" + UserCache.getInstance().getToken());
            }
        });
    }

    public void loadAssets() {
        RequestBuilder2 builder = RequestBuilder2.post("jf-jpark-app-web-api/user/myAssets");
        builder.build();
        builder.noToast();
        builder.execute(new CallbackBase<UserAssetsModel>() {
            @Override
            public void onSuccess(UserAssetsModel assets) {
                if (mView != null && assets != null) {
                    mView.showAssets(assets);
                }
            }
        });
    }

    /**
     * Follows the same shape as loadMember: a GET with context and no parameters that forwards
     * only non-null data.
     */
    public void loadAdviser() {
        RequestBuilder2 builder = RequestBuilder2.get("jf-jpark-app-web-api/myAdviser/myAdviser");
        builder.setContext(getContext());
        builder.execute(new CallbackBase<AdviserModel>() {
            @Override
            public void onSuccess(AdviserModel data) {
                if (data != null && mView != null) {
                    mView.showAdviser(data);
                }
            }
        });
    }

    public void loadMember() {
        RequestBuilder2 builder = RequestBuilder2.get("jf-jpark-app-web-api/user/findUserEquityDto");
        builder.setContext(getContext());
        builder.execute(new CallbackBase<MemberModel>() {
            @Override
            public void onSuccess(MemberModel member) {
                if (member != null && mView != null) {
                    mView.showMember(member);
                }
            }
        });
    }

    public void loadAdverts() {
        RequestBuilder2 builder = RequestBuilder2.get("jf-jpark-app-web-api/index/advert");
        builder.setContext(getContext());
        // Queries a fixed advert slot code with fixed port and apply-model values; no caller input
        // reaches this request.
        builder.addParam("codeValue", "wdgg01");
        builder.addParam("portType", 3);
        builder.addParam("applyModel", 2);
        builder.noToast();
        builder.execute(new CallbackBase<List<ActivityModel>>() {
            @Override
            public void onSuccess(List<ActivityModel> items) {
                if (mView != null) {
                    // An empty or missing result is not forwarded, so the view keeps whatever it last showed.
                    if (items != null && items.size() > 0) {
                        mView.showAdverts(items);
                    }
                }
            }
        });
    }

    /**
     * Sends no parameters; the counts shown come entirely from the response model.
     */
    public void loadOrderCount() {
        RequestBuilder2 builder = RequestBuilder2.get("jf-jpark-app-web-api/order/countOrderHeadByCondition");
        builder.setContext(getContext());
        builder.execute(new CallbackBase<OrderHeadCountModel>() {
            @Override
            public void onSuccess(OrderHeadCountModel orderHeadCount) {
                if (orderHeadCount != null && mView != null) {
                    mView.showOrderCount(orderHeadCount);
                }
            }

        });
    }
}
