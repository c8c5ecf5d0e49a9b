package vip.jpark.app.live.callback;

import java.util.List;

import vip.jpark.app.common.bean.mall.GoodsModel;

/**
 * Has nine methods, so implementers must supply every one, and a lambda cannot be used.
 */
public interface GoodsActionListener {
    void onGoodsListChanged(String config, List<GoodsModel> goods);

    void onTagSelected(String pattern);

    void onTagPairSelected(String s1, String s2);

    void onUrlChanged(String url);

    void onTextChanged(String text);

    void onRefresh();

    void onIndexChanged(int index);

    void onPairChanged(String category, String target);

    void onClear();

}
