// Stand-in for PatternLocker (com.github.ihsg.patternlocker): what the lock view reports while a pattern is drawn.
package com.github.ihsg.patternlocker;

import java.util.List;

public interface OnPatternChangeListener {
    void onStart(PatternLockerView view);

    /** @param hitIndexList the indices (0-8, row by row) of the cells hit so far, in order */
    void onChange(PatternLockerView view, List<Integer> hitIndexList);

    void onComplete(PatternLockerView view, List<Integer> hitIndexList);

    void onClear(PatternLockerView view);
}
