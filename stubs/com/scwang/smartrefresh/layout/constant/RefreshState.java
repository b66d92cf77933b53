// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no repository serves: the states it reports.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh, ReleaseToRefresh, Refreshing, RefreshReleased,
    PullUpToLoad, ReleaseToLoad, Loading, LoadReleased
}
