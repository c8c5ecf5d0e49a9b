// Stand-in for SmartRefreshLayout v1 (scwang90) listener.OnRefreshLoadMoreListener: refresh and load-more in one listener.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
