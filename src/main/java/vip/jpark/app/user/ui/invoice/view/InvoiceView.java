/*
 * View callback that receives the full invoice list after each load, delete or default change.
 */
package vip.jpark.app.user.ui.invoice.view;

import java.util.List;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.common.bean.user.InvoiceModelItem;

public interface InvoiceView extends BaseContract.BaseView {

    void showInvoiceList(List<InvoiceModelItem> data);

}
