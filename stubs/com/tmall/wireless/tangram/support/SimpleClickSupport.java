// Stand-in for Tangram support.SimpleClickSupport: receives cell clicks. The stand-in hands every click to defaultClick
// (the optimized mode the app turns on); the per-type handler lookup of the plain mode is not provided.
// Tangram (alibaba/Tangram-Android) is served only on the old support library (android.support.v7 RecyclerView, via
// vlayout), which cannot load beside androidx; this stand-in is written on androidx instead.
package com.tmall.wireless.tangram.support;

import android.view.View;

import com.tmall.wireless.tangram.structure.BaseCell;

public class SimpleClickSupport {
    public void setOptimizedMode(boolean optimizedMode) {
    }

    public void onClick(View targetView, BaseCell cell, int eventType) {
        defaultClick(targetView, cell, eventType);
    }

    public void defaultClick(View targetView, BaseCell cell, int eventType) {
    }
}
