/*
 * Binds a container layout whose FrameLayout root is itself the only exposed view. inflate builds
 * R.layout.layout_container and passes it to bind, which checks for null and casts the root. The
 * result stores that one view twice, as root and as flContainer.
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

public final class LayoutContainerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Same object as the root; bind does no child lookup for it.
     */
    @NonNull
    public final FrameLayout flContainer;

    private LayoutContainerBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flContainer) {
        this.rootView = rootView;
        this.flContainer = flContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false lets the optional addView be the only attach step.
        View root = inflater.inflate(R.layout.layout_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutContainerBinding bind(@NonNull View rootView) {
        // Explicit check so a null argument fails with the message rootView rather than at the
        // cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast requires a FrameLayout root; any other type throws ClassCastException.
        FrameLayout flContainer = (FrameLayout) rootView;

        return new LayoutContainerBinding((FrameLayout) rootView, flContainer);
    }
}
