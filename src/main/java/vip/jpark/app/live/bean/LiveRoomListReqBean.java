/*
 * Paged room list request. Its only constructor copies the filter values and the start offset, and
 * always asks for a length of "20".
 */
package vip.jpark.app.live.bean;

import androidx.annotation.Keep;

@Keep
public final class LiveRoomListReqBean {

    public String categoryId;
    public String isLiving;
    public int start;
    public String length;

    public LiveRoomListReqBean(String isLiving,String categoryId, int cur) {
        this.categoryId = categoryId;
        this.isLiving = isLiving;
        this.start = cur;
        this.length = "20";
    }

}
