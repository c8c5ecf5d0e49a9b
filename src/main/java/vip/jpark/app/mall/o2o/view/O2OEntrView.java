/*
 * View contract for the O2O entrance screen, which receives the loaded entrance data to render.
 */
package vip.jpark.app.mall.o2o.view;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.mall.bean.O2OEntrRespBean;

public interface O2OEntrView extends BaseContract.BaseView {

    void showData(O2OEntrRespBean bean);

}
