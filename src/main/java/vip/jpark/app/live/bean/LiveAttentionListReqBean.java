/*
 * Paged list request holder. The three-argument constructor stores the given offset in start and
 * fixes the page length at "20", while the no-argument constructor leaves every field unset.
 */
package vip.jpark.app.live.bean;

import androidx.annotation.Keep;

@Keep
public final class LiveAttentionListReqBean {

    public String categoryId;
    public String isLiving;
    public int start;
    public String length;

    public LiveAttentionListReqBean() {
    }

    public LiveAttentionListReqBean(String isLiving,String categoryId, int cur) {
        this.categoryId = categoryId;
        this.isLiving = isLiving;
        this.start = cur;
        this.length = "20";
    }

}
