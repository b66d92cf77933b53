/*
 * load turns a list of avatar sources into one square bitmap off the main thread. It copies at
 * most nine entries into a fresh synthesizer, whose asyncLoadImageList fetches each one through
 * Glide at tile size and whose synthesizeImageList lays the tiles out through drawDrawable. The
 * result is posted back to the main thread and set on the view only if no newer request has
 * replaced mCurrentKey. columns and tileSize derive the grid from the entry count and mSize, so
 * the list and the size must both be set before loading and drawing.
 */
package com.tencent.ui.widgets.gatherimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.dalnoza.kommon.util.AppExecutors;
import com.tencent.tim.utils.TUIKitLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 群头像合成: up to nine member avatars in a grid on one square bitmap, the odd ones centred in
 * the first row; an avatar that fails to load shows the default image
 */
public class TeamHeadSynthesizer implements Synthesizer {
    private static final String TAG = TeamHeadSynthesizer.class.getSimpleName();
    private static final int MAX_COUNT = 9;

    private final Context mContext;
    private final ImageView mImageView;
    private final List<Object> mImageList = new ArrayList<>();
    private final List<Bitmap> mBitmaps = new ArrayList<>();
    private final int mGap;
    private int mSize;
    private int mDefaultImage;
    /**
     * The list last asked for; a load that ends after a newer one began is dropped.
     */
    private String mCurrentKey = "";

    TeamHeadSynthesizer(Context context, ImageView imageView) {
        mContext = context.getApplicationContext();
        mImageView = imageView;
        mGap = (int) (2 * context.getResources().getDisplayMetrics().density);
    }

    void setDefaultImage(int resId) {
        mDefaultImage = resId;
    }

    void load(List<Object> images, int size) {
        final String key = String.valueOf(images) + size;
        // The key joins the list's text with the size, so asking again for the same list at the
        // same size does nothing, while a new size reloads.
        if (key.equals(mCurrentKey)) return;
        mCurrentKey = key;
        if (images == null || images.isEmpty()) {
            // A null or empty list shows the default image at once and still updates the key, so a
            // pending load for an older list is discarded.
            mImageView.setImageResource(mDefaultImage);
            return;
        }
        // Each load works on lists of its own, so a newer load can't change them under a running one.
        final TeamHeadSynthesizer task = new TeamHeadSynthesizer(mContext, mImageView);
        task.mDefaultImage = mDefaultImage;
        task.mSize = size;
        // Entries past the ninth are ignored.
        task.mImageList.addAll(images.subList(0, Math.min(MAX_COUNT, images.size())));
        AppExecutors.diskIO.execute(() -> {
            task.asyncLoadImageList();
            final Bitmap bitmap = task.synthesizeImageList();
            AppExecutors.mainThread.execute(() -> {
                // The key is compared again at this point, and a result whose key was replaced in
                // the meantime is dropped.
                if (key.equals(mCurrentKey)) mImageView.setImageBitmap(bitmap);
            });
        });
    }

    private int columns() {
        int count = mImageList.size();
        // One entry fills the square, two to four entries use a 2-column grid, and five to nine
        // use a 3-column grid.
        return count <= 1 ? 1 : count <= 4 ? 2 : 3;
    }

    private int tileSize() {
        int columns = columns();
        // Gaps sit between tiles and at both edges: mSize 150 with gap 2 and 3 columns gives (150
        // - 8) / 3 = 47 px tiles.
        return columns == 1 ? mSize : (mSize - (columns + 1) * mGap) / columns;
    }

    @Override
    public boolean asyncLoadImageList() {
        boolean all = true;
        int tile = tileSize();
        mBitmaps.clear();
        for (Object image : mImageList) {
            Bitmap bitmap = null;
            try {
                // Glide's get() blocks, so this runs only on the background executor; each bitmap
                // is centre-cropped to tile by tile.
                bitmap = Glide.with(mContext).asBitmap().load(image).centerCrop().submit(tile, tile).get();
            } catch (Exception e) {
                TUIKitLog.w(TAG, "load " + image + ": " + e.getMessage());
            }
            if (bitmap == null) {
                // A failed load is replaced by a default tile, so every entry still gets a slot
                // while the method returns false.
                bitmap = defaultBitmap(tile);
                all = false;
            }
            mBitmaps.add(bitmap);
        }
        return all;
    }

    private Bitmap defaultBitmap(int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // Without a default resource, the tile is filled with a flat colour instead.
        Drawable drawable = mDefaultImage == 0 ? null : ContextCompat.getDrawable(mContext, mDefaultImage);
        Canvas canvas = new Canvas(bitmap);
        if (drawable != null) {
            drawable.setBounds(0, 0, size, size);
            drawable.draw(canvas);
        } else {
            canvas.drawColor(0xFFCFD3D8);
        }
        return bitmap;
    }

    @Override
    public Bitmap synthesizeImageList() {
        Bitmap result = Bitmap.createBitmap(mSize, mSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(0xFFDFDFDF);
        drawDrawable(canvas);
        return result;
    }

    @Override
    public void drawDrawable(Canvas canvas) {
        int count = mBitmaps.size();
        int columns = columns();
        // Rows round up: 5 entries in 3 columns need 2 rows.
        int rows = (count + columns - 1) / columns;
        int tile = tileSize();
        // The first row takes the remainder, so with 5 entries it holds 2 and the second row holds
        // 3.
        int firstRowCount = count - (rows - 1) * columns;
        // The vertical offset centres the whole grid: 2 rows of 47 with one gap of 2 in 150 give a
        // top of (150 - 96) / 2 = 27.
        int top = (mSize - rows * tile - (rows - 1) * mGap) / 2;
        for (int i = 0; i < count; i++) {
            int row, col, rowCount;
            if (i < firstRowCount) {
                row = 0;
                col = i;
                rowCount = firstRowCount;
            } else {
                row = 1 + (i - firstRowCount) / columns;
                col = (i - firstRowCount) % columns;
                rowCount = columns;
            }
            // Each row is centred on its own width: the 2-tile first row above starts at (150 -
            // 96) / 2 = 27, and a full row of 3 starts at (150 - 145) / 2 = 2.
            int left = (mSize - rowCount * tile - (rowCount - 1) * mGap) / 2 + col * (tile + mGap);
            int y = top + row * (tile + mGap);
            canvas.drawBitmap(mBitmaps.get(i), null, new Rect(left, y, left + tile, y + tile), null);
        }
    }
}
