/*
 * Rewrites visual-editor JSON cards into Tangram card definitions and parses them into Card
 * objects. parseGroup walks a JSON array, calls parseSingleGroup on each element, expands delegate
 * cards into the cards they produce, and registers the resulting list with the MVHelper's
 * resolver. parseSingleGroup first edits the element in place with convertToolType. That step maps
 * the toolType field onto a container type and moves images, goods or text into an items array of
 * typed cells, after which the registered CardResolver builds a card of that type. Both parse
 * methods need CardResolver and MVHelper in the ServiceManager, while the transformer and
 * component-level methods return null.
 */
package vip.jpark.app.visual.g;

import android.text.TextUtils;

import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.core.service.ServiceManager;
import com.tmall.wireless.tangram.dataparser.DataParser;
import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.dataparser.concrete.CardResolver;
import com.tmall.wireless.tangram.dataparser.concrete.IDelegateCard;
import com.tmall.wireless.tangram.op.ParseComponentsOp;
import com.tmall.wireless.tangram.op.ParseGroupsOp;
import com.tmall.wireless.tangram.op.ParseSingleComponentOp;
import com.tmall.wireless.tangram.op.ParseSingleGroupOp;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.card.SlideCard;
import com.tmall.wireless.tangram.structure.card.WrapCellCard;
import com.tmall.wireless.tangram.util.Preconditions;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vip.jpark.app.common.uitls.LogUtils;
import vip.jpark.app.ui.visual.NavigationMode;
import vip.jpark.app.ui.visual.ToolType;

public class ToolCardParser extends DataParser<JSONObject, JSONArray, Card, BaseCell> {

    @Override
    public ObservableTransformer<ParseComponentsOp, List<BaseCell>> getComponentTransformer() {
        return null;
    }

    @Override
    public ObservableTransformer<ParseGroupsOp, List<Card>> getGroupTransformer() {
        return null;
    }

    @Override
    public ObservableTransformer<ParseSingleComponentOp, BaseCell> getSingleComponentTransformer() {
        return null;
    }

    @Override
    public ObservableTransformer<ParseSingleGroupOp, Card> getSingleGroupTransformer() {
        return null;
    }

    @Override
    public List<Card> parseGroup(JSONArray groupArray, ServiceManager serviceManager) {

        // Both services are looked up once for the whole array, and checkState fails here if
        // either is missing from the ServiceManager, before any element is parsed.
        CardResolver cardResolver = serviceManager.getService(CardResolver.class);
        Preconditions.checkState(cardResolver != null, "Must register CardResolver into ServiceManager first");

        MVHelper cellBinderResolver = serviceManager.getService(MVHelper.class);
        Preconditions.checkState(cellBinderResolver != null, "Must register CellResolver into ServiceManager first");

        final int count = groupArray.length();
        List<Card> cards = new ArrayList<>(count);
        for (int i = 0; i < count; ++i) {
            // parseSingleGroup returns Card.NaN for a null element, an empty type or an invalid
            // card, so each array entry yields exactly one result to examine.
            final Card card = parseSingleGroup(groupArray.optJSONObject(i), serviceManager);
            if (card != null) {
                // Ordinary cards are kept in array order with no further validity check here,
                // while delegate cards are replaced by the cards they generate.
                if (!(card instanceof IDelegateCard)) {
                    cards.add(card);
                } else {
                    // Wraps the registered resolver so each card the delegate creates shares its
                    // ServiceManager and takes the delegate's id and rowId, while keeping the
                    // requested type string.
                    CardResolver derivedResolver = new CardResolver() {
                        @Override
                        public Card create(String type) {
                            Card c = cardResolver.create(type);
                            // inherit id and row id from the delegate card
                            c.serviceManager = serviceManager;
                            c.id = card.id;
                            c.setStringType(type);
                            c.rowId = card.rowId;
                            return c;
                        }
                    };
                    List<Card> derivedCards = ((IDelegateCard) card).getCards(derivedResolver);
                    // Only derived cards that report themselves valid are appended, in the order
                    // getCards returns them.
                    for (Card derivedCard : derivedCards) {
                        if (derivedCard.isValid()) {
                            cards.add(derivedCard);
                        }
                    }
                }
            }
        }
        // The complete list, including expanded delegate cards, is handed to the MVHelper's
        // resolver before being returned.
        cellBinderResolver.resolver().setCards(cards);
        return cards;
    }

