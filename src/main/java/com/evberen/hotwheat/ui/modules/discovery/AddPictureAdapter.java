/*
 * Shows the chosen local pictures as tiles followed by one "add" tile, with at most nine tiles in
 * all. Picture tiles show a remove icon, and the add tile hides it and shows a placeholder
 * drawable. Taps on a remove icon or on the add tile go to the same listener, always with the
 * shared empty LocalMedia and the tile position, so the listener must tell the two apart by the
 * view or the position. The adapter keeps the caller's list itself, so the caller changes that
 * list and then notifies the adapter.
 */
package com.evberen.hotwheat.ui.modules.discovery;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnoza.kommon.extensions.ViewGroupExtKt;
import com.evberen.hotwheat.R;
import com.tencent.tim.component.list.OnItemActionsListener;
import com.tencent.tim.component.media.FrescoUtil;
import com.tencent.tim.component.media.LocalMedia;

import java.util.List;

public class AddPictureAdapter extends RecyclerView.Adapter<PictureViewHolder> {

    private final Context mContext;
    private final List<LocalMedia> mMediaList;
    private OnItemActionsListener<LocalMedia> mListener;
    /**
     * Passed in place of a real item on every tap, so the position is the only way to find the
     * picture.
     */
    private final LocalMedia mEmptyData = new LocalMedia();

    public AddPictureAdapter(Context context, List<LocalMedia> mediaList) {
        mContext = context;
        mMediaList = mediaList;
    }

    public void setOnItemActionsListener(OnItemActionsListener<LocalMedia> listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        // One extra tile for "add", capped at nine: 3 pictures give 4 tiles, and 9 pictures give 9
        // tiles, so the add tile drops out once nine are chosen.
        return Math.min(mMediaList.size() + 1, 9);
    }

    @NonNull
    @Override
    public PictureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = ViewGroupExtKt.inflate(parent, R.layout.item_picture);
        return new PictureViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull PictureViewHolder holder, int position) {
        if (position < mMediaList.size()) {
            LocalMedia media = mMediaList.get(position);
            holder.mIvRemove.setVisibility(View.VISIBLE);
            Uri uri = FrescoUtil.getFileUri(media.getPath());
            holder.mImageView.setImageURI(uri);
            // A recycled holder may still carry the add-tile listener, so it is cleared and
            // tapping a picture itself does nothing.
            holder.mImageView.setOnClickListener(null);
            holder.mIvRemove.setOnClickListener(v -> {
                if (mListener != null) {
                    // The position is captured at bind time, so it must still match the list when
                    // the tap arrives; otherwise the wrong picture is reported.
                    mListener.onItemClick(v, mEmptyData, position);
                }
            });
        } else {
            holder.mIvRemove.setVisibility(View.GONE);
            // The add tile falls in the else branch because its position equals the list size.
            FrescoUtil.placeholder(holder.mImageView , R.drawable.pic_add_image);
            holder.mImageView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onItemClick(v, mEmptyData, position);
                }
            });
        }
    }
}
