package com.evberen.hotwheat.utils.adapter.entity;

/**
 * 多条目类型，基于系列的entity
 */
public interface MultiItemEntity {
    /**
     * 根据获取到条目的类型，决定使用何种布局方式
     *
     * @return 返回条目类型
     */
    int getItemType();
}
