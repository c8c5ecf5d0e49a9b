// Stand-in for Tangram dataparser.concrete.IDelegateCard: a card that stands for several cards built by a resolver.
// Tangram (alibaba/Tangram-Android) is served only on the old support library (android.support.v7 RecyclerView, via
// vlayout), which cannot load beside androidx; this stand-in is written on androidx instead.
package com.tmall.wireless.tangram.dataparser.concrete;

import java.util.List;

public interface IDelegateCard {
    List<Card> getCards(CardResolver cardResolver);
}
