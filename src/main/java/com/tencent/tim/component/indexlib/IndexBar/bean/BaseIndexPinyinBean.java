package com.tencent.tim.component.indexlib.IndexBar.bean;

import com.tencent.tim.component.indexlib.suspension.ISuspensionInterface;

import java.io.Serializable;

/**
 * 索引数据基类: an item indexed by the pinyin of its target text. Its tag is the first letter
 * (A-Z), "#" for anything else, or a fixed tag set beforehand (such as "↑" for a pinned row),
 * which is then kept. T is the subclass, so setBaseIndexTag can be chained in it.
 */
public abstract class BaseIndexPinyinBean<T extends BaseIndexPinyinBean<T>> implements ISuspensionInterface, Serializable {
    private String baseIndexTag;
    private String baseIndexPinyin;

    /**
     * @return the text indexed, such as a contact's name
     */
    public abstract String getTarget();

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    @SuppressWarnings("unchecked")
    public T setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
        return (T) this;
    }

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public void setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
    }

    @Override
    public boolean isShowSuspension() {
        return true;
    }

    @Override
    public String getSuspensionTag() {
        return baseIndexTag;
    }
}
