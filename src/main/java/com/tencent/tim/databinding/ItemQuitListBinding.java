/*
 * Binds the quit-list row, a LinearLayout root with an icon, a name text view and a line view, and
 * keeps these as typed final fields. inflate builds R.layout.item_quit_list and forwards it to
 * bind, which looks up the three children in order. It constructs the binding only when all three
 * exist and otherwise throws naming the first missing id.
 */
package com.tencent.tim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tim.R;

public final class ItemQuitListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView groupListIcon;

    @NonNull
    public final TextView groupListName;

    @NonNull
    public final View viewLine;

    /**
     * Private; only bind calls it, after each child has passed its null check.
     */
    private ItemQuitListBinding(@NonNull LinearLayout rootView, @NonNull ImageView groupListIcon,
            @NonNull TextView groupListName, @NonNull View viewLine) {
        this.rootView = rootView;
        this.groupListIcon = groupListIcon;
        this.groupListName = groupListName;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemQuitListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemQuitListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; attaching happens only through addView when requested.
        View root = inflater.inflate(R.layout.item_quit_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemQuitListBinding bind(@NonNull View rootView) {
        // The id of the current lookup, read after the labeled block to name a missing view.
        int id;
        missingId: {
            id = R.id.group_list_icon;
            ImageView groupListIcon = rootView.findViewById(id);
            if (groupListIcon == null) {
                break missingId;
            }

            id = R.id.group_list_name;
            TextView groupListName = rootView.findViewById(id);
            if (groupListName == null) {
                break missingId;
            }

            // view_line here is searched only inside this row's tree, so the same id in other
            // layouts is not a conflict.
            id = R.id.view_line;
            View viewLine = rootView.findViewById(id);
            if (viewLine == null) {
                break missingId;
            }

            // The root must be a LinearLayout, otherwise the cast throws ClassCastException.
            return new ItemQuitListBinding((LinearLayout) rootView, groupListIcon, groupListName,
                    viewLine);
        }
        // For example, if group_list_name is missing the icon lookup has already succeeded, so id
        // is R.id.group_list_name and that name is in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
