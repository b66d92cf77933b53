/*
 * Callback invoked when a data set has been updated.
 */
package com.tencent.tim.modules.conversation.interfaces;

public interface IDataSetUpdateListener {
    void onDataSetUpdate();
}
