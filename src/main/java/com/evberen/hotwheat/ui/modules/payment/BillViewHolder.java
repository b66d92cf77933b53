/*
 * Renders one BillData row: a title, the creation time formatted by TimeUtils.getYMDhms, and a
 * signed amount coloured by payType. The title comes either from data.duifangnicheng passed
 * through transfer_format or from data.leixingname, depending on data.leixing.
 */
package com.evberen.hotwheat.ui.modules.payment;

import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnoza.kommon.tools.ContextsKt;
import com.dalnoza.kommon.tools.ThemeManager;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.utils.TimeUtils;
import com.tencent.tim.bean.BillData;
import com.tencent.tim.component.list.CommonViewHolder;

public class BillViewHolder extends CommonViewHolder<BillData> {
    TextView alarm_name_people;
    TextView tv_disc;
    TextView tv_place_editor;

    public BillViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_bill_info);
        alarm_name_people = itemView.findViewById(R.id.alarm_name_people);
        tv_disc = itemView.findViewById(R.id.tv_disc);
        tv_place_editor = itemView.findViewById(R.id.tv_place_editor);
    }

    @Override
    public void bindData(BillData data) {
        // Values 9 and 10 of leixing use the transfer_format string filled with duifangnicheng.
        // Every other value shows leixingname as sent.
        if (data.leixing == 9 || data.leixing == 10) {
            alarm_name_people.setText(ContextsKt.resString(R.string.transfer_format, data.duifangnicheng));
        } else {
            alarm_name_people.setText(data.leixingname);
        }
        tv_disc.setText(TimeUtils.getYMDhms(data.createdate));
        String money;
        // A payType of 1 gets a minus sign and text_primary colour. Any other value gets a plus
        // sign and the theme's primary colour; for example, money 5 with payType 2 shows "+5".
        if (data.payType == 1) {
            money = "-" + data.money;
            tv_place_editor.setTextColor(ContextsKt.resColor(R.color.text_primary));
        } else {
            money = "+" + data.money;
            tv_place_editor.setTextColor(ThemeManager.getPrimaryColor());
        }
        tv_place_editor.setText(money);

        itemView.setOnClickListener((v) -> {
            // ignore
        });

    }
}
