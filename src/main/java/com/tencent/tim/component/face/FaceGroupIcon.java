/*
 * A tab for one face group that inflates its layout into itself and exposes only the tab icon, set
 * from a drawable resource id.
 */
package com.tencent.tim.component.face;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.tencent.tim.databinding.FaceGroupIconBinding;

/**
 * 表情组标签: the icon of a face group in the tab row under the faces
 */
public class FaceGroupIcon extends RelativeLayout {
    private final FaceGroupIconBinding mBinding;

    public FaceGroupIcon(Context context) {
        this(context, null);
    }

    public FaceGroupIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's views become children of this RelativeLayout.
        mBinding = FaceGroupIconBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setFaceTabIcon(int resId) {
        mBinding.faceGroupTabIcon.setImageResource(resId);
    }
}
