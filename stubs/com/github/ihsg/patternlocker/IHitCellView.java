// Stand-in for PatternLocker (com.github.ihsg.patternlocker): draws a hit cell, red when the pattern was wrong.
package com.github.ihsg.patternlocker;

import android.graphics.Canvas;

public interface IHitCellView {
    void draw(Canvas canvas, CellBean cellBean, boolean isError);
}