    @Override
    public Card parseSingleGroup(JSONObject obj, ServiceManager serviceManager) {
        // A null element, for example from optJSONObject on an entry that is not an object, yields
        // Card.NaN.
        if (obj == null) {
            return Card.NaN;
        }
        // This must run before the type is read, because it rewrites the type field in place, so a
        // card with toolType swiper is resolved as container-banner rather than by the type it
        // arrived with.
        convertToolType(obj);
        final CardResolver resolver = serviceManager.getService(CardResolver.class);
        Preconditions.checkState(resolver != null, "Must register CardResolver into ServiceManager first");

        final MVHelper cellBinderResolver = serviceManager.getService(MVHelper.class);
        Preconditions.checkState(cellBinderResolver != null, "Must register CellResolver into ServiceManager first");

        // optString gives an empty string when the key is missing, which leads to the log line and
        // Card.NaN.
        final String cardType = obj.optString(Card.KEY_TYPE);
        if (!TextUtils.isEmpty(cardType)) {
            final Card card = resolver.create(cardType);

            if (card != null) {
                prepareCard(obj, card);

                card.serviceManager = serviceManager;
                card.parseWith(obj, cellBinderResolver);

                // optInt falls back to -1 when the type is a non-numeric string, so a card of type
                // container-oneColumn gets type -1 and is identified by stringType instead.
                card.type = obj.optInt(Card.KEY_TYPE, -1);
                card.stringType = cardType;

                if (card.isValid()) {
                    // A valid card whose style marks it slidable is wrapped in a SlideCard, and an
                    // invalid card falls through to Card.NaN.
                    if (card.style.slidable) {
                        return new SlideCard(card);
                    } else {
                        return card;
                    }
                }
            } else {
                //If no one matches a card view, it means that it is a card including only one cell.
                WrapCellCard cellCard = new WrapCellCard();
                cellCard.serviceManager = serviceManager;
                cellCard.parseWith(obj, cellBinderResolver);
                // The wrapper gets the one-column container type after parsing and is returned
                // only if valid.
                cellCard.setStringType("container-oneColumn");
                if (cellCard.isValid()) {
                    return cellCard;
                }
            }
        } else {
            LogUtils.info("Invalid card type when parse JSON data");
        }
        return Card.NaN;
    }


    @Override
    public List<BaseCell> parseComponent(JSONArray componentArray, ServiceManager serviceManager) {
        return null;
    }

    @Override
    public List<BaseCell> parseComponent(JSONArray componentArray, Card parent, ServiceManager serviceManager) {
        return null;
    }

    @Override
    public BaseCell parseSingleComponent(JSONObject component, Card parent, ServiceManager serviceManager) {
        return null;
    }

