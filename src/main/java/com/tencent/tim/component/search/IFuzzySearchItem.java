/*
 * Supplies the source key and fuzzy keys that FuzzySearchFilter passes to its rule.
 */
package com.tencent.tim.component.search;

public interface IFuzzySearchItem {
    String getSourceKey();
    String[] getFuzzyKey();
}
