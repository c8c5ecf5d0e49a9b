/*
 * Builds the goods search query and delivers each page to a GoodsListView. Optional filters are
 * added only when they are set, and the cached user token is attached when present.
 */
package vip.jpark.app.mall.custom.contract;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;

public class GoodsListPresenterImpl extends BasePresenter<GoodsListView> implements GoodsListPresenter {
    public GoodsListPresenterImpl() {
    }

    /**
     * A goodsClass of -1 means no class filter. For example, loadGoodsList(-1, 2, null, "5") sends
     * pageNum 2, pageSize 10, goodsType 2 and labelId "5", plus token when one is cached.
     */
    public void loadGoodsList(int goodsClass, int pageNum, String property, String labelId) {
        Map map = new HashMap();
        map.put("pageNum", pageNum);
        map.put("pageSize", 10);
        if (goodsClass != -1) {
            map.put("classifyId", goodsClass);
        }
        map.put("goodsType", 2);
        if (!TextUtils.isEmpty(labelId)) {
            map.put("labelId", labelId);
        }
        if (!TextUtils.isEmpty(property)) {
            map.put("property", property);
        }

        // The token is added only when it is non-blank, so without a login the map has no token
        // key.
        if (StringUtils.isNotBlank(UserCache.getInstance().getToken())) {
            map.put("token", UserCache.getInstance().getToken());
        }
        RequestBuilder2 requestable = RequestBuilder2.get("jf-jpark-mall/search/byCondition");
        requestable.setBodyAny(map);
        requestable.setContext(getContext());
        requestable.execute(new CallbackBase<ArrayList<GoodsModel>>() {
            @Override
            public void onSuccess(ArrayList<GoodsModel> data) {
                // Null data calls neither showGoods nor showFaild, so the view gets no update for
                // that page.
                if (data != null) {
                    mView.showGoods(data);
                }

            }

            @Override
            public void onError(Throwable e) {
                mView.showFaild();
            }
        });
    }
}
