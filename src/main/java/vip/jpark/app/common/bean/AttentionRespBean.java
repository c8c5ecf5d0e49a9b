package vip.jpark.app.common.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 关注直播室返回
 **/
@Keep
public class AttentionRespBean {
    //    当前页数
    public int page = 1;
    //    关注总数
    public int totalAttention;
    //    点赞总数
    public int totalThumbUpQty;
    //    主播信息
    public LiveAnchorBean userDto;
    //    直播室
    public List<LiveRoomData> liveRoomDtos;
}
