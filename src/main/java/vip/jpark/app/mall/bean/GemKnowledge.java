/*
 * Field-only record for a news item: text, image, keyword, publish info, source, linked goods, an
 * optional video link and a browse count. It has no methods of its own.
 */
package vip.jpark.app.mall.bean;

import androidx.annotation.Keep;

/**
 * 牛股市资讯
 */
@Keep
public class GemKnowledge {

    public String content;
    public int id;
    public String imgUrl;
    public String keyword;
    public String label;
    public String publishDate;
    public String publishPerson;

    public int shopGoodsId;
    public String shopGoodsName;
    public String sourceUrl;
    public String sourceWebsite;
    public String summary;
    public String title;
    public int type;
    //该视频通过浏览器打开
    public String videoUrl;

    public int browseNum;
}
