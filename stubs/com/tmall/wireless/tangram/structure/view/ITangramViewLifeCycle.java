// Stand-in for Tangram structure.view.ITangramViewLifeCycle: a cell view told when it is given a cell and bound/unbound.
// Tangram (alibaba/Tangram-Android) is served only on the old support library (android.support.v7 RecyclerView, via
// vlayout), which cannot load beside androidx; this stand-in is written on androidx instead.
package com.tmall.wireless.tangram.structure.view;

import com.tmall.wireless.tangram.structure.BaseCell;

public interface ITangramViewLifeCycle {
    void cellInited(BaseCell cell);

    void postBindView(BaseCell cell);

    void postUnBindView(BaseCell cell);
}
