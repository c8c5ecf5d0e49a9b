/*
 * Request body for changing an invoice profile, read and written by Gson through its public
 * fields; isDefault is sent and received under the JSON key tacitlyApprove, and every other field
 * uses its own name.
 */
package vip.jpark.app.common.bean.user;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class ModifyInvoiceModelReqBean {

    public String id;

    /**
     * 发票抬头
     */
    public int invoiceTitle;

    public String drawer;

    /**
     * 公司名称
     */
    public String companyName;

    /**
     * 纳税人识别号
     */
    public String dutyParagraph;

    /**
     * 邮箱
     */
    public String email;

    /**
     * 内容
     */
    public String content;

    /**
     * 是否默认
     */
    @SerializedName(value = "tacitlyApprove")
    public int isDefault;

    /**
     * 手机号
     */
    public String mobile;

    public int type;

}
