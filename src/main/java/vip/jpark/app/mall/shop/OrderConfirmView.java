/*
 * Callbacks an order confirmation screen implements, with one method for each kind of data it
 * shows. These cover the order lines with customization and total price, the shipping address, the
 * delivery options, a CouponRedModel, a JMoneyModel, the invoice and a NowBuyModel.
 */
package vip.jpark.app.mall.shop;

import java.util.List;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.common.bean.mall.CartOrderModel;
import vip.jpark.app.common.bean.mall.CouponRedModel;
import vip.jpark.app.common.bean.mall.CustomizeInfoDto;
import vip.jpark.app.common.bean.mall.DeliveryModel;
import vip.jpark.app.common.bean.user.AddressListInfo;
import vip.jpark.app.common.bean.user.InvoiceModelItem;
import vip.jpark.app.common.bean.user.JMoneyModel;
import vip.jpark.app.mall.bean.NowBuyModel;

public interface OrderConfirmView extends BaseContract.BaseView {

    /**
     * Customization data, cart lines and price arrive together in a single call.
     */
    void showOrderInfo(List<CustomizeInfoDto> customizeInfoDtoList, List<CartOrderModel> cartOrderModels, String price);

    void showAddress(AddressListInfo addressListInfo);

    void showDeliveryList(List<DeliveryModel> deliveryModels);

    void showCoupon(CouponRedModel couponRedModel);

    void showJMoney(JMoneyModel jMoneyModel);

    void showInvoice(InvoiceModelItem invoiceModelItem);

    void showNowBuy(NowBuyModel nowBuyModel);
}
