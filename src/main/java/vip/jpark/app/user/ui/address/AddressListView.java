/*
 * View contract for the address list that adds one callback for the loaded addresses.
 */
package vip.jpark.app.user.ui.address;

import java.util.List;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.common.bean.user.AddressListInfo;

public interface AddressListView extends BaseContract.BaseView {

    void onAddressesLoaded(List<AddressListInfo> data);
}
