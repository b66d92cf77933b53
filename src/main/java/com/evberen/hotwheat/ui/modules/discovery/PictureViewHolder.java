/*
 * Shows one picture URL in a SimpleDraweeView and reports clicks on it together with that URL. The
 * last bound URL is remembered. Leaving the window clears the image and click handler, and an
 * attach listener binds the remembered URL again when the row returns.
 */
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
    private String mBoundData;
    /**
     * Separates "never bound" from "bound with null or empty". Without it, an attach before the
     * first bindData would load a null URL.
     */
    private boolean mHasBoundData;

    public PictureViewHolder(@NonNull View itemView) {
        super(itemView);
        mImageView = itemView.findViewById(R.id.picture_image_view);
        mIvRemove = itemView.findViewById(R.id.picture_iv_remove);
        mGuideView = itemView.findViewById(R.id.picture_guide_view);
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The attach listener calls bindData again, which reloads the image and the click
                // handler cleared on detach.
                if (mHasBoundData) {
                    bindData(mBoundData);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    @Override
    public void bindData(final String data) {
        mBoundData = data;
        mHasBoundData = true;
        mImageView.setImageURI(data);
        // Only a non-empty URL gets a click handler. A null or empty URL clears any handler left
        // from an earlier bind.
        if (!TextUtils.isEmpty(data)) {
            mImageView.setOnClickListener(v -> {
                if (_onItemActionsListener != null) {
                    // The URL passed back is the one captured at bind time. The position is read
                    // at click time.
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
        // old URL lingers. Both are restored from the bound URL when the row is attached again.
        mImageView.setImageURI("");
        mImageView.setOnClickListener(null);
    }
}
