package com.tencent.tim.component.search;

/**
 * Fuzzy search rules.
 */
public interface IFuzzySearchRule {
    /**
     * whether contains keyword or not.
     *
     * @param keyword key words to search
     * @param source  source key that gives name to search.
     * @param fuzzyKeys  key for individual fuzzy search.
     * @return true if contains
     */
    boolean accept(CharSequence keyword, String source, String... fuzzyKeys);
}
