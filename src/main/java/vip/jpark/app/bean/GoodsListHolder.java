/*
 * Holds a public list of GoodsModel that stays null until assigned.
 */
package vip.jpark.app.bean;

import java.util.List;

import vip.jpark.app.common.bean.mall.GoodsModel;

public class GoodsListHolder {
    public List<GoodsModel> goods;
}
