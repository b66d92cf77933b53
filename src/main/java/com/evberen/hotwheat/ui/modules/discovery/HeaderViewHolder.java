/*
 * Holds a header row for Dynamic data; bindData is empty, so the row shows its inflated layout
 * unchanged.
 */
package com.evberen.hotwheat.ui.modules.discovery;

import android.view.View;

import com.evberen.hotwheat.bean.Dynamic;
import com.tencent.tim.component.list.CommonViewHolder;

public class HeaderViewHolder extends CommonViewHolder<Dynamic> {
    protected HeaderViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(Dynamic data) {

    }
}
