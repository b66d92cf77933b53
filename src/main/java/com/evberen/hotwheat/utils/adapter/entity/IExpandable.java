package com.evberen.hotwheat.utils.adapter.entity;

import java.util.List;

/**
 * 需要扩张功能的实体，实现该接口。
 */
public interface IExpandable<T> {
    /**
     * 是否处于展开状态
     *
     * @return
     */
    boolean isExpanded();

    /**
     * 设置展开状态
     */
    void setExpanded(boolean expanded);

    /**
     * 获取一个列表，包含所有需要扩张的子项目
     * 这些子项目可以和主项目不存在同一个列表上
     *
     * @return
     */
    List<T> getSubItems();

    /**
     * 获取多级扩张时所在的级别
     *
     * @return
     */
    int getLevel();
}
