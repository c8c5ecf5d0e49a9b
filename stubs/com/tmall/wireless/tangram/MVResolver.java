// Stand-in for Tangram MVResolver: links each parsed cell to its card.
// Tangram (alibaba/Tangram-Android) is served only on the old support library (android.support.v7 RecyclerView, via
// vlayout), which cannot load beside androidx; this stand-in is written on androidx instead.
package com.tmall.wireless.tangram;

import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.structure.BaseCell;

import java.util.List;

public class MVResolver {
    public void setCards(List<Card> cards) {
        for (Card card : cards) {
            for (BaseCell cell : card.getCells()) {
                cell.parent = card;
            }
        }
    }
}
