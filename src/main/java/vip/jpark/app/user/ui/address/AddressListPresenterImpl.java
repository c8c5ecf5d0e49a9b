/*
 * Fetches the address list with a POST that carries no body. Results go to the view's
 * onAddressesLoaded, and failures go to its onError.
 */
package vip.jpark.app.user.ui.address;

import java.util.List;

import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.common.bean.user.AddressListInfo;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;

public class AddressListPresenterImpl extends BasePresenter<AddressListView> implements AddressListPresenter {

    public void loadAddresses() {
        RequestBuilder2 requestBuilder2 = RequestBuilder2.post("jf-jpark-app-web-api/user/getUserShippingAddressByUserId");
        // With toasts turned off, failures show only through the view's error state.
        requestBuilder2.noToast();
        requestBuilder2.setContext(getContext());
        requestBuilder2.execute(new CallbackBase<List<AddressListInfo>>() {
            @Override
            public void onSuccess(List<AddressListInfo> addressListInfos) {
                mView.onAddressesLoaded(addressListInfos);
            }

            @Override
            public void onError(Throwable e) {
                mView.onError();
            }
        });
    }
}
