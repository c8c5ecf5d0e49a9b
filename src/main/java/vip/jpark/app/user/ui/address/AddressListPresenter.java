/*
 * Presenter contract for AddressListView that adds nothing beyond the base presenter.
 */
package vip.jpark.app.user.ui.address;

import vip.jpark.app.common.base.BaseContract;

public interface AddressListPresenter extends BaseContract.BasePresenter<AddressListView> {

}
