// Stand-in for SmartRefreshLayout v1 (scwang90) api.RefreshFooter: the view shown below the content while loading more.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
}
