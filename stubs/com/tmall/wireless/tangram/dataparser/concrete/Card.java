// Stand-in for Tangram dataparser.concrete.Card: a group of cells laid out together. parseWith reads the card's id, style
// and "items", making one cell per item through the MVHelper's registered cell types; the container type decides the
// layout (columns, or a banner).
// Tangram (alibaba/Tangram-Android) is served only on the old support library (android.support.v7 RecyclerView, via
// vlayout), which cannot load beside androidx; this stand-in is written on androidx instead.
package com.tmall.wireless.tangram.dataparser.concrete;

import android.text.TextUtils;

import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.core.service.ServiceManager;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Card {
    public static final String KEY_TYPE = "type";
    public static final String KEY_ID = "id";
    public static final String KEY_ITEMS = "items";
    public static final String KEY_STYLE = "style";

    public static final Card NaN = new Card();

    public ServiceManager serviceManager;
    public String id;
    public int rowId;
    public int type = -1;
    public String stringType;
    public Style style = new Style();
    protected final List<BaseCell> mCells = new ArrayList<>();

    public void setStringType(String type) {
        stringType = type;
    }

    public void parseWith(JSONObject data, MVHelper resolver) {
        id = data.optString(KEY_ID, id == null ? "" : id);
        style = new Style();
        style.parseWith(data.optJSONObject(KEY_STYLE));
        JSONArray items = data.optJSONArray(KEY_ITEMS);
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item != null) {
                addCellFrom(item, resolver);
            }
        }
    }

    protected void addCellFrom(JSONObject item, MVHelper resolver) {
        String cellType = item.optString(KEY_TYPE);
        BaseCell cell = resolver.createCell(cellType);
        if (cell == null) {
            return;
        }
        cell.stringType = cellType;
        cell.parent = this;
        cell.serviceManager = serviceManager;
        cell.extras = item;
        cell.id = item.optString(KEY_ID);
        cell.parseWith(item, resolver);
        mCells.add(cell);
    }

    public List<BaseCell> getCells() {
        return Collections.unmodifiableList(mCells);
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(stringType) && !mCells.isEmpty();
    }

    /** Columns of a column container, read from its type; 1 for anything else. */
    public int getColumns() {
        if (stringType == null) {
            return 1;
        }
        if (stringType.contains("twoColumn")) {
            return 2;
        }
        if (stringType.contains("threeColumn")) {
            return 3;
        }
        if (stringType.contains("fourColumn")) {
            return 4;
        }
        if (stringType.contains("fiveColumn")) {
            return 5;
        }
        return 1;
    }

    public boolean isBanner() {
        return "container-banner".equals(stringType);
    }
}
