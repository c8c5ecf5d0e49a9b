/*
 * Presenter contract for the O2O entrance screen, bound to O2OEntrView through the base presenter
 * type.
 */
package vip.jpark.app.mall.o2o.view;

import vip.jpark.app.common.base.BaseContract;

public interface O2OEntrPresenter extends BaseContract.BasePresenter<O2OEntrView> {

}
