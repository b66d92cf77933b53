package com.evberen.hotwheat.utils.adapter.animation;

import android.animation.Animator;
import android.view.View;

/**
 * @describe 布局动画
 */
public interface BaseAnimation {
    /**
     * 返回Animator数组
     *
     * @param view 当前视图
     * @return 动画实例
     */
    Animator[] getAnimators(View view);
}
