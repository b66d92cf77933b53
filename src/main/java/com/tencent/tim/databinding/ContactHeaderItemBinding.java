/*
 * Binds the contact header item, a LinearLayout root holding one RelativeLayout container reached
 * through contactHeaderCustomLayout. inflate builds the item and optionally attaches it. bind
 * confirms the container exists and throws with its resource name otherwise.
 */
package com.tencent.tim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tim.R;

public final class ContactHeaderItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout contactHeaderCustomLayout;

    private ContactHeaderItemBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout contactHeaderCustomLayout) {
        this.rootView = rootView;
        this.contactHeaderCustomLayout = contactHeaderCustomLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the item is created detached, and the caller must add getRoot() to a
        // container to show it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, so the value handed to bind is the item's own
        // LinearLayout root.
        View root = inflater.inflate(R.layout.contact_header_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactHeaderItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.contact_header_custom_layout;
            RelativeLayout contactHeaderCustomLayout = rootView.findViewById(id);
            if (contactHeaderCustomLayout == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top element is not a
            // LinearLayout.
            return new ContactHeaderItemBinding((LinearLayout) rootView, contactHeaderCustomLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
