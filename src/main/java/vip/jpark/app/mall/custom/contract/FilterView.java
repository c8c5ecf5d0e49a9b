/*
 * View side of the filter contract. It receives the attribute values, which FilterPresenterImpl
 * sends only when the list is non-empty.
 */
package vip.jpark.app.mall.custom.contract;

import java.util.List;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.common.bean.mall.AttrValuesData;

public interface FilterView extends BaseContract.BaseView {
    void showAttrValues(List<AttrValuesData> data);
}
