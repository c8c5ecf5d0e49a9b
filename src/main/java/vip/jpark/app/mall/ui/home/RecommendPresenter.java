/*
 * Loads one page of recommended goods for a tag and tells RecommendView to show them, to show an
 * empty state, or to report a load error.
 */
package vip.jpark.app.mall.ui.home;

import java.util.List;

import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;

public class RecommendPresenter extends BasePresenter<RecommendView> implements RecommendPresenterContract {
    /**
     * Pages are fixed at 10 items, and nothing is requested when no view is attached. Only pageNum
     * 1 with zero items counts as empty. A later empty page still goes to showGoods: for example,
     * page 3 returning 0 items calls showGoods with an empty list.
     */
    public void loadRecommendList(int pageNum, String tagKey) {
        if (mView == null) {
            return;
        }
        RequestBuilder2 builder = RequestBuilder2.get("jf-jpark-app-web-api/index/findRecommendList");
        builder.setContext(getContext());
        builder.addParam("pageNum", pageNum);
        builder.addParam("pageSize", 10);
        builder.addParam("type", tagKey);
        builder.execute(new CallbackBase<List<GoodsModel>>() {

            @Override
            public void onSuccess(List<GoodsModel> list) {
                if (list != null && mView != null) {
                    if (pageNum == 1 && list.size() == 0) {
                        mView.showEmpty();
                    } else {
                        mView.showGoods(list);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.showLoadError();
                }
            }
        });
    }
}
