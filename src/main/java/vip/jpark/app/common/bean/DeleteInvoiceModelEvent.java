/*
 * Carries one invoice id, set at construction and exposed only through a getter, so it cannot
 * change afterwards.
 */
package vip.jpark.app.common.bean;

import androidx.annotation.Keep;

@Keep
public final class DeleteInvoiceModelEvent {

    private String invoiceId;

    public DeleteInvoiceModelEvent(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getInvoiceId() {
        return invoiceId;
    }
}
