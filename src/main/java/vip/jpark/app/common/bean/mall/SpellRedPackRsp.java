package vip.jpark.app.common.bean.mall;

import androidx.annotation.Keep;

import java.util.List;

/**
 * A red-packet group buy: its members, the four award texts (picture first) and the goods.
 */
@Keep
public class SpellRedPackRsp {
    public List<SpellRedPackBean> mainGroupBuys;
    public List<String> awardGoodsNameList;
    public GoodsModel goodsInfoDto;
}
