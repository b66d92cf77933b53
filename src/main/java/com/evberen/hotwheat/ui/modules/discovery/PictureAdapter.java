/*
 * Displays a read-only grid of image URLs, one PictureViewHolder per URL. The list is copied into
 * a CommonRVDelegate whose item identity is the position. Each cell is inflated from item_picture
 * with its remove button and guide view hidden. Rounded corners are applied when requested.
 */
package com.evberen.hotwheat.ui.modules.discovery;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dalnoza.kommon.extensions.ViewGroupExtKt;
import com.dalnoza.kommon.tools.ContextsKt;
import com.facebook.drawee.generic.RoundingParams;
import com.evberen.hotwheat.R;
import com.tencent.tim.component.list.CommonRVAdapter;
import com.tencent.tim.component.list.CommonRVDelegate;

import java.util.ArrayList;
import java.util.List;

public class PictureAdapter extends CommonRVAdapter<PictureViewHolder, String> {
    private final boolean mRounded;
    private final RoundingParams mRoundingParams;

    public PictureAdapter(List<String> picList, boolean rounded) {
        super(new CommonRVDelegate<PictureViewHolder, String>(
                picList == null ? new ArrayList<>() : new ArrayList<>(picList)) {
            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                // Identity is by index only: the item at index 2 before and after an update counts
                // as the same item, whatever its URL.
                return oldItemPosition == newItemPosition;
            }
        });

        mRounded = rounded;
        // The rounding params are built once and shared by every holder this adapter creates.
        mRoundingParams = RoundingParams.fromCornersRadius(ContextsKt.dimen(R.dimen.corner_radius_n));
    }

    @NonNull
    @Override
    public PictureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = ViewGroupExtKt.inflate(parent, R.layout.item_picture);
        PictureViewHolder holder = new PictureViewHolder(itemView);
        // Display-only cells never show the remove control or the guide view.
        holder.mIvRemove.setVisibility(View.GONE);
        holder.mGuideView.setVisibility(View.GONE);

        if (mRounded) {
            holder.mImageView.getHierarchy().setRoundingParams(mRoundingParams);
        }

        return holder;
    }
}
