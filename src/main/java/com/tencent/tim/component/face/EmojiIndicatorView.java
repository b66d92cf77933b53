/*
 * Draws one round dot per page and colors the selected page's dot darker than the rest.
 * setPageCount rebuilds all the dots and selects the first; after that, setCurrentPage only
 * recolors them.
 */
package com.tencent.tim.component.face;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 表情页指示: a dot per page of faces, the current page's dot dark
 */
public class EmojiIndicatorView extends LinearLayout {
    private static final int COLOR_SELECTED = 0xFF8F8F8F;
    private static final int COLOR_NORMAL = 0xFFD8D8D8;

    public EmojiIndicatorView(Context context) {
        this(context, null);
    }

    public EmojiIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setPageCount(int count) {
        removeAllViews();
        // Each dot is 6dp square, with half a dot of margin on each side, so neighbouring dots sit
        // one dot-width apart. At density 2 that gives 12px dots with 6px margins.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            // Every dot gets its own GradientDrawable, because setCurrentPage casts each
            // background back to one and recolors it.
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            dot.setBackground(shape);
            addView(dot, lp);
        }
        // The new dots have no color until this call, so a rebuilt set always starts with the
        // first page selected.
        setCurrentPage(0);
    }

    public void setCurrentPage(int position) {
        // A position outside 0..count-1 leaves every dot in the normal color.
        for (int i = 0; i < getChildCount(); i++) {
            ((GradientDrawable) getChildAt(i).getBackground()).setColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }
}
