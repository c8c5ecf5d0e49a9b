/*
 * Describes a selectable gem product and makes it Parcelable, so CustomizeGemDtos can nest it. It
 * holds codes, ids, names, a label price, property strings, a type and a selected index.
 * gemItemModels turns each "name&value" entry of propertyList into a GemItemModel. getPrice
 * formats labelPrice with a currency sign, dropping the fraction when it contains "00".
 */
package vip.jpark.app.common.bean.custom;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * 宝石属性
 */
@Keep
public class GemSelectModel implements Parcelable {

    public String barCode;
    public String createTime;
    public String goodsId;
    public String goodsName;
    public String labelPrice;
    public ArrayList<String> propertyList;
    public String shopGoodsId;
    public String skuId;
    /**
     * type starts at 1, and selectIndex starts at -1, a value outside any list index.
     */
    public int type = 1;
    public int selectIndex = -1;
    public String price;


    /**
     * @return propertyList 中 "名称&值" 形式的条目
     */
    public List<GemItemModel> gemItemModels() {
        // Always returns a new list, empty when propertyList is null or has no entries.
        List<GemItemModel> list = new ArrayList<>();
        if (propertyList != null && propertyList.size() > 0) {
            for (String q : propertyList) {
                // Entries without "&" are skipped rather than added with a missing value.
                if (q.contains("&")) {
                    // Limit -1 keeps trailing empty parts, so "color&" gives name "color" and
                    // value "", where the default split would leave con[1] out of range. With more
                    // than one "&", as in "a&b&c", only the first two parts are used.
                    String[] con = q.split("&", -1);
                    GemItemModel gemItemModel = new GemItemModel();
                    gemItemModel.name = con[0];
                    gemItemModel.value = con[1];
                    list.add(gemItemModel);
                }
            }
        }
        return list;
    }


    /**
     * Requires labelPrice to be non-null, since contains is called on it directly.
     */
    public String getPrice() {
        String price = labelPrice;

        if (labelPrice.contains(".")) {
            // The dot is escaped because split takes a regular expression.
            String[] cos = labelPrice.split("\\.");

            // Trims only when there are at least two fraction digits and they include "00".
            // "12.00" gives "￥12", while "12.5" (one digit) and "12.50" (no "00") keep their
            // fraction.
            if (cos.length > 1 && cos[1].length() > 1 && cos[1].contains("00")) {
                price = cos[0];
            }
        }
        return "￥" + price;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(barCode);
        dest.writeString(createTime);
        dest.writeString(goodsId);
        dest.writeString(goodsName);
        dest.writeString(labelPrice);
        dest.writeStringList(propertyList);
        dest.writeString(shopGoodsId);
        dest.writeString(skuId);
        dest.writeInt(type);
        dest.writeInt(selectIndex);
    }

    public GemSelectModel() {
    }

    protected GemSelectModel(Parcel in) {
        barCode = in.readString();
        createTime = in.readString();
        goodsId = in.readString();
        goodsName = in.readString();
        labelPrice = in.readString();
        // createStringArrayList returns null when a null list was written, so propertyList may be
        // null after unparceling; gemItemModels handles that by returning an empty list.
        propertyList = in.createStringArrayList();
        shopGoodsId = in.readString();
        skuId = in.readString();
        type = in.readInt();
        selectIndex = in.readInt();
    }

    public static final Creator<GemSelectModel> CREATOR = new Creator<GemSelectModel>() {
        @Override
        public GemSelectModel createFromParcel(Parcel source) {
            return new GemSelectModel(source);
        }

        @Override
        public GemSelectModel[] newArray(int size) {
            return new GemSelectModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
