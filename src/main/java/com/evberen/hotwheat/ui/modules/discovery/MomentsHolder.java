/*
 * Binds one Dynamic record into a feed row: avatar, nickname, formatted release time, optional
 * city and message, like count and state, comment count, and a picture area. updatePicLayout picks
 * one of three picture layouts from the size of the image list. A single image is loaded with an
 * AutoAdaptControllerListener that resizes the view once the image is decoded. Two or more images
 * go to a grid backed by a PictureAdapter that the holder keeps and reuses. bindEvent sends clicks
 * on the avatar, like box, comment area and more button to the listener inherited from
 * CommonViewHolder. Each call passes the clicked view so the receiver can tell which control
 * fired.
 */
package com.evberen.hotwheat.ui.modules.discovery;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnoza.kommon.extensions.ViewGroupExtKt;
import com.dalnoza.kommon.extensions.WidgetsExtKt;
import com.dalnoza.kommon.tools.ContextsKt;
import com.facebook.common.logging.FLog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.image.QualityInfo;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.bean.Dynamic;
import com.evberen.hotwheat.ui.widget.GridSpaceItemDecoration;
import com.tencent.tim.component.list.CommonViewHolder;

import java.util.List;

public class MomentsHolder extends CommonViewHolder<Dynamic> {
    final SimpleDraweeView sdvAvatar;
    final TextView tvNickname;
    final TextView tvLocation;
    final TextView tvReleaseTime;
    final TextView tvContent;
    final LinearLayout picLayout;
    final RecyclerView recyclerView;
    final SimpleDraweeView sdvSinglePic;
    final CheckBox cbLike;
    final TextView tvComments;
    final ImageView ivMore;
    final LinearLayout llComment;

    public MomentsHolder(View itemView) {
        super(itemView);
        sdvAvatar = itemView.findViewById(R.id.moment_sdv_avatar);
        tvNickname = itemView.findViewById(R.id.moment_tv_nickname);
        tvReleaseTime = itemView.findViewById(R.id.moment_tv_release_time);
        tvLocation = itemView.findViewById(R.id.moment_tv_location);
        tvContent = itemView.findViewById(R.id.moment_tv_content);
        picLayout = itemView.findViewById(R.id.moment_pic_layout);
        recyclerView = itemView.findViewById(R.id.recyc_image_view);
        sdvSinglePic = itemView.findViewById(R.id.moment_single_pic);
        cbLike = itemView.findViewById(R.id.moment_cb_like);
        tvComments = itemView.findViewById(R.id.moment_tv_comment);
        ivMore = itemView.findViewById(R.id.moment_more_actions);
        llComment = itemView.findViewById(R.id.moment_ll_comment);

        // bold text
        tvNickname.getPaint().setFakeBoldText(true);
    }

    @Override
    public void bindData(final Dynamic item) {
        // Every field is set on each bind because recycled holders still show the previous row's
        // values.
        sdvAvatar.setImageURI(item.getPic());
        tvNickname.setText(item.getNickname());
        tvReleaseTime.setText(ContextsKt.resString(R.string.release_time, item.getReleaseTime()));
        WidgetsExtKt.textOrHide(tvLocation, item.getCity());
        WidgetsExtKt.textOrHide(tvContent, item.getMessage());
        cbLike.setText(String.valueOf(item.getLikes()));
        // The like listener attached by the previous bind is still set here. It ignores this call
        // because the change is not a press.
        cbLike.setChecked(item.isLiked());

        tvComments.setText(String.valueOf(item.getComments()));

        updatePicLayout(item);

        // The listeners read the position when clicked, so it follows rows inserted or removed
        // above this one.
        bindEvent(item, getBindingAdapterPosition());
    }

