/*
 * Binds a form with a title, a RadioGroup, five RadioButtons and three FrameLayout content areas,
 * all under one ConstraintLayout root. inflate builds R.layout.layout_data_type and hands it to
 * bind. bind looks up the ten children in a fixed order and builds the instance through the
 * private constructor only when every lookup succeeds. Otherwise it throws a NullPointerException
 * naming the first missing id. The binding holds only view references; any logic tying the radio
 * buttons to the content areas lives outside this class.
 */
package com.tencent.tim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.tim.R;

public final class LayoutDataTypeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * One of three FrameLayout fields; bind checks each for null.
     */
    @NonNull
    public final FrameLayout dataTypeListContent;

    @NonNull
    public final FrameLayout dataTypeMapContent;

    @NonNull
    public final FrameLayout dataTypeObjectContent;

    /**
     * One of five RadioButton fields that bind finds separately by id; the binding does not assume
     * they sit inside dataTypeRgRootType.
     */
    @NonNull
    public final RadioButton dataTypeRbInt;

    @NonNull
    public final RadioButton dataTypeRbList;

    @NonNull
    public final RadioButton dataTypeRbMap;

    @NonNull
    public final RadioButton dataTypeRbObject;

    @NonNull
    public final RadioButton dataTypeRbString;

    @NonNull
    public final RadioGroup dataTypeRgRootType;

    @NonNull
    public final TextView dataTypeTvTitle;

    /**
     * Private, with eleven arguments in the same order bind passes them; swapping two of the same
     * type, such as two FrameLayouts, would compile but mix up the fields.
     */
    private LayoutDataTypeBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout dataTypeListContent, @NonNull FrameLayout dataTypeMapContent,
            @NonNull FrameLayout dataTypeObjectContent, @NonNull RadioButton dataTypeRbInt,
            @NonNull RadioButton dataTypeRbList, @NonNull RadioButton dataTypeRbMap,
            @NonNull RadioButton dataTypeRbObject, @NonNull RadioButton dataTypeRbString,
            @NonNull RadioGroup dataTypeRgRootType, @NonNull TextView dataTypeTvTitle) {
        this.rootView = rootView;
        this.dataTypeListContent = dataTypeListContent;
        this.dataTypeMapContent = dataTypeMapContent;
        this.dataTypeObjectContent = dataTypeObjectContent;
        this.dataTypeRbInt = dataTypeRbInt;
        this.dataTypeRbList = dataTypeRbList;
        this.dataTypeRbMap = dataTypeRbMap;
        this.dataTypeRbObject = dataTypeRbObject;
        this.dataTypeRbString = dataTypeRbString;
        this.dataTypeRgRootType = dataTypeRgRootType;
        this.dataTypeTvTitle = dataTypeTvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Creates an unattached form with no parent.
     */
    @NonNull
    public static LayoutDataTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDataTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; parent, when given, only supplies layout params unless
        // attachToParent requests addView.
        View root = inflater.inflate(R.layout.layout_data_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById is generic, so each typed assignment casts; a view of the wrong class under one
     * of these ids throws ClassCastException rather than reaching the missing-id path.
     */
    @NonNull
    public static LayoutDataTypeBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that it holds the failing id after a break.
        int id;
        // Lookup order runs list, map and object content, then the int, list, map, object and
        // string buttons, then the group and the title. For example, if data_type_rb_map is
        // missing, five lookups succeed first, id stays R.id.data_type_rb_map, and later views are
        // never searched, so a missing title would not be reported in the same call.
        missingId: {
            id = R.id.data_type_list_content;
            FrameLayout dataTypeListContent = rootView.findViewById(id);
            if (dataTypeListContent == null) {
                break missingId;
            }

            id = R.id.data_type_map_content;
            FrameLayout dataTypeMapContent = rootView.findViewById(id);
            if (dataTypeMapContent == null) {
                break missingId;
            }

            id = R.id.data_type_object_content;
            FrameLayout dataTypeObjectContent = rootView.findViewById(id);
            if (dataTypeObjectContent == null) {
                break missingId;
            }

            id = R.id.data_type_rb_int;
            RadioButton dataTypeRbInt = rootView.findViewById(id);
            if (dataTypeRbInt == null) {
                break missingId;
            }

            id = R.id.data_type_rb_list;
            RadioButton dataTypeRbList = rootView.findViewById(id);
            if (dataTypeRbList == null) {
                break missingId;
            }

            id = R.id.data_type_rb_map;
            RadioButton dataTypeRbMap = rootView.findViewById(id);
            if (dataTypeRbMap == null) {
                break missingId;
            }

            id = R.id.data_type_rb_object;
            RadioButton dataTypeRbObject = rootView.findViewById(id);
            if (dataTypeRbObject == null) {
                break missingId;
            }

            id = R.id.data_type_rb_string;
            RadioButton dataTypeRbString = rootView.findViewById(id);
            if (dataTypeRbString == null) {
                break missingId;
            }

            id = R.id.data_type_rg_root_type;
            RadioGroup dataTypeRgRootType = rootView.findViewById(id);
            if (dataTypeRgRootType == null) {
                break missingId;
            }

            id = R.id.data_type_tv_title;
            TextView dataTypeTvTitle = rootView.findViewById(id);
            if (dataTypeTvTitle == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root, matching the type getRoot() returns.
            return new LayoutDataTypeBinding((ConstraintLayout) rootView, dataTypeListContent,
                    dataTypeMapContent, dataTypeObjectContent, dataTypeRbInt, dataTypeRbList,
                    dataTypeRbMap, dataTypeRbObject, dataTypeRbString, dataTypeRgRootType,
                    dataTypeTvTitle);
        }
        // getResourceName gives the full resource name of the first id that was not found, and the
        // exception reports it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
