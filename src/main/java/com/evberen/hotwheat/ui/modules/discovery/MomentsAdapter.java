/*
 * Puts header views ahead of moment items in one RecyclerView list. getItemViewType gives each
 * header its own type, position + 1, which onCreateViewHolder maps back to mHeaderViews[viewType -
 * 1]; every data row gets TYPE_NORMAL and an inflated MomentsHolder. onBindViewHolder skips
 * headers, subtracts the header count to find the Dynamic, and wires picture clicks to open its
 * details screen.
 */
package com.evberen.hotwheat.ui.modules.discovery;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dalnoza.kommon.extensions.ViewGroupExtKt;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.bean.Dynamic;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.tencent.tim.component.list.CommonRVAdapter;
import com.tencent.tim.component.list.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MomentsAdapter extends CommonRVAdapter<CommonViewHolder<Dynamic>, Dynamic> {

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_HEADER = 1;

    public List<View> mHeaderViews = new ArrayList<>();

    private final BaseActivity mActivity;

    public MomentsAdapter(BaseActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        // With one header, position 0 gives type 1 and every later position gives TYPE_NORMAL.
        if (!mHeaderViews.isEmpty() && position < mHeaderViews.size()) {
            return position + 1;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // With no data only the headers are counted, so the header still shows above an empty
        // list.
        if (list.isEmpty()) {
            return (mHeaderViews == null ? 0 : mHeaderViews.size());
        }
        return mHeaderViews.size() + list.size();
    }

    @NonNull
    @Override
    public CommonViewHolder<Dynamic> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (!mHeaderViews.isEmpty() && viewType > TYPE_NORMAL) {
            return new HeaderViewHolder(mHeaderViews.get(viewType - 1));
        }
        View view = ViewGroupExtKt.inflate(parent, R.layout.item_moments);
        return new MomentsHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder<Dynamic> holder, int position) {
        if (getItemViewType(position) != TYPE_NORMAL || !(holder instanceof MomentsHolder)) {
            return;
        }
        MomentsHolder momentsHolder = (MomentsHolder) holder;
        // The data index is the adapter position minus the header count: with one header, position
        // 3 reads list item 2.
        Dynamic dynamic = list.get(position - mHeaderViews.size());
        momentsHolder.bindData(dynamic);

        List<String> imageList = dynamic.getImageList();
        // With a picture adapter, a click on any picture opens the details screen; without one, a
        // non-empty image list wires the single-picture view instead.
        if (imageList != null && momentsHolder.picAdapter != null) {
            momentsHolder.picAdapter.setOnItemActionsListener(((view, data, pos) ->
                    DynamicDetailsActivity.start(mActivity, dynamic)));
        } else if (imageList != null && imageList.size() > 0) {
            momentsHolder.sdvSinglePic.setOnClickListener(v -> {
                DynamicDetailsActivity.start(mActivity, dynamic);
            });
        }
    }

    public void addHeaderView(View headerView) {
        int startPosition = mHeaderViews.size();
        mHeaderViews.add(headerView);
        notifyItemInserted(startPosition);
    }
}
