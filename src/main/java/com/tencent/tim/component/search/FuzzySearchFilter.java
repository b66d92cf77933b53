/*
 * Android Filter base that tests each item of the list it was given against an IFuzzySearchRule
 * and returns the matches. The rule is DefaultSearchRule unless another is supplied, and
 * subclasses still provide publishResults.
 */
package com.tencent.tim.component.search;

import android.text.TextUtils;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * A Fuzzy Search Filter
 */
public abstract class FuzzySearchFilter<ITEM extends IFuzzySearchItem> extends Filter {

    private final IFuzzySearchRule mSearchRule;
    private List<ITEM> mDataList;

    public FuzzySearchFilter(List<ITEM> list) {
        this(list, new DefaultSearchRule());
    }

    public FuzzySearchFilter(List<ITEM> list, IFuzzySearchRule searchRule) {
        mDataList = list;
        mSearchRule = searchRule;
    }

    @Override
    protected FilterResults performFiltering(CharSequence charSequence) {
        FilterResults results = new FilterResults();
        List<ITEM> filterList = new ArrayList<>();

        // A non-empty query filters the list, an empty query returns every item, and a null query
        // returns an empty list.
        if (!TextUtils.isEmpty(charSequence)) {
            for (ITEM item : mDataList) {
                if (mSearchRule.accept(charSequence, item.getSourceKey(), item.getFuzzyKey())) {
                    filterList.add(item);
                }
            }
        } else if (charSequence != null && "".contentEquals(charSequence)) {
            filterList.addAll(mDataList);
        }

        results.values = filterList;
        results.count = filterList.size();
        return results;
    }
}
