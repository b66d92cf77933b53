// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): handed to headers and footers when laid out.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
