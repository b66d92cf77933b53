/*
 * Describes one popup menu entry: an id fixed at construction, a label as text or a string
 * resource, an optional icon as a bitmap or resource, and a click listener. The setters return
 * this so calls can be chained.
 */
package com.tencent.tim.component.action;

import android.graphics.Bitmap;

import com.tencent.tim.base.TXApplication;

public class PopMenuAction {

    private String actionName;
    private int actionResId;
    private Bitmap icon;
    private int iconResId;
    private PopActionClickListener actionClickListener;
    private int actionId;

    public PopMenuAction(int actionId) {
        this.actionId = actionId;
    }

    public int getActionId() {
        return actionId;
    }

    public String getActionName() {
        return actionName;
    }

    public int getActionResId() {
        return actionResId;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public int getIconResId() {
        return iconResId;
    }

    public PopActionClickListener getActionClickListener() {
        return actionClickListener;
    }

    public PopMenuAction setActionName(String actionName) {
        this.actionName = actionName;
        return this;
    }

    /**
     * Also resolves the resource through the application context into actionName, so getActionName
     * returns the text. A later setActionName overrides the label. The application context must be
     * available when this runs.
     */
    public PopMenuAction setActionResId(int actionResId) {
        this.actionResId = actionResId;
        this.actionName = TXApplication.getAppContext().getString(actionResId);
        return this;
    }

    public PopMenuAction setIcon(Bitmap icon) {
        this.icon = icon;
        return this;
    }

    public PopMenuAction setIconResId(int iconResId) {
        this.iconResId = iconResId;
        return this;
    }

    public PopMenuAction setActionClickListener(PopActionClickListener actionClickListener) {
        this.actionClickListener = actionClickListener;
        return this;
    }
}