    /**
     * 在解析之前根据toolType对type进行规范化。
     */
    private JSONObject convertToolType(JSONObject obj) {
        // optString returns an empty string when toolType is absent, so no branch matches and obj
        // is returned unchanged.
        String toolType = obj.optString("toolType");
        try {

            // Each branch sets the container type and rebuilds items from a source list, with all
            // edits made in place, so a JSONException partway leaves obj partly rewritten.
            if (toolType.equals(ToolType.swiper.name())) {
                // 相当于重新设置一下type。
                obj.put("type", "container-banner");

                // 配置banner的格式
                JSONObject style = new JSONObject();
                style.put("indicatorMargin", 5);
                style.put("infinite", true);
                style.put("indicatorImg1", "https://img.alicdn.com/tps/TB16i4qNXXXXXbBXFXXXXXXXXXX-32-4.png");
                style.put("indicatorImg2", "https://img.alicdn.com/tps/TB1XRNFNXXXXXXKXXXXXXXXXXXX-32-4.png");

                // 将每个图片都当作一个item放到item数组之中。
                JSONArray items = new JSONArray();
                JSONArray imageList = obj.optJSONArray("imageList");
                // A missing imageList counts as empty, giving a banner with no items and no
                // autoScroll.
                if (imageList == null) {
                    imageList = new JSONArray();
                }
                for (int i = 0; i < imageList.length(); i++) {
                    JSONObject data = imageList.optJSONObject(i);
                    // Entries that are not JSON objects are skipped, so items may be shorter than
                    // imageList.
                    if (data == null) {
                        continue;
                    }
                    // 将每个data的type回修改，
                    data.put("type", ToolType.swiper.name());

                    items.put(data);
                }

                // 然后删除原来为了存放数据而存在的imageList，因为它已经被解析到items中去了。
                obj.remove("imageList");

                // 同时加上items的格式
                obj.put("items", items);

                // 如果设置的图片轮播数目大于1，则会设置自动循环
                if (imageList.length() > 1) {
                    // The count comes from the local imageList, which still refers to the array
                    // after its removal from obj; three images set autoScroll to 2000, while a
                    // single image leaves it unset.
                    style.put("autoScroll", 2000);
                }

                // 给这个卡片添加样式。
                obj.put("style", style);

            } else if (toolType.equals(ToolType.singleGoods.name()) || toolType.equals(ToolType.doubleGoods.name()) ) {// 定义几种单行多行商品显示方式。

                // 单行商品与多行商品。
                if (toolType.equals(ToolType.singleGoods.name())) {
                    // singleGoods lays cells out in one column and doubleGoods in two, and each
                    // goods entry is retyped to the same toolType name.
                    obj.put("type", "container-oneColumn");
                } else {
                    obj.put("type", "container-twoColumn");
                }

                JSONArray items = new JSONArray();
                JSONArray goodsList = obj.optJSONArray("goodsList");
                if (goodsList == null) {
                    goodsList = new JSONArray();
                }
                for (int i = 0; i < goodsList.length(); i++) {
                    JSONObject data = goodsList.optJSONObject(i);

                    if (toolType.equals(ToolType.singleGoods.name())) {
                        data.put("type", ToolType.singleGoods.name());
                    } else {
                        data.put("type", ToolType.doubleGoods.name());
                    }

                    items.put(data);
                }
                // 移除商品列表属性
                obj.remove("goodsList");

                // 将其添加到总行项目
                obj.put("items", items);

            } else if (toolType.equals(ToolType.navigation.name())) {

                // 根据导航模式选择单元格类型
                String toolTypeName;
                // Any navMode other than IMAGE, including a missing one, selects the word style,
                // and the cell type is the two enum names joined, such as navigationIMAGE or
                // navigationWORD.
                if ("IMAGE".equals(obj.optString("navMode"))) {
                    toolTypeName = ToolType.navigation.name() + NavigationMode.IMAGE.name();
                } else {
                    toolTypeName = ToolType.navigation.name() + NavigationMode.WORD.name();
                }

                obj.opt("imageList");
                obj.put("type", "container-oneColumn");

                JSONArray all = new JSONArray();
                JSONObject nav = new JSONObject();
                nav.put("type", toolTypeName);
                // The cell's items is the whole card object serialized as a string, taken after
                // type was set to container-oneColumn and before items is replaced below.
                nav.put("items", obj.toString());
                all.put(nav);

                // 以单元格的模式放入其中。
                obj.put("items", all);

            } else if (toolType.equals(ToolType.showcase.name())) {

                JSONArray items = new JSONArray();
                JSONArray images = obj.optJSONArray("imageList");
                if (images == null) {
                    images = new JSONArray();
                }

                int length = images.length();
                // Column count follows image count: one or two images give two columns, three give
                // three and four give four, while zero or five and more leave the incoming type
                // untouched.
                if (length == 2 || length == 1) {
                    obj.put("type", "container-twoColumn");
                } else if (length== 3) {
                    obj.put("type", "container-threeColumn");
                } else if (length == 4) {
                    obj.put("type", "container-fourColumn");
                }

                for (int i = 0; i < length; i++) {
                    JSONObject data = images.optJSONObject(i);
                    // 将每个data把type改成showcase
                    data.put("type", ToolType.showcase.name());
                    items.put(data);
                }

                // 移除图片单元
                obj.remove("imageList");

                // 将其放入items
                obj.put("items", items);

            } else if (toolType.equals(ToolType.singleImage.name())) {

                JSONArray items = new JSONArray();
                JSONArray images = obj.optJSONArray("imageList");
                if (images == null) {
                    images = new JSONArray();
                }

                int length = images.length();

                // 只会占用单列的图片
                obj.put("type", "container-oneColumn");

                // Every entry is retyped to singleImage, so each image becomes its own cell
                // stacked in the single column.
                for (int i = 0; i < length; i++) {
                    JSONObject data = images.optJSONObject(i);
                    // 修改type以匹配视图类型。
                    data.put("type", ToolType.singleImage.name());
                    items.put(data);
                }

                // 移除图片单元
                obj.remove("imageList");

                // 将其放入items
                obj.put("items", items);

            } else if (toolType.equals(ToolType.text.name())) {

                obj.put("type", "container-oneColumn");

                // A missing text field becomes an empty string, and the single text cell is still
                // created.
                String text = obj.optString("text");

                JSONArray items = new JSONArray();
                JSONObject data = new JSONObject();
                data.put("type", ToolType.text.name());//文本相关属性
                // Here items carries the text itself rather than an array of cells.
                data.put("items", text);
                items.put(data);

                obj.put("items", items);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    private void prepareCard(JSONObject cardData, Card card) {
    }
}
