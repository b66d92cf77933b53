/*
 * Builder that fills a Bundle with the keys InputActivity reads. A chain starts with
 * startModification or startPresentation, which set the type, and each setter returns this so
 * calls can chain. Overloads taking a resource id turn it into a String at once with resString.
 * InputActivity.start sends the Bundle under DATA.
 */
package com.tencent.tim.modules.input;

import android.os.Bundle;

import androidx.annotation.IntDef;
import androidx.annotation.StringRes;

import com.dalnoza.kommon.tools.ContextsKt;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class InputExtras {
    /**
     * LINES_SINGLE and LINES_MULTI are stored under LINES. TYPE_PRESENT and TYPE_INPUT are stored
     * under TYPE.
     */
    public static final int           LINES_SINGLE  = 1;
    public static final int           LINES_MULTI   = 2;
    public static final int           TYPE_PRESENT  = 0;
    public static final int           TYPE_INPUT    = 1;
    public static final String        DATA          = "data";
    public static final String        TITLE         = "title";
    public static final String        TYPE          = "type";
    public static final String        LINES         = "lines";
    public static final String        HINT          = "hint";
    public static final String        INIT_CONTENT  = "init_content";
    public static final String        LIMIT         = "limit";
    /**
     * Package-private, so InputActivity.start can put it into the Intent directly.
     */
    final               Bundle        mBundle;

    /**
     * Source retention only, so lint checks the value and nothing is checked at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({LINES_SINGLE, LINES_MULTI})
    public @interface Lines {
    }

    public InputExtras(Bundle bundle) {
        mBundle = bundle;
    }

    /**
     * Editable mode: InputActivity attaches its text watcher, so Save can appear.
     */
    public static InputExtras startModification() {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, TYPE_INPUT);
        return new InputExtras(bundle);
    }

    /**
     * Read-only mode: the field is disabled and Save stays hidden.
     */
    public static InputExtras startPresentation() {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, TYPE_PRESENT);
        return new InputExtras(bundle);
    }

    public InputExtras setLines(@Lines int lines) {
        mBundle.putInt(LINES, lines);
        return this;
    }

    public InputExtras setTitle(String title) {
        mBundle.putString(TITLE, title);
        return this;
    }

    public InputExtras setTitle(@StringRes int res) {
        // The text is resolved when this is called, not when the screen opens.
        mBundle.putString(TITLE, ContextsKt.resString(res));
        return this;
    }

    public InputExtras setHint(String hint) {
        mBundle.putString(HINT, hint);
        return this;
    }

    public InputExtras setHint(@StringRes int res) {
        mBundle.putString(HINT, ContextsKt.resString(res));
        return this;
    }

    public InputExtras setContent(String content) {
        mBundle.putString(INIT_CONTENT, content);
        return this;
    }

    /**
     * 0 or a negative value turns the length filter off. If this is never called, InputActivity
     * uses 300.
     */
    public InputExtras setLimit(int limit) {
        mBundle.putInt(LIMIT, limit);
        return this;
    }
}
