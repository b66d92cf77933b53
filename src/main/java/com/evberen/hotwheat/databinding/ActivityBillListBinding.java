/*
 * Binds the activity_bill_list layout to typed fields: a title bar, a CustomTextView and a
 * TextView for the type row, and an inner LinearLayout. The root LinearLayout is exposed both
 * through getRoot() and as billListRoot. The inflate overloads build the tree and hand it to bind,
 * which fills every field before the private constructor runs, so no field is null once a binding
 * exists.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalnoza.widgets.CustomTextView;
import com.evberen.hotwheat.R;
import com.tencent.ui.view.TitleBarLayout;

public final class ActivityBillListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout billListRoot;

  @NonNull
  public final TitleBarLayout billListTitlebar;

  @NonNull
  public final CustomTextView billListTypeSelect;

  @NonNull
  public final TextView billListTypeTitle;

  @NonNull
  public final LinearLayout llHongbaoType;

  private ActivityBillListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout billListRoot, @NonNull TitleBarLayout billListTitlebar,
      @NonNull CustomTextView billListTypeSelect, @NonNull TextView billListTypeTitle,
      @NonNull LinearLayout llHongbaoType) {
    this.rootView = rootView;
    this.billListRoot = billListRoot;
    this.billListTitlebar = billListTitlebar;
    this.billListTypeSelect = billListTypeSelect;
    this.billListTypeTitle = billListTypeTitle;
    this.llHongbaoType = llHongbaoType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for LayoutParams and never attaches there, so bind sees the
    // layout root. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_bill_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The root is cast before any lookup and no ID is set for it. A root that is not a
      // LinearLayout therefore fails with ClassCastException rather than the missing-view message.
      LinearLayout billListRoot = (LinearLayout) rootView;

      id = R.id.bill_list_titlebar;
      TitleBarLayout billListTitlebar = rootView.findViewById(id);
      if (billListTitlebar == null) {
        break missingId;
      }

      id = R.id.bill_list_type_select;
      CustomTextView billListTypeSelect = rootView.findViewById(id);
      if (billListTypeSelect == null) {
        break missingId;
      }

      id = R.id.bill_list_type_title;
      TextView billListTypeTitle = rootView.findViewById(id);
      if (billListTypeTitle == null) {
        break missingId;
      }

      id = R.id.ll_hongbao_type;
      // If the type row is missing, id holds R.id.ll_hongbao_type and the message ends with that
      // entry's full resource name, such as package:id/ll_hongbao_type.
      LinearLayout llHongbaoType = rootView.findViewById(id);
      if (llHongbaoType == null) {
        break missingId;
      }

      return new ActivityBillListBinding((LinearLayout) rootView, billListRoot, billListTitlebar,
          billListTypeSelect, billListTypeTitle, llHongbaoType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
