/*
 * Base for classes that fill a caller-supplied ViewGroup from a data object of type T. setLayout
 * must be called before addChild, which adds views straight into that group, and the main view id
 * is only stored for subclasses.
 */
package com.tencent.ui.widgets.gatherimage;

import android.view.View;
import android.view.ViewGroup;

/**
 * 抽象的布局View填充类
 */
public abstract class DynamicLayoutView<T> {

    protected ViewGroup mLayout;
    protected int mViewId;

    /**
     * 对视图进行信息的填充
     *
     * @param t 用于填充的信息
     */
    public abstract void parseInformation(T t);

    public void setLayout(ViewGroup mLayout) {
        this.mLayout = mLayout;
    }

    public void setMainViewId(int id) {
        this.mViewId = id;
    }

    public void addChild(View child, ViewGroup.LayoutParams params) {
        mLayout.addView(child, params);
    }
}
