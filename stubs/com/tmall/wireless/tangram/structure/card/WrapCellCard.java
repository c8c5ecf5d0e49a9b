// Stand-in for Tangram structure.card.WrapCellCard: a one-column card holding the single cell that the JSON object itself
// describes.
// Tangram (alibaba/Tangram-Android) is served only on the old support library (android.support.v7 RecyclerView, via
// vlayout), which cannot load beside androidx; this stand-in is written on androidx instead.
package com.tmall.wireless.tangram.structure.card;

import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.dataparser.concrete.Card;

import org.json.JSONObject;

public class WrapCellCard extends Card {
    @Override
    public void parseWith(JSONObject data, MVHelper resolver) {
        id = data.optString(KEY_ID);
        addCellFrom(data, resolver);
    }
}
