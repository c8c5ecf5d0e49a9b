// Stand-in for Tangram op.ParseGroupsOp: the input of one of a DataParser's Rx transformers; the stand-in engine
// runs no transformer, so it carries nothing.
// Tangram (alibaba/Tangram-Android) is served only on the old support library (android.support.v7 RecyclerView, via
// vlayout), which cannot load beside androidx; this stand-in is written on androidx instead.
package com.tmall.wireless.tangram.op;

public class ParseGroupsOp {
}
