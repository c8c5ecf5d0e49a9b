// Stand-in for Tangram structure.BaseCell: one item of a card, parsed from its JSON (kept in extras for the opt*Param
// reads) and bound to its view; as a click listener it hands clicks to the registered SimpleClickSupport.
// Tangram (alibaba/Tangram-Android) is served only on the old support library (android.support.v7 RecyclerView, via
// vlayout), which cannot load beside androidx; this stand-in is written on androidx instead.
package com.tmall.wireless.tangram.structure;

import android.view.View;

import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.core.service.ServiceManager;
import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.support.SimpleClickSupport;

import org.json.JSONObject;

public class BaseCell<V extends View> implements View.OnClickListener {
    public String id;
    public String stringType;
    public int pos;
    public Card parent;
    public ServiceManager serviceManager;
    public JSONObject extras = new JSONObject();

    public void parseWith(JSONObject data, MVHelper resolver) {
    }

    public void bindView(V view) {
    }

    public String optStringParam(String key) {
        return extras.has(key) ? extras.optString(key) : "";
    }

    public int optIntParam(String key) {
        return extras.optInt(key);
    }

    @Override
    public void onClick(View v) {
        if (serviceManager == null) {
            return;
        }
        SimpleClickSupport support = serviceManager.getService(SimpleClickSupport.class);
        if (support != null) {
            support.onClick(v, this, pos);
        }
    }
}
