package com.evberen.hotwheat.utils.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * A plain confirm dialog; its callers set the layout, texts and buttons.
 */
public class CheckUpDialog extends Dialog {

    public CheckUpDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
