/*
 * Binds the dialog_bill_type layout to a LinearLayout root holding a TextView and a GridView,
 * found by id in bind after either inflate method builds the tree.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberen.hotwheat.R;

public final class DialogBillTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogBillTypeCancelBtn;

  @NonNull
  public final GridView dialogBillTypeList;

  /**
   * Private; bind is the only caller and passes views already checked for null.
   */
  private DialogBillTypeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogBillTypeCancelBtn, @NonNull GridView dialogBillTypeList) {
    this.rootView = rootView;
    this.dialogBillTypeCancelBtn = dialogBillTypeCancelBtn;
    this.dialogBillTypeList = dialogBillTypeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBillTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is not attached and gets no parent layout params; placing it is
    // left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBillTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bill_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBillTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The TextView is checked before the GridView, so when both ids are absent only
      // dialog_bill_type_cancel_btn appears in the error.
      id = R.id.dialog_bill_type_cancel_btn;
      TextView dialogBillTypeCancelBtn = rootView.findViewById(id);
      if (dialogBillTypeCancelBtn == null) {
        break missingId;
      }

      id = R.id.dialog_bill_type_list;
      GridView dialogBillTypeList = rootView.findViewById(id);
      if (dialogBillTypeList == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups pass, so a wrong root type surfaces as
      // ClassCastException, not as the missing-view message.
      return new DialogBillTypeBinding((LinearLayout) rootView, dialogBillTypeCancelBtn,
          dialogBillTypeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
