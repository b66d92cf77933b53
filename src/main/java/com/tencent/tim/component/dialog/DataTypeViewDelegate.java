/*
 * A form for picking a nested data type, one radio group per level, from which a reflective Type
 * is built. At levels 0 and 1, choosing object, list or map creates a child delegate for the next
 * level inside the matching container; choosing string or int drops the child. getUnionType
 * follows the chain of children and wraps each level's class around the type from the level below,
 * giving a nested parameterized type.
 */
package com.tencent.tim.component.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalnoza.kommon.extensions.ContextExtKt;
import com.dalnoza.kommon.extensions.ViewGroupExtKt;
import com.dalnoza.kommon.util.ParameterizedTypeImpl;
import com.dalnoza.rxhttp.model.BaseResult;
import com.tencent.tim.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class DataTypeViewDelegate {
    private final View mView;
    /**
     * Zero-based level: the title shows mIndex + 1, and the level number limits how deep nesting
     * goes.
     */
    private final int mIndex;
    /**
     * The delegate for the next level. It is null before a choice, after string or int is chosen,
     * and always at the deepest level.
     */
    DataTypeViewDelegate mChildDelegate;
    /**
     * Stays 0 until a button is checked; 0 matches none of the ids, so getDataClass returns null.
     */
    private int mCheckedId;

    public DataTypeViewDelegate(Context context, int index) {
        mView = ContextExtKt.inflate(context, R.layout.layout_data_type);
        mIndex = index;
        initialize();
    }

    public DataTypeViewDelegate(ViewGroup vp, int index) {
        // Unlike the Context constructor, this one attaches its view to the given parent itself.
        mView = ViewGroupExtKt.inflate(vp, R.layout.layout_data_type);
        mIndex = index;
        vp.addView(mView);
        initialize();
    }

    private void initialize() {
        TextView tvTitle = mView.findViewById(R.id.data_type_tv_title);
        RadioGroup rgType = mView.findViewById(R.id.data_type_rg_root_type);
        FrameLayout objLayout = mView.findViewById(R.id.data_type_object_content);
        FrameLayout listLayout = mView.findViewById(R.id.data_type_list_content);
        FrameLayout mapLayout = mView.findViewById(R.id.data_type_map_content);

        tvTitle.setText(String.format(Locale.ENGLISH, "%d级泛型", mIndex + 1));
        // From index 2 on, the listener only records the choice. Nesting therefore stops at three
        // levels, and the deepest level never gets a child.
        if (mIndex >= 2) {
            rgType.setOnCheckedChangeListener((group, checkedId) -> mCheckedId = checkedId);
            return;
        }

        rgType.setOnCheckedChangeListener((group, checkedId) -> {
            mCheckedId = checkedId;

            // Clearing all three containers removes the previous child's views when the choice
            // changes, so only one child subtree is on screen.
            objLayout.removeAllViews();
            listLayout.removeAllViews();
            mapLayout.removeAllViews();

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            if (checkedId == R.id.data_type_rb_object) {
                mChildDelegate = new DataTypeViewDelegate(objLayout, mIndex + 1);
            } else if (checkedId == R.id.data_type_rb_list) {
                mChildDelegate = new DataTypeViewDelegate(listLayout, mIndex + 1);
            } else if (checkedId == R.id.data_type_rb_map) {
                mChildDelegate = new DataTypeViewDelegate(mapLayout, mIndex + 1);
            } else if (checkedId == R.id.data_type_rb_string) {
                // String and int take no type arguments, so any child from an earlier choice is
                // dropped.
                mChildDelegate = null;
            } else if (checkedId == R.id.data_type_rb_int) {
                mChildDelegate = null;
            }
        });
    }

    public View getView() {
        return mView;
    }

    public Class<?> getDataClass() {
        Class<?> cls = null;
        // Maps the checked button to a class: object to BaseResult, list to ArrayList, map to
        // HashMap, string to String and int to the primitive int; anything else gives null.
        if (mCheckedId == R.id.data_type_rb_object) {
            cls = BaseResult.class;
        } else if (mCheckedId == R.id.data_type_rb_list) {
            cls = ArrayList.class;
        } else if (mCheckedId == R.id.data_type_rb_map) {
            cls = HashMap.class;
        } else if (mCheckedId == R.id.data_type_rb_string) {
            cls = String.class;
        } else if (mCheckedId == R.id.data_type_rb_int) {
            cls = int.class;
        }
        return cls;
    }

    /**
     * Example: level 0 is list, level 1 is map and level 2 is string, which gives
     * ParameterizedTypeImpl(ArrayList, ParameterizedTypeImpl(HashMap, String)). If a child exists
     * but nothing is checked in it, it returns null and this level falls back to its plain class.
     */
    public Type getUnionType() {
        Class<?> cls = getDataClass();
        if (cls == null) {
            return null;
        } else {
            Type type = mChildDelegate != null ? mChildDelegate.getUnionType() : null;
            if (type != null) {
                type = new ParameterizedTypeImpl(cls, type);
            } else {
                type = cls;
            }
            return type;
        }
    }

}
