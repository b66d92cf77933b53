/*
 * Wraps one inflated group-member row layout and exposes its seven child views as typed final
 * fields so callers avoid repeated lookups. The two inflate overloads create the view tree from
 * R.layout.item_group_member and hand it to bind. bind locates every child by id and builds the
 * instance through the private constructor. If any child is absent, bind fails with the resource
 * name of the first missing id. Once built, an instance only holds references and never changes.
 */
package com.tencent.tim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnoza.widgets.CustomTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tim.R;

/**
 * Every view field is final and set once in the constructor, and bind passes it only non-null
 * lookups, so the fields are never null on a built instance.
 */
public final class ItemGroupMemberBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Barrier, a helper view that other children of the root can be constrained
     * against; it is looked up like the others and must exist.
     */
    @NonNull
    public final Barrier groupMemberBarrierAction;

    @NonNull
    public final CustomTextView groupMemberBtnHandle;

    @NonNull
    public final CheckBox groupMemberCbSelect;

    @NonNull
    public final SimpleDraweeView groupMemberIcon;

    @NonNull
    public final CustomTextView groupMemberName;

    @NonNull
    public final SwitchCompat groupMemberSwitch;

    @NonNull
    public final TextView groupMemberType;

    /**
     * Private so that instances come only from bind, which checks each child first.
     */
    private ItemGroupMemberBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier groupMemberBarrierAction, @NonNull CustomTextView groupMemberBtnHandle,
            @NonNull CheckBox groupMemberCbSelect, @NonNull SimpleDraweeView groupMemberIcon,
            @NonNull CustomTextView groupMemberName, @NonNull SwitchCompat groupMemberSwitch,
            @NonNull TextView groupMemberType) {
        this.rootView = rootView;
        this.groupMemberBarrierAction = groupMemberBarrierAction;
        this.groupMemberBtnHandle = groupMemberBtnHandle;
        this.groupMemberCbSelect = groupMemberCbSelect;
        this.groupMemberIcon = groupMemberIcon;
        this.groupMemberName = groupMemberName;
        this.groupMemberSwitch = groupMemberSwitch;
        this.groupMemberType = groupMemberType;
    }

    /**
     * Returns the ConstraintLayout that bind received and cast, which is the same object the
     * inflate overloads produced.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Builds a detached row, with no parent and no attaching; the layout params come from the
     * layout itself.
     */
    @NonNull
    public static ItemGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, so the parent only supplies layout params here and the
        // view is attached by the explicit addView below.
        View root = inflater.inflate(R.layout.item_group_member, parent, false);
        // parent is marked @Nullable, but attachToParent true needs a real parent for addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGroupMemberBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id whose
        // lookup failed.
        int id;
        // Each step stores the id before searching, so the first failed lookup decides the error.
        // For example, if group_member_icon is absent, the first three lookups succeed, id is left
        // as R.id.group_member_icon, and the message names that resource.
        missingId: {
            id = R.id.group_member_barrier_action;
            Barrier groupMemberBarrierAction = rootView.findViewById(id);
            if (groupMemberBarrierAction == null) {
                break missingId;
            }

            id = R.id.group_member_btn_handle;
            CustomTextView groupMemberBtnHandle = rootView.findViewById(id);
            if (groupMemberBtnHandle == null) {
                break missingId;
            }

            id = R.id.group_member_cb_select;
            CheckBox groupMemberCbSelect = rootView.findViewById(id);
            if (groupMemberCbSelect == null) {
                break missingId;
            }

            id = R.id.group_member_icon;
            SimpleDraweeView groupMemberIcon = rootView.findViewById(id);
            if (groupMemberIcon == null) {
                break missingId;
            }

            id = R.id.group_member_name;
            CustomTextView groupMemberName = rootView.findViewById(id);
            if (groupMemberName == null) {
                break missingId;
            }

            id = R.id.group_member_switch;
            SwitchCompat groupMemberSwitch = rootView.findViewById(id);
            if (groupMemberSwitch == null) {
                break missingId;
            }

            id = R.id.group_member_type;
            TextView groupMemberType = rootView.findViewById(id);
            if (groupMemberType == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout, and any other root type throws
            // ClassCastException.
            return new ItemGroupMemberBinding((ConstraintLayout) rootView, groupMemberBarrierAction,
                    groupMemberBtnHandle, groupMemberCbSelect, groupMemberIcon, groupMemberName,
                    groupMemberSwitch, groupMemberType);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
