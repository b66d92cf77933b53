/*
 * Binds the more-input fragment layout, whose only required child is a ViewPager under a
 * LinearLayout root. Callers inflate it and read inputMoreViewPager. bind throws if the pager id
 * is not in the tree.
 */
package com.tencent.tim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.tencent.tim.R;

public final class ChatInputmoreFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewPager inputMoreViewPager;

    private ChatInputmoreFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull ViewPager inputMoreViewPager) {
        this.rootView = rootView;
        this.inputMoreViewPager = inputMoreViewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatInputmoreFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatInputmoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so bind receives the layout's own root rather than parent. A parent,
        // when given, supplies the layout params.
        View root = inflater.inflate(R.layout.chat_inputmore_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatInputmoreFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.input_more_view_pager;
            // A null result means the id is absent from this tree. Control then moves to the
            // shared error path with id still set to input_more_view_pager.
            ViewPager inputMoreViewPager = rootView.findViewById(id);
            if (inputMoreViewPager == null) {
                break missingId;
            }

            return new ChatInputmoreFragmentBinding((LinearLayout) rootView, inputMoreViewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
