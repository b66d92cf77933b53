package com.tencent.tim.component.indexlib.IndexBar.helper;

import com.github.promeg.pinyinhelper.Pinyin;
import com.tencent.tim.component.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * 索引数据处理: pinyin, tags and order. Fixed tags (such as "↑") come first in their given order,
 * then A-Z, then "#"; within a tag items are ordered by pinyin.
 */
public class IndexBarDataHelperImpl implements IIndexBarDataHelper {
    public static final String TAG_OTHERS = "#";

    private static final Comparator<BaseIndexPinyinBean> ORDER = (a, b) -> {
        int rank = Integer.compare(rank(a.getBaseIndexTag()), rank(b.getBaseIndexTag()));
        if (rank != 0 || rank(a.getBaseIndexTag()) == 0) return rank;
        int tag = a.getBaseIndexTag().compareTo(b.getBaseIndexTag());
        return tag != 0 ? tag : Objects.toString(a.getBaseIndexPinyin(), "").compareTo(Objects.toString(b.getBaseIndexPinyin(), ""));
    };

    /** 0 a fixed tag, 1 a letter, 2 "#" */
    private static int rank(String tag) {
        if (TAG_OTHERS.equals(tag)) return 2;
        return isLetter(tag) ? 1 : 0;
    }

    private static boolean isLetter(String tag) {
        return tag != null && tag.length() == 1 && tag.charAt(0) >= 'A' && tag.charAt(0) <= 'Z';
    }

    /**
     * Spells each item's target in upper-case pinyin (Han characters by their reading, others as
     * they are); items with a fixed tag are left alone.
     */
    @Override
    public IIndexBarDataHelper convert(List<? extends BaseIndexPinyinBean> datas) {
        for (BaseIndexPinyinBean bean : datas) {
            if (bean.getBaseIndexTag() != null && bean.getBaseIndexPinyin() == null) continue;
            String target = bean.getTarget() == null ? "" : bean.getTarget().trim();
            StringBuilder pinyin = new StringBuilder();
            for (int i = 0; i < target.length(); i++) {
                pinyin.append(Pinyin.toPinyin(target.charAt(i)));
            }
            bean.setBaseIndexPinyin(pinyin.toString().toUpperCase(Locale.ROOT));
        }
        return this;
    }

    @Override
    public IIndexBarDataHelper fillInexTag(List<? extends BaseIndexPinyinBean> datas) {
        for (BaseIndexPinyinBean bean : datas) {
            String pinyin = bean.getBaseIndexPinyin();
            if (pinyin == null) continue;
            String first = pinyin.isEmpty() ? "" : pinyin.substring(0, 1);
            bean.setBaseIndexTag(isLetter(first) ? first : TAG_OTHERS);
        }
        return this;
    }

    @Override
    public IIndexBarDataHelper sortSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        convert(datas);
        fillInexTag(datas);
        Collections.sort(datas, ORDER);
        return this;
    }

    /**
     * Fills mIndexDatas with the tags the items have, in order.
     */
    @Override
    public IIndexBarDataHelper getSortedIndexDatas(List<? extends BaseIndexPinyinBean> datas, List<String> mIndexDatas) {
        mIndexDatas.clear();
        for (BaseIndexPinyinBean bean : datas) {
            String tag = bean.getBaseIndexTag();
            if (tag != null && !mIndexDatas.contains(tag)) mIndexDatas.add(tag);
        }
        return this;
    }
}
