// Stand-in for Tangram dataparser.concrete.CardResolver: makes the card for a container type. The column containers
// (container-oneColumn ... container-fiveColumn) and container-banner are known; other types give null.
// Tangram (alibaba/Tangram-Android) is served only on the old support library (android.support.v7 RecyclerView, via
// vlayout), which cannot load beside androidx; this stand-in is written on androidx instead.
package com.tmall.wireless.tangram.dataparser.concrete;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class CardResolver {
    private static final Set<String> KNOWN = new HashSet<>(Arrays.asList(
            "container-oneColumn", "container-twoColumn", "container-threeColumn",
            "container-fourColumn", "container-fiveColumn", "container-banner"));

    public Card create(String type) {
        if (type == null || !KNOWN.contains(type)) {
            return null;
        }
        Card card = new Card();
        card.setStringType(type);
        return card;
    }
}
