/*
 * Callbacks through which a search screen passes its text to result pages.
 */
package com.evberen.hotwheat.ui.modules.search;

public interface ISearchEventListener {

    /**
     * 关键字改变回调
     */
    void onInputChanged(String content);

    /**
     * 搜索按钮点击
     */
    void onActionSearch(String content);
}
