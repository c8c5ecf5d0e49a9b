/*
 * Goods category record with an id, name, description and picture URL.
 */
package vip.jpark.app.live.bean;

import androidx.annotation.Keep;

@Keep
public final class ClassifyItem {
    public String description;
    public String goodsClassId;
    public String name;
    public String picUrl;
}
