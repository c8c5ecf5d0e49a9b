// Stand-in for BRVAH v2 (CymChad BaseRecyclerViewAdapterHelper) MultiItemEntity: an item that names its view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
