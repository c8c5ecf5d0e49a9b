// Stand-in for SmartRefreshLayout v1 (scwang90) api.RefreshHeader: the view shown above the content while pulling down.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
