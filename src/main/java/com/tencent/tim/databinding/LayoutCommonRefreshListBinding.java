/*
 * Binds a refresh list made of an EmptyLayout, a RecyclerView and a SmartRefreshLayout. Unlike the
 * other bindings, it inflates R.layout.layout_common_refresh_list straight into a required parent
 * and then binds that parent. As a result the parent serves as the root and must contain all three
 * views after inflation. A missing view ends bind with the name of the first id not found.
 */
package com.tencent.tim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.tim.R;
import com.tencent.ui.view.EmptyLayout;

public final class LayoutCommonRefreshListBinding implements ViewBinding {
    /**
     * Typed as plain View because the root is whatever container was bound, not a view made by
     * this layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final EmptyLayout commonListEmptyLayout;

    @NonNull
    public final RecyclerView commonListRecyclerView;

    @NonNull
    public final SmartRefreshLayout commonListRefreshLayout;

    private LayoutCommonRefreshListBinding(@NonNull View rootView,
            @NonNull EmptyLayout commonListEmptyLayout,
            @NonNull RecyclerView commonListRecyclerView,
            @NonNull SmartRefreshLayout commonListRefreshLayout) {
        this.rootView = rootView;
        this.commonListEmptyLayout = commonListEmptyLayout;
        this.commonListRecyclerView = commonListRecyclerView;
        this.commonListRefreshLayout = commonListRefreshLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * No overload without a parent and no attach flag: the content always goes into parent.
     */
    @NonNull
    public static LayoutCommonRefreshListBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Explicit null check so a null parent fails with the message parent before inflating.
        if (parent == null) {
            throw new NullPointerException("parent");
        }

        // The two-argument inflate attaches the inflated content to parent, so the lookups below
        // search parent.
        inflater.inflate(R.layout.layout_common_refresh_list, parent);
        // Binds parent, not the inflated result, so getRoot() later returns the caller's own
        // container.
        return bind(parent);
    }

    /**
     * Takes any View with no cast, so the only failure is a missing child. For example, if
     * common_list_recycler_view is absent, the empty-layout lookup succeeds and the message names
     * the recycler view id.
     */
    @NonNull
    public static LayoutCommonRefreshListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.common_list_empty_layout;
            EmptyLayout commonListEmptyLayout = rootView.findViewById(id);
            if (commonListEmptyLayout == null) {
                break missingId;
            }

            id = R.id.common_list_recycler_view;
            RecyclerView commonListRecyclerView = rootView.findViewById(id);
            if (commonListRecyclerView == null) {
                break missingId;
            }

            id = R.id.common_list_refresh_layout;
            SmartRefreshLayout commonListRefreshLayout = rootView.findViewById(id);
            if (commonListRefreshLayout == null) {
                break missingId;
            }

            // rootView is stored as given, so this binding keeps no view of its own beyond the
            // three children.
            return new LayoutCommonRefreshListBinding(rootView, commonListEmptyLayout,
                    commonListRecyclerView, commonListRefreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
