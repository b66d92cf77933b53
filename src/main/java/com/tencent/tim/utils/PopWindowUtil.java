package com.tencent.tim.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.activity.ComponentActivity;

import com.tencent.tim.component.dialog.DimPopupWindow;

/**
 * 弹出菜单: hands on to DimPopupWindow
 */
public class PopWindowUtil {

    /**
     * Shows content in a popup at (x, y) of parent's window, dimming the screen behind it; a touch
     * outside closes it.
     */
    public static PopupWindow popupWindow(View content, View parent, int x, int y) {
        DimPopupWindow window = new DimPopupWindow(content, activityOf(parent.getContext()),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        window.showAtLocation(parent, Gravity.TOP | Gravity.START, x, y);
        return window;
    }

    private static ComponentActivity activityOf(Context context) {
        while (!(context instanceof ComponentActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (ComponentActivity) context;
    }
}
