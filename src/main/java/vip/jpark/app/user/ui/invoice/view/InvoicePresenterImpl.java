/*
 * Loads invoices, deletes them and sets the default invoice through three endpoints, passing each
 * fresh list to the view. After a delete or a set-default succeeds, the presenter queries the list
 * again, so the view then shows the server's current list.
 */
package vip.jpark.app.user.ui.invoice.view;

import java.util.List;

import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.common.bean.DeleteInvoiceModelEvent;
import vip.jpark.app.common.bean.user.InvoiceModelItem;
import vip.jpark.app.common.bean.user.ModifyInvoiceModelReqBean;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;

public final class InvoicePresenterImpl extends BasePresenter<InvoiceView> implements InvoicePresenter {
    public void loadInvoices() {
        // Only this query sets noToast. The result reaches the view with no null or empty check.
        RequestBuilder2.post("jf-jpark-app-web-api/invoice/queryList").setContext(getContext()).noToast().execute(
                new CallbackBase<List<InvoiceModelItem>>() {
                    @Override
                    public void onSuccess(List<InvoiceModelItem> result) {
                        mView.showInvoiceList(result);
                    }
                });
    }

    /**
     * Only the id is set on the request bean. The other fields keep their defaults.
     */
    public void deleteInvoice(final String id) {
        ModifyInvoiceModelReqBean bean = new ModifyInvoiceModelReqBean();
        bean.id = id;
        RequestBuilder2.post("jf-jpark-app-web-api/invoice/delete").setContext(getContext()).setBodyAny(bean).execute(
                new CallbackBase<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        // The deleted id is posted on the default EventBus before the reload, so
                        // subscribers learn of the deletion even if the reload fails.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new DeleteInvoiceModelEvent(id));
                        // The reload goes through loadInvoices, so it keeps that method's context
                        // and noToast settings.
                        loadInvoices();
                    }
                });
    }

    /**
     * Marks one invoice as the default, then fetches the list again.
     */
    public void setDefaultInvoice(final String id) {
        ModifyInvoiceModelReqBean bean = new ModifyInvoiceModelReqBean();
        bean.id = id;
        RequestBuilder2.post("jf-jpark-app-web-api/invoice/setDefault").setContext(getContext()).setBodyAny(bean).execute(
                new CallbackBase<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        // Unlike loadInvoices, this query sets no context and no noToast. The
                        // success toast appears only after the list arrives, not when setDefault
                        // itself succeeds.
                        RequestBuilder2.post("jf-jpark-app-web-api/invoice/queryList").execute(
                                new CallbackBase<List<InvoiceModelItem>>() {
                                    @Override
                                    public void onSuccess(List<InvoiceModelItem> result) {
                                        ToastUtil.show("设置成功");
                                        mView.showInvoiceList(result);
                                    }
                                });
                    }
                });
    }
}
