/*
 * Fetches the gem filter parameters for one class id and reports them to a FilterView. On success
 * it calls showAttrValues only when attribute values exist, then onSuccess; on failure it calls
 * onError.
 */
package vip.jpark.app.mall.custom.contract;

import java.util.List;

import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.common.bean.mall.AttrValuesData;
import vip.jpark.app.common.bean.mall.FilterParameterData;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;

public class FilterPresenterImpl extends BasePresenter<FilterView> implements FilterPresenter {
    public FilterPresenterImpl() {
    }

    public void loadFilterParameters(int classifyId) {
        RequestBuilder2 requestable = RequestBuilder2.get("jf-jpark-mall/search/getGemParameter");
        requestable.setContext(getContext());
        requestable.noToast();
        requestable.enableErrors();
        requestable.build();
        // classifyId is sent under the name classId.
        requestable.addParam("classId", classifyId);
        requestable.execute(new CallbackBase<FilterParameterData>() {
            @Override
            public void onSuccess(FilterParameterData data) {
                // Null data or an empty attrValues list skips showAttrValues but still reaches
                // onSuccess, so the view sees a finished load with no attributes.
                if (data != null) {
                    List<AttrValuesData> attrValues = data.attrValues;
                    if (attrValues != null && !attrValues.isEmpty()) {
                        mView.showAttrValues(data.attrValues);
                    }
                }
                mView.onSuccess();
            }

            @Override
            public void onError(Throwable e) {
                mView.onError();
            }
        });
    }
}
