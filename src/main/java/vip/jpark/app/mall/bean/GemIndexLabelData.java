package vip.jpark.app.mall.bean;

import androidx.annotation.Keep;

// 牛股市bean
@Keep
public final class GemIndexLabelData {

    public String id;// 配置主键
    public String labelId;// 配置分类id
    public String labelName;// 配置分类名称
    public String picUrl;// 图标地址
    public int sequence;// 前端显示顺序
    /**
     * status is an int; only the values 1 and 2 are documented.
     */
    public int status;// 状态 1 上架 2 下架

}
