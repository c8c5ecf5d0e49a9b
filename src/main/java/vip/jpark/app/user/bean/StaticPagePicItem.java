/*
 * Describes a static page by its URL, status and type string.
 */
package vip.jpark.app.user.bean;

import androidx.annotation.Keep;

@Keep
public final class StaticPagePicItem {

    private String pageUrl;
    private String status;
    private String type;

    /**
     * Possible values for type; for example, a type of "3" matches HELP.
     */
    public static final String GUIDE = "0", USER_PROTOCOL = "1", O2O_INTRODUCE = "2", HELP = "3", ABOUT_JPARK = "4";

    public String getPageUrl() {
        return pageUrl;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

}