    /**
     * Created on the first multi-image bind and reused on later binds of this holder, so a
     * recycled row does not build a new adapter each time.
     */
    PictureAdapter picAdapter;
    private void updatePicLayout(Dynamic item) {
        List<String> images = item.getImageList();
        // A null or empty list hides the whole picture area, including both the single view and
        // the grid.
        if (images == null || images.isEmpty()) {
            picLayout.setVisibility(View.GONE);
        } else {
            // Exactly one image shows the large single view and hides the grid.
            if (images.size() == 1) {
                picLayout.setVisibility(View.VISIBLE);
                sdvSinglePic.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);

                String imgUrl = images.get(0);

                // A new listener is made on every bind and tied to sdvSinglePic, so the size
                // follows the image loaded for this row.
                ControllerListener<ImageInfo> controllerListener = new AutoAdaptControllerListener(sdvSinglePic);

                DraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setControllerListener(controllerListener)
                        .setUri(imgUrl)
                        .build();
                sdvSinglePic.setController(controller);
            } else {
                picLayout.setVisibility(View.VISIBLE);
                sdvSinglePic.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

                Context context = itemView.getContext();
                // Two images use 2 columns; three or more use 3. For example, 5 images fill a
                // 3-column grid over two rows.
                int spanCount = 3;
                if (images.size() < 3) spanCount = 2;
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                // On a rebind the existing GridLayoutManager is kept and only its span count is
                // changed.
                if (lm instanceof GridLayoutManager) {
                    GridLayoutManager glm = (GridLayoutManager) lm;
                    glm.setSpanCount(spanCount);
                } else {
                    recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
                }
                // The decoration is built on each bind with the current span count, so spacing
                // matches the column count chosen above.
                GridSpaceItemDecoration decoration = new GridSpaceItemDecoration(spanCount, ContextsKt.dpI(5));
                ViewGroupExtKt.setItemDecoration(recyclerView, decoration);

                // The first bind creates the adapter, which copies the list. Later binds pass the
                // new list to the same adapter through updateWith.
                if (picAdapter == null) {
                    picAdapter = new PictureAdapter(item.getImageList(), true);
                    recyclerView.setAdapter(picAdapter);
                } else {
                    picAdapter.updateWith(item.getImageList());
                }
            }
        }
    }


    /**
     * Each listener reads getBindingAdapterPosition when it fires, not a position captured at bind
     * time.
     */
    private void bindEvent(final Dynamic item, final int position) {
        sdvAvatar.setOnClickListener(v -> {
            if (_onItemActionsListener != null) {
                _onItemActionsListener.onItemClick(v, item, getBindingAdapterPosition());
            }
        });
        cbLike.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // isPressed is true only for a user touch. This keeps setChecked in bindData from
            // reporting a click.
            if (buttonView.isPressed() && _onItemActionsListener != null) {
                _onItemActionsListener.onItemClick(buttonView, item, getBindingAdapterPosition());
            }
        });
        llComment.setOnClickListener(v -> {
            if (_onItemActionsListener != null) {
                _onItemActionsListener.onItemClick(v, item, getBindingAdapterPosition());
            }
        });
        ivMore.setOnClickListener(v -> {
            if (_onItemActionsListener != null) {
                _onItemActionsListener.onItemClick(v, item, getBindingAdapterPosition());
            }
        });
    }

    /**
     * Resizes the single-picture view to the shape of the decoded image when the final image
     * arrives.
     */
    static class AutoAdaptControllerListener extends BaseControllerListener<ImageInfo> {

        private final SimpleDraweeView mDraweeView;

        public AutoAdaptControllerListener(SimpleDraweeView draweeView) {
            mDraweeView = draweeView;
        }

        @Override
        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
            // Without image info the view keeps its current size.
            if (imageInfo == null) {
                return;
            }
            QualityInfo qualityInfo = imageInfo.getQualityInfo();
            FLog.d(AutoAdaptControllerListener.class,
                    "Final image received! "
                            + "Size %d x %d, "
                            + "Quality level %d, good enough: %s, full quality: %s",
                    imageInfo.getWidth(),
                    imageInfo.getHeight(),
                    qualityInfo.getQuality(),
                    qualityInfo.isOfGoodEnoughQuality(),
                    qualityInfo.isOfFullQuality());

            ViewGroup.LayoutParams picLp = mDraweeView.getLayoutParams();
            // The ratio is width over height. If dpI(200) is 400 px and the image is 800x600, the
            // ratio is 1.333, the width becomes 400 and the height becomes (int)(400 / 1.333 +
            // 0.5) = 300. A 600x800 image instead gets height 400 and width 300.
            float ratio = imageInfo.getWidth() * 1F / imageInfo.getHeight();
            if (imageInfo.getWidth() > imageInfo.getHeight()) {
                picLp.width = ContextsKt.dpI(200);
                picLp.height = (int)(picLp.width / ratio + 0.5F);
            } else {
                picLp.height = ContextsKt.dpI(200);
                picLp.width = (int)(picLp.height * ratio + 0.5F);
            }

            // The layout params are changed in place. Setting the aspect ratio on the view makes
            // it lay out again with the new size.
            mDraweeView.setAspectRatio(ratio);
        }

        /**
         * Intermediate images do not resize the view; only the final image does.
         */
        @Override
        public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
        }

        /**
         * On failure the view keeps whatever size it already had.
         */
        @Override
        public void onFailure(String id, Throwable throwable) {
        }
    }

}
