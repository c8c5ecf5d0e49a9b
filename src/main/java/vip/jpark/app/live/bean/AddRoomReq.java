/*
 * Plain request holder for adding a room. @Keep stops code shrinking from removing or renaming the
 * fields that serialization relies on.
 */
package vip.jpark.app.live.bean;

import androidx.annotation.Keep;

@Keep
public class AddRoomReq {

    public String productParams;

    public String categoryId;
    public String categoryName;
    public String productId;
    public String roomName;
    public String userid;
    public String username;
    public String roomType;
}
