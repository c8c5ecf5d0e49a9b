/*
 * Holds live-room creation data, including the chosen goods and two LiveTypeData choices, in
 * public fields with no logic. roomType defaults to "0", and the other fields default to null.
 */
package vip.jpark.app.live.bean;

import androidx.annotation.Keep;

import java.util.List;

import vip.jpark.app.common.bean.mall.GoodsModel;

@Keep
public class CreateLiveRoomInfoSaveData {
    public String accid;
    public String bannerUrl;
    public List<GoodsModel> goodsModels;
    public String liveIntroduction;
    public LiveTypeData liveOption;
    public String liveTime;
    public LiveTypeData liveTypeData;
    public String roomName;
    public String roomType = "0";
    public String showProductSelect;
    public String showTime;
    public String userid;
    public String username;

}
