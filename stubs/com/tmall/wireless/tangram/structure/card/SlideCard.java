// Stand-in for Tangram structure.card.SlideCard: a card whose cells scroll sideways in one row.
// Tangram (alibaba/Tangram-Android) is served only on the old support library (android.support.v7 RecyclerView, via
// vlayout), which cannot load beside androidx; this stand-in is written on androidx instead.
package com.tmall.wireless.tangram.structure.card;

import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.structure.BaseCell;

public class SlideCard extends Card {
    public SlideCard(Card card) {
        serviceManager = card.serviceManager;
        id = card.id;
        rowId = card.rowId;
        type = card.type;
        stringType = card.stringType;
        style = card.style;
        for (BaseCell cell : card.getCells()) {
            cell.parent = this;
            mCells.add(cell);
        }
    }
}
