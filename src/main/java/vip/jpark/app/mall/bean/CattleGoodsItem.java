package vip.jpark.app.mall.bean;

import androidx.annotation.Keep;

/**
 * 爆款推荐，专栏，牛交所经济人，牛交所经济人-头条详情
 */
@Keep
public class CattleGoodsItem {
    public String content;// 头条详情内容
    public String id;
    public String title;
    public int type;// 类型 1视频 2图片
}
