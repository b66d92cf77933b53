/*
 * Wraps the item_dialog_text layout, whose root is a single CustomTextView, so getRoot and
 * dialogTextView return that same view.
 */
package com.tencent.tim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalnoza.widgets.CustomTextView;
import com.tencent.tim.R;

public final class ItemDialogTextBinding implements ViewBinding {
  @NonNull
  private final CustomTextView rootView;

  /**
   * Same object as rootView; bind assigns it from the root rather than finding it by ID.
   */
  @NonNull
  public final CustomTextView dialogTextView;

  private ItemDialogTextBinding(@NonNull CustomTextView rootView,
      @NonNull CustomTextView dialogTextView) {
    this.rootView = rootView;
    this.dialogTextView = dialogTextView;
  }

  @Override
  @NonNull
  public CustomTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogTextBinding bind(@NonNull View rootView) {
    // With no child lookup that could fail, a null root is rejected here explicitly, with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a CustomTextView.
    CustomTextView dialogTextView = (CustomTextView) rootView;

    return new ItemDialogTextBinding((CustomTextView) rootView, dialogTextView);
  }
}
