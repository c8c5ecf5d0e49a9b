/*
 * Presenter contract for the invoice list screen, bound to InvoiceView.
 */
package vip.jpark.app.user.ui.invoice.view;

import vip.jpark.app.common.base.BaseContract;

public interface InvoicePresenter extends BaseContract.BasePresenter<InvoiceView> {
}
