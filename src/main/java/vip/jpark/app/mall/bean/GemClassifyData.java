package vip.jpark.app.mall.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Serializable, so instances can be carried whole in an Intent extra.
 */
@Keep
public class GemClassifyData implements Serializable {

    public String description;// 描述
    public int gemType;// 1 头条资讯 2 牛牛宝典
    public int goodsClassId;// 分类id
    public String name;// 分类名称
    public int parentId;// 父id
    public String picUrl;// 图标
}
