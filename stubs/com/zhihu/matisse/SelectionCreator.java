// Stand-in for Matisse (com.zhihu.matisse): the options of a pick. The system's picker honours the media types and
// whether several may be picked; the other options belong to Matisse's own screen and are only accepted.
package com.zhihu.matisse;

import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.Set;

public final class SelectionCreator {
    private final Matisse mMatisse;
    private final Set<MimeType> mMimeTypes;
    private int mMaxImages = 1;
    private int mMaxVideos = 1;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        mMatisse = matisse;
        mMimeTypes = mimeTypes;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        return this;
    }

    public SelectionCreator theme(int themeId) {
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        return this;
    }

    public SelectionCreator maxSelectablePerMediaType(int maxImageSelectable, int maxVideoSelectable) {
        mMaxImages = maxImageSelectable;
        mMaxVideos = maxVideoSelectable;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        return this;
    }

    public SelectionCreator originalEnable(boolean enable) {
        return this;
    }

    public SelectionCreator maxOriginalSize(int size) {
        return this;
    }

    public SelectionCreator autoHideToolbarOnSingleTap(boolean enable) {
        return this;
    }

    /** opens the system's picker for the chosen media types */
    public void forResult(int requestCode) {
        boolean images = false;
        boolean videos = false;
        for (MimeType type : mMimeTypes) {
            if (type.isImage()) images = true;
            else videos = true;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(images && videos ? "*/*" : images ? "image/*" : "video/*");
        if (images && videos) intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        // Only whether this exceeds one reaches the system picker, which takes no count, so more
        // than the maximum can be picked, unlike Matisse, whose own screen caps each type.
        int max = Math.max(images ? mMaxImages : 0, videos ? mMaxVideos : 0);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max > 1);
        mMatisse.startForResult(intent, requestCode);
    }
}
