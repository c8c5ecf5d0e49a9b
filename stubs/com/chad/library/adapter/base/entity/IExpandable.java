// Stand-in for BRVAH v2 (CymChad BaseRecyclerViewAdapterHelper) IExpandable: an item with sub items that an adapter can flatten into its list.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
