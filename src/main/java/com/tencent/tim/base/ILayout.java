package com.tencent.tim.base;

import com.tencent.ui.view.TitleBarLayout;

/**
 * ILayout 约定了在实现自定义View时，需要实现的一些功能
 */
public interface ILayout {
    /**
     * 该View上对应的 {@link TitleBarLayout} ，可以用来控制 {@link TitleBarLayout} 的显示与隐藏等操作
     *
     * @return 返回对应的 {@link TitleBarLayout}
     */
    TitleBarLayout getTitleBar();

    /**
     * 设置该View对应的父View，可以在父View接口中声明需要的方法，在子View中调用
     *
     * @param parent 要设置的父View
     */
    void setParentLayout(Object parent);
}
