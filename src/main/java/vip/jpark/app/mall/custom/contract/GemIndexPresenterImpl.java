/*
 * Loads the gem home page and its random goods feed for a GemIndexView. loadGemIndex spreads one
 * response over up to four show calls, one for each section present, and ends every success with
 * showSuccess; a failure goes to showFaild. loadRandShopGoods asks for one page of 20 goods for a
 * classify id and passes the list to showRandGoods.
 */
package vip.jpark.app.mall.custom.contract;

import java.util.List;

import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.mall.bean.GemClassifyData;
import vip.jpark.app.mall.bean.GemIndexData;

public class GemIndexPresenterImpl extends BasePresenter<GemIndexView> implements GemIndexPresenter {
    public GemIndexPresenterImpl() {
    }

    public void loadGemIndex() {
        RequestBuilder2 requestable = RequestBuilder2.get("jf-jpark-app-web-api/index/gemIndex");
        requestable.setContext(getContext());
        requestable.noToast();
        requestable.execute(new CallbackBase<GemIndexData>() {
            // Null data still ends in showSuccess, with no section shown.
            @Override
            public void onSuccess(GemIndexData data) {
                // Each section is pushed on its own, so a missing banner, knowledge or label list
                // leaves the others unaffected; classifies also need at least one entry.
                if (data != null) {
                    if (data.banner != null) {
                        (mView).showBanners(data.banner);
                    }
                    if (data.gemKnowledge != null) {
                        (mView).showKnowledge(data.gemKnowledge);
                    }

                    if (data.label != null) {
                        (mView).showLabels(data.label);
                    }

                    List<GemClassifyData> classifyDatas = data.gemClassify;
                    if (classifyDatas != null && classifyDatas.size() > 0) {
                        (mView).showClassifies(data.gemClassify);
                    }
                }
                (mView).showSuccess();
            }

            @Override
            public void onError(Throwable e) {
                (mView).showFaild();
            }
        });
    }

    /**
     * pageSize 20 and goodsType 2 are fixed; only the page and the classify id vary. Only
     * onSuccess is overridden, and the list is passed on unchanged.
     */
    public void loadRandShopGoods(int pageNum, int classifyId) {
        RequestBuilder2 requestable = RequestBuilder2.get("jf-jpark-app-web-api/index/findRandShopGoods");
        requestable.setContext(getContext());
        requestable.addParam("pageNum", pageNum);
        requestable.addParam("pageSize", 20);
        requestable.addParam("goodsType", 2);
        requestable.addParam("classifyId", classifyId);
        requestable.execute(new CallbackBase<List<GoodsModel>>() {
            @Override
            public void onSuccess(List<GoodsModel> data) {
                (mView).showRandGoods(data);
            }
        });
    }
}
