/*
 * View callback that receives the invoice the server returns after a save.
 */
package vip.jpark.app.user.ui.invoice.view;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.common.bean.user.InvoiceModelItem;

public interface InvoiceEditView extends BaseContract.BaseView {

    void showSavedInvoice(InvoiceModelItem data);

}
