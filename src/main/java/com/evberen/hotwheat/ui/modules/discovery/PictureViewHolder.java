package com.evberen.hotwheat.ui.modules.discovery;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evberen.hotwheat.R;
import com.tencent.tim.component.list.CommonViewHolder;

public class PictureViewHolder extends CommonViewHolder<String> {
    public final SimpleDraweeView mImageView;
    public final ImageView mIvRemove;
    public final View mGuideView;

    public PictureViewHolder(@NonNull View itemView) {
        super(itemView);
        mImageView = itemView.findViewById(R.id.picture_image_view);
        mIvRemove = itemView.findViewById(R.id.picture_iv_remove);
        mGuideView = itemView.findViewById(R.id.picture_guide_view);
    }

    @Override
    public void bindData(final String data) {
        // A click handler is set only when there is a URL. An empty entry gets no handler, so a
        // recycled view can't keep an old one.
        mImageView.setImageURI(data);
        if (!TextUtils.isEmpty(data)) {
            mImageView.setOnClickListener(v -> {
                if (_onItemActionsListener != null) {
                    _onItemActionsListener.onItemClick(v, data, getBindingAdapterPosition());
                }
            });
        } else {
            mImageView.setOnClickListener(null);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Drops the image and click handler when the row leaves the window, so no handler for the
        // old URL lingers.
        mImageView.setImageURI("");
        mImageView.setOnClickListener(null);
    }
}
