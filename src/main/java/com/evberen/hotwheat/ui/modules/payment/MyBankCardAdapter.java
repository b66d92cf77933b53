/*
 * Adapter for a list of bank cards that shows each card's bank name, holder name and masked tail
 * number next to a checkbox. In selectable mode it keeps one selected row in mPrevPos. A card id
 * given through setSelectedCard becomes that position when the matching row is first bound, and a
 * tap on a row or its checkbox moves the selection and redraws the old row. In non-selectable mode
 * the checkbox is disabled and drawn as an arrow, and a row tap opens BindCardActivity for that
 * card.
 */
package com.evberen.hotwheat.ui.modules.payment;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalnoza.kommon.extensions.ViewGroupExtKt;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.bean.CardInfo;
import com.tencent.tim.base.BaseRVAdapter;
import com.tencent.tim.component.list.CommonViewHolder;

public class MyBankCardAdapter extends BaseRVAdapter<MyBankCardAdapter.MyCardHolder, CardInfo> {
    private final Activity mActivity;
    private final boolean mSelectable;
    /**
     * Position of the selected row, or -1 when nothing is selected; getSelectedCard and every bind
     * read it.
     */
    private int mPrevPos = -1;
    /**
     * Card id still waiting to be selected, or -1 for none; onBindViewHolder clears it once it
     * matches.
     */
    private int mCardId = -1;

    public MyBankCardAdapter(Activity activity, boolean selectable) {
        mActivity = activity;
        mSelectable = selectable;
    }

    public void setSelectedCard(int cardId) {
        mCardId = cardId;
    }

    public CardInfo getSelectedCard() {
        // Returns null when nothing is selected or when the stored position is past the end of the
        // current list.
        if (mPrevPos >= 0 && mPrevPos < list.size()) return list.get(mPrevPos);
        return null;
    }

    @Override
    public MyCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewGroupExtKt.inflate(parent, R.layout.item_my_bank_card);
        return new MyCardHolder(view, mSelectable);
    }

    @Override
    public void onBindViewHolder(MyCardHolder holder, int position) {
        CardInfo cardInfo = list.get(position);
        holder.bindData(cardInfo);

        // The pending id is used once. For example, after setSelectedCard(7), if card 7 binds at
        // position 2 then mPrevPos becomes 2 and mCardId becomes -1, so later binds use the
        // position alone.
        if (mCardId >= 0 && cardInfo.getId() == mCardId) {
            holder.mCbIcon.setChecked(true);
            mPrevPos = position;
            mCardId = -1;
        } else holder.mCbIcon.setChecked(mSelectable && mPrevPos == position);

        // A recycled holder keeps its old listener until this line replaces it. The isPressed
        // check ignores setChecked calls made by code, such as the ones above. Forcing checked
        // afterwards stops a user tap from unchecking the selected row.
        holder.mCbIcon.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) return;
            if (isChecked) onItemSelected(holder);
            buttonView.setChecked(true);
        });
        holder.itemView.setOnClickListener(v -> {
            if (mSelectable) onItemSelected(holder);
            else BindCardActivity.start(mActivity, cardInfo);
        });
    }

    /**
     * Reads the holder's position at click time rather than the bound position, so items that
     * shifted since binding still resolve correctly. The tapped box is checked directly, and only
     * the previous row is redrawn.
     */
    private void onItemSelected(MyCardHolder holder) {
        holder.mCbIcon.setChecked(true);
        int position = holder.getBindingAdapterPosition();
        int prevPos = mPrevPos;
        Log.i(getClass().getSimpleName(), "onItemSelected, position = " + position);
        // A second tap on the already selected row changes nothing and triggers no redraw.
        if (prevPos == position) return;
        mPrevPos = position;
        if (prevPos != -1) {
            notifyItemChanged(prevPos);
        }
    }

    static class MyCardHolder extends CommonViewHolder<CardInfo> {
        final TextView mTvBank, mTvHolder, mTvTailNo;
        final CheckBox mCbIcon;

        MyCardHolder(View itemView, boolean selectable) {
            super(itemView);
            mTvBank = itemView.findViewById(R.id.item_card_tv_bank_name);
            mTvHolder = itemView.findViewById(R.id.item_card_tv_holder);
            mTvTailNo = itemView.findViewById(R.id.item_card_tv_tail_number);
            mCbIcon = itemView.findViewById(R.id.item_card_cb_icon);
            // Disabled in non-selectable mode, so only the row click responds, and that click
            // opens the card's detail screen.
            mCbIcon.setEnabled(selectable);
            mCbIcon.setButtonDrawable(selectable ?
                    R.drawable.ic_cb_circle_selector :
                    R.drawable.vd_ic_arrow_right);
        }

        @Override
        public void bindData(CardInfo data) {
            mTvBank.setText(data.getBankName());
            mTvHolder.setText(data.getHolderName());
            // A tail such as "1234" is shown as "**** **** **** 1234". TextUtils.isEmpty also
            // treats null as empty, so a missing tail leaves the field blank.
            if (!TextUtils.isEmpty(data.getTailNumber())) {
                final String bankCard = data.getTailNumber();
                mTvTailNo.setText("**** **** **** " + bankCard);
            } else {
                mTvTailNo.setText("");
            }
        }
    }
}
