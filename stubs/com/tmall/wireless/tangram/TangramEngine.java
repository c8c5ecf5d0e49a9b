// Stand-in for Tangram TangramEngine: the engine a page builds. Click supports are registered services; onScrolled is
// where Tangram starts loading cards whose data comes asynchronously, which no card of this stand-in has.
// Tangram (alibaba/Tangram-Android) is served only on the old support library (android.support.v7 RecyclerView, via
// vlayout), which cannot load beside androidx; this stand-in is written on androidx instead.
package com.tmall.wireless.tangram;

import android.content.Context;

import com.tmall.wireless.tangram.dataparser.DataParser;
import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.dataparser.concrete.CardResolver;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.support.SimpleClickSupport;

import org.json.JSONArray;
import org.json.JSONObject;

public class TangramEngine extends BaseTangramEngine {

    public TangramEngine(Context context, DataParser<JSONObject, JSONArray, Card, BaseCell> dataParser,
                         MVHelper mvHelper, CardResolver cardResolver) {
        super(context, dataParser, mvHelper, cardResolver);
    }

    public void addSimpleClickSupport(SimpleClickSupport simpleClickSupport) {
        register(SimpleClickSupport.class, simpleClickSupport);
    }

    public void onScrolled() {
    }
}
