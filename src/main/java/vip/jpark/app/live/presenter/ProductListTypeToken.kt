package vip.jpark.app.live.presenter

import com.google.gson.reflect.TypeToken
import vip.jpark.app.common.bean.mall.GoodsModel

/**
 * 切换商品接口返回的商品列表解析类型
 */
class ProductListTypeToken : TypeToken<List<GoodsModel?>?>()
