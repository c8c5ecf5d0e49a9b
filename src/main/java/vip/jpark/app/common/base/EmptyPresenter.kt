/*
 * Adds nothing to BasePresenter; it only fixes its view type to BaseContract.BaseView.
 */
package vip.jpark.app.common.base

class EmptyPresenter: BasePresenter<BaseContract.BaseView>() {


}
