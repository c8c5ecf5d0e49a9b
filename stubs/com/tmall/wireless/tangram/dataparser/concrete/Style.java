// Stand-in for Tangram dataparser.concrete.Style: a card's style object; slidable cards scroll sideways, and the rest of
// the style (banner options such as autoScroll) stays readable in extras.
// Tangram (alibaba/Tangram-Android) is served only on the old support library (android.support.v7 RecyclerView, via
// vlayout), which cannot load beside androidx; this stand-in is written on androidx instead.
package com.tmall.wireless.tangram.dataparser.concrete;

import org.json.JSONObject;

public class Style {
    public boolean slidable;
    public JSONObject extras = new JSONObject();

    public void parseWith(JSONObject data) {
        if (data != null) {
            extras = data;
            slidable = data.optBoolean("slidable", false);
        }
    }
}
