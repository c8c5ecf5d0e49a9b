/*
 * Checks the invoice form fields and posts them to the saveOrUpdate endpoint, then hands the
 * invoice the server returns back to the view. Checking stops at the first missing or bad field
 * and shows a toast, and no request is sent in that case.
 */
package vip.jpark.app.user.ui.invoice.view;

import android.text.TextUtils;

import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.common.bean.user.InvoiceModelItem;
import vip.jpark.app.common.bean.user.ModifyInvoiceModelReqBean;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;

public final class InvoiceEditPresenterImpl extends BasePresenter<InvoiceEditView> implements InvoiceEditPresenter {
    /**
     * The fields checked depend on invoiceTitle: 2 needs a company name and a tax number, and 1
     * needs a name and a valid phone. Any other value skips all checks.
     */
    public void saveInvoice(String id, int invoiceTitle, String drawer, String mobile, String companyName, String dutyParagraph, boolean isChecked, String email) {
        if (invoiceTitle == 2) {
            if (TextUtils.isEmpty(companyName)) {
                ToastUtil.show("请输入单位名称");
                return;
            }
            if (TextUtils.isEmpty(dutyParagraph)) {
                ToastUtil.show("请输入纳税人识别号");
                return;
            }
        } else if (invoiceTitle == 1) {
            if (TextUtils.isEmpty(drawer)) {
                ToastUtil.show("请输入姓名");
                return;
            }
            if (TextUtils.isEmpty(mobile)) {
                ToastUtil.show("请输入电话号码");
                return;
            }
            // The format check runs only after the empty check, so an empty mobile gets the
            // enter-phone toast rather than the wrong-format one.
            if (!StringUtils.isPhoneNumber(mobile)) {
                ToastUtil.show("请输入正确的电话号码");
                return;
            }
        }

        // Every field is copied whatever the title is, so a title-2 save still sends drawer and
        // mobile as they were given.
        ModifyInvoiceModelReqBean bean = new ModifyInvoiceModelReqBean();
        bean.id = id;
        bean.drawer = drawer;
        bean.mobile = mobile;
        bean.invoiceTitle = invoiceTitle;
        bean.companyName = companyName;
        bean.dutyParagraph = dutyParagraph;
        // Content and type are fixed values for every save.
        bean.content = "商品明细";
        bean.email = email;
        bean.type = 2;
        // The checkbox becomes the default flag: checked is 1, unchecked is 0.
        if (isChecked) {
            bean.isDefault = 1;
        } else {
            bean.isDefault = 0;
        }

        // The bean becomes the request body, and the request is tied to the presenter's context.
        RequestBuilder2.post("jf-jpark-app-web-api/invoice/saveOrUpdate")
                .setContext(getContext()).setBodyAny(bean)
                .execute(new CallbackBase<InvoiceModelItem>() {
                    @Override
                    public void onSuccess(InvoiceModelItem result) {
                        // A null result leaves the view unchanged.
                        if (result != null) {
                            mView.showSavedInvoice(result);
                        }
                    }
                });

    }
}
