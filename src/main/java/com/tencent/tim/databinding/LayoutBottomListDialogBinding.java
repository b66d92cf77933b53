/*
 * Binds the bottom-list dialog layout, which exposes no child views, so the binding holds just its
 * FrameLayout root. inflate builds R.layout.layout_bottom_list_dialog and passes it to bind, which
 * only checks the argument and casts it.
 */
package com.tencent.tim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tim.R;

public final class LayoutBottomListDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The root is the only state.
     */
    private LayoutBottomListDialogBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBottomListDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBottomListDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false defers attaching to the addView below, which runs only when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.layout_bottom_list_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * No findViewById calls, so bind can only fail on a null argument or a root that is not a
     * FrameLayout.
     */
    @NonNull
    public static LayoutBottomListDialogBinding bind(@NonNull View rootView) {
        // Explicit check so a null root fails with the message rootView instead of later at the
        // cast's use.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LayoutBottomListDialogBinding((FrameLayout) rootView);
    }
}
