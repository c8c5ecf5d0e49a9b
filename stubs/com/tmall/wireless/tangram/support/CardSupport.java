// Stand-in for Tangram support.CardSupport: told when a card's layout view is bound.
// Tangram (alibaba/Tangram-Android) is served only on the old support library (android.support.v7 RecyclerView, via
// vlayout), which cannot load beside androidx; this stand-in is written on androidx instead.
package com.tmall.wireless.tangram.support;

import android.view.View;

import com.tmall.wireless.tangram.dataparser.concrete.Card;

public abstract class CardSupport {
    public abstract void onBindBackgroundView(View layoutView, Card card);
}
