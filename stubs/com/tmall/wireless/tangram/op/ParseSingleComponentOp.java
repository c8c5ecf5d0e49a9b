// Stand-in for Tangram op.ParseSingleComponentOp: the input of one of a DataParser's Rx transformers (its data and service manager).
// Tangram (alibaba/Tangram-Android) is served only on the old support library (android.support.v7 RecyclerView, via
// vlayout), which cannot load beside androidx; this stand-in is written on androidx instead.
package com.tmall.wireless.tangram.op;

import com.tmall.wireless.tangram.core.service.ServiceManager;

public class ParseSingleComponentOp {
    public final Object data;
    public final ServiceManager serviceManager;

    public ParseSingleComponentOp(Object data, ServiceManager serviceManager) {
        this.data = data;
        this.serviceManager = serviceManager;
    }
}
