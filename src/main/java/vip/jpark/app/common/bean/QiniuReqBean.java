/*
 * Request body with a fileName and a businessParam. The one-argument constructor fixes
 * businessParam to "comment", while the no-argument one leaves both null for the setters to fill.
 */
package vip.jpark.app.common.bean;

import androidx.annotation.Keep;

@Keep
public final class QiniuReqBean {
    private String fileName;
    private String businessParam;

    public String getBusinessParam() {
        return businessParam;
    }

    public String getFileName() {
        return fileName;
    }

    public void setBusinessParam(String businessParam) {
        this.businessParam = businessParam;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Use setBusinessParam afterwards for any value other than "comment".
     */
    public QiniuReqBean(String fileName) {
        this.fileName = fileName;
        businessParam = "comment";

    }

    public QiniuReqBean() {
    }
}
