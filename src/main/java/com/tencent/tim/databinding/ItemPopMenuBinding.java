/*
 * Binds the pop-menu item layout, finding its four child views once and keeping them as typed
 * fields under a ConstraintLayout root. inflate builds R.layout.item_pop_menu and forwards it to
 * bind, which searches the tree in a fixed order and builds the instance only when all four
 * lookups succeed. A missing child ends bind with a NullPointerException naming the first id not
 * found.
 */
package com.tencent.tim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.tim.R;

public final class ItemPopMenuBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Lives in this layout under the id main_contacts_unread, and bind looks it up by that id.
     */
    @NonNull
    public final TextView mainContactsUnread;

    /**
     * Typed as a plain View, so any view class under that id satisfies the lookup.
     */
    @NonNull
    public final View popMenuDivider;

    @NonNull
    public final ImageView popMenuIcon;

    @NonNull
    public final TextView popMenuLabel;

    /**
     * Reached only from bind, after every argument has been checked for null.
     */
    private ItemPopMenuBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView mainContactsUnread, @NonNull View popMenuDivider,
            @NonNull ImageView popMenuIcon, @NonNull TextView popMenuLabel) {
        this.rootView = rootView;
        this.mainContactsUnread = mainContactsUnread;
        this.popMenuDivider = popMenuDivider;
        this.popMenuIcon = popMenuIcon;
        this.popMenuLabel = popMenuLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPopMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPopMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, so that the optional addView below is the only
        // attach step.
        View root = inflater.inflate(R.layout.item_pop_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Order of lookups: unread, divider, icon, label; if both the icon and the label are missing,
     * only pop_menu_icon is reported, because the first failure stops the search.
     */
    @NonNull
    public static ItemPopMenuBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.main_contacts_unread;
            TextView mainContactsUnread = rootView.findViewById(id);
            if (mainContactsUnread == null) {
                break missingId;
            }

            id = R.id.pop_menu_divider;
            View popMenuDivider = rootView.findViewById(id);
            if (popMenuDivider == null) {
                break missingId;
            }

            id = R.id.pop_menu_icon;
            ImageView popMenuIcon = rootView.findViewById(id);
            if (popMenuIcon == null) {
                break missingId;
            }

            id = R.id.pop_menu_label;
            TextView popMenuLabel = rootView.findViewById(id);
            if (popMenuLabel == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or the cast throws ClassCastException.
            return new ItemPopMenuBinding((ConstraintLayout) rootView, mainContactsUnread,
                    popMenuDivider, popMenuIcon, popMenuLabel);
        }
        // id still holds the failed lookup's value, which getResourceName turns into a readable
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
