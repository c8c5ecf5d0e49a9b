/*
 * Presenter contract for the invoice edit screen, bound to InvoiceEditView.
 */
package vip.jpark.app.user.ui.invoice.view;

import vip.jpark.app.common.base.BaseContract;

public interface InvoiceEditPresenter extends BaseContract.BasePresenter<InvoiceEditView>  {
}
