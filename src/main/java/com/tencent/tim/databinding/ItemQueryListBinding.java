/*
 * Binds the query list row, whose RelativeLayout root holds a switch, an avatar image, a
 * FrameLayout group, a CheckBox, a text view and a line view. inflate builds
 * R.layout.item_query_list and passes it to bind, which looks up six children by id and reuses the
 * root itself for one further field. The instance holds only these references, and a missing child
 * makes bind throw with the name of the first id not found.
 */
package com.tencent.tim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.tencent.tim.R;

public final class ItemQueryListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SwitchCompat btnSwitchAddQuery;

    @NonNull
    public final ImageView ivAvatarQuery;

    @NonNull
    public final FrameLayout queryItemCbGroup;

    /**
     * Same object as rootView: bind assigns the root here instead of searching for a child.
     */
    @NonNull
    public final RelativeLayout selectableContactItem;

    @NonNull
    public final TextView tvCityQuery;

    /**
     * Despite the tv prefix this is a CheckBox; a view of another class under tv_query would make
     * the typed assignment from findViewById throw ClassCastException.
     */
    @NonNull
    public final CheckBox tvQuery;

    @NonNull
    public final View viewLine;

    /**
     * Private; bind supplies the root twice, as rootView and as selectableContactItem.
     */
    private ItemQueryListBinding(@NonNull RelativeLayout rootView,
            @NonNull SwitchCompat btnSwitchAddQuery, @NonNull ImageView ivAvatarQuery,
            @NonNull FrameLayout queryItemCbGroup, @NonNull RelativeLayout selectableContactItem,
            @NonNull TextView tvCityQuery, @NonNull CheckBox tvQuery, @NonNull View viewLine) {
        this.rootView = rootView;
        this.btnSwitchAddQuery = btnSwitchAddQuery;
        this.ivAvatarQuery = ivAvatarQuery;
        this.queryItemCbGroup = queryItemCbGroup;
        this.selectableContactItem = selectableContactItem;
        this.tvCityQuery = tvCityQuery;
        this.tvQuery = tvQuery;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemQueryListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemQueryListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the new row takes layout params from parent without being
        // added to it unless attachToParent is true.
        View root = inflater.inflate(R.layout.item_query_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemQueryListBinding bind(@NonNull View rootView) {
        // Holds the last id tried, so a break reports the lookup that failed.
        int id;
        missingId: {
            id = R.id.btnSwitchAddQuery;
            SwitchCompat btnSwitchAddQuery = rootView.findViewById(id);
            if (btnSwitchAddQuery == null) {
                break missingId;
            }

            id = R.id.ivAvatarQuery;
            ImageView ivAvatarQuery = rootView.findViewById(id);
            if (ivAvatarQuery == null) {
                break missingId;
            }

            id = R.id.query_item_cb_group;
            FrameLayout queryItemCbGroup = rootView.findViewById(id);
            if (queryItemCbGroup == null) {
                break missingId;
            }

            // No lookup and no null check here, because the root is the view this field stands
            // for; the cast requires a RelativeLayout root.
            RelativeLayout selectableContactItem = (RelativeLayout) rootView;

            id = R.id.tvCityQuery;
            TextView tvCityQuery = rootView.findViewById(id);
            if (tvCityQuery == null) {
                break missingId;
            }

            id = R.id.tv_query;
            CheckBox tvQuery = rootView.findViewById(id);
            if (tvQuery == null) {
                break missingId;
            }

            // view_line is an app-wide id constant, but findViewById only searches this row's
            // subtree, so other layouts using the same id do not interfere.
            id = R.id.view_line;
            View viewLine = rootView.findViewById(id);
            if (viewLine == null) {
                break missingId;
            }

            // Both rootView and selectableContactItem receive the root, so getRoot() and this
            // field return one object.
            return new ItemQueryListBinding((RelativeLayout) rootView, btnSwitchAddQuery,
                    ivAvatarQuery, queryItemCbGroup, selectableContactItem, tvCityQuery, tvQuery,
                    viewLine);
        }
        // Only reached via break missingId, with id left at the first absent child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
