// Stand-in for Tangram dataparser.DataParser: turns the page JSON into cards (groups) and cells (components).
// Tangram (alibaba/Tangram-Android) is served only on the old support library (android.support.v7 RecyclerView, via
// vlayout), which cannot load beside androidx; this stand-in is written on androidx instead.
package com.tmall.wireless.tangram.dataparser;

import com.tmall.wireless.tangram.core.service.ServiceManager;
import com.tmall.wireless.tangram.op.ParseComponentsOp;
import com.tmall.wireless.tangram.op.ParseGroupsOp;
import com.tmall.wireless.tangram.op.ParseSingleComponentOp;
import com.tmall.wireless.tangram.op.ParseSingleGroupOp;

import java.util.List;

import io.reactivex.ObservableTransformer;

public abstract class DataParser<T, O, C, L> {
    public abstract List<C> parseGroup(O data, ServiceManager serviceManager);

    public abstract List<L> parseComponent(O data, ServiceManager serviceManager);

    public abstract List<L> parseComponent(O data, C parent, ServiceManager serviceManager);

    public abstract C parseSingleGroup(T data, ServiceManager serviceManager);

    public abstract L parseSingleComponent(T data, C parent, ServiceManager serviceManager);

    public abstract ObservableTransformer<ParseGroupsOp, List<C>> getGroupTransformer();

    public abstract ObservableTransformer<ParseComponentsOp, List<L>> getComponentTransformer();

    public abstract ObservableTransformer<ParseSingleGroupOp, C> getSingleGroupTransformer();

    public abstract ObservableTransformer<ParseSingleComponentOp, L> getSingleComponentTransformer();
}
