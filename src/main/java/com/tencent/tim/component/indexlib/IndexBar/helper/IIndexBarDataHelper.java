/*
 * Contract for processing lists of BaseIndexPinyinBean for an index bar. Every method takes the
 * list and returns the helper itself, so the calls can be chained one after another on one
 * instance.
 */
package com.tencent.tim.component.indexlib.IndexBar.helper;

import com.tencent.tim.component.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

/**
 * 索引数据显示工具类
 */
public interface IIndexBarDataHelper {
    IIndexBarDataHelper convert(List<? extends BaseIndexPinyinBean> datas);

    IIndexBarDataHelper sortSourceDatas(List<? extends BaseIndexPinyinBean> datas);

    IIndexBarDataHelper fillInexTag(List<? extends BaseIndexPinyinBean> datas);

    IIndexBarDataHelper getSortedIndexDatas(List<? extends BaseIndexPinyinBean> datas, List<String> mIndexDatas);
}
