/*
 * Binds a common dialog layout whose LinearLayout root holds a title, a message, a content
 * container, negative and positive buttons and two divider views. Both inflate overloads inflate
 * the layout detached from any parent, add it to the parent only on request, and then pass it to
 * bind. bind resolves the seven children by id in a fixed order. It builds a binding only when all
 * seven lookups succeed, and otherwise throws a NullPointerException with the resource name of the
 * first missing id.
 */
package com.tencent.tim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalnoza.widgets.CustomTextView;
import com.tencent.tim.R;

public final class LayoutDialogCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so its lookup applies no cast and any view type with this id is
   * accepted.
   */
  @NonNull
  public final View commonDialogBottomDivider;

  @NonNull
  public final CustomTextView commonDialogBtnNegative;

  @NonNull
  public final CustomTextView commonDialogBtnPositive;

  @NonNull
  public final View commonDialogButtonDivider;

  @NonNull
  public final LinearLayout commonDialogContent;

  @NonNull
  public final TextView commonDialogTvMessage;

  @NonNull
  public final CustomTextView commonDialogTvTitle;

  private LayoutDialogCommonBinding(@NonNull LinearLayout rootView,
      @NonNull View commonDialogBottomDivider,
      @NonNull CustomTextView commonDialogBtnNegative,
      @NonNull CustomTextView commonDialogBtnPositive,
      @NonNull View commonDialogButtonDivider,
      @NonNull LinearLayout commonDialogContent,
      @NonNull TextView commonDialogTvMessage,
      @NonNull CustomTextView commonDialogTvTitle) {
    this.rootView = rootView;
    this.commonDialogBottomDivider = commonDialogBottomDivider;
    this.commonDialogBtnNegative = commonDialogBtnNegative;
    this.commonDialogBtnPositive = commonDialogBtnPositive;
    this.commonDialogButtonDivider = commonDialogButtonDivider;
    this.commonDialogContent = commonDialogContent;
    this.commonDialogTvMessage = commonDialogTvMessage;
    this.commonDialogTvTitle = commonDialogTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is wanted, so layout params still come from
    // parent while the addView below does the attaching; attachToParent true with a null parent
    // throws at that call.
    View root = inflater.inflate(R.layout.layout_dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogCommonBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and breaks out of this
    // block, id still names that view. For example, if only the title is missing, the message
    // names common_dialog_tv_title.
    missingId: {
      id = R.id.common_dialog_bottom_divider;
      View commonDialogBottomDivider = rootView.findViewById(id);
      if (commonDialogBottomDivider == null) {
        break missingId;
      }

      id = R.id.common_dialog_btn_negative;
      CustomTextView commonDialogBtnNegative = (CustomTextView) rootView.findViewById(id);
      if (commonDialogBtnNegative == null) {
        break missingId;
      }

      id = R.id.common_dialog_btn_positive;
      CustomTextView commonDialogBtnPositive = (CustomTextView) rootView.findViewById(id);
      if (commonDialogBtnPositive == null) {
        break missingId;
      }

      id = R.id.common_dialog_button_divider;
      View commonDialogButtonDivider = rootView.findViewById(id);
      if (commonDialogButtonDivider == null) {
        break missingId;
      }

      id = R.id.common_dialog_content;
      LinearLayout commonDialogContent = (LinearLayout) rootView.findViewById(id);
      if (commonDialogContent == null) {
        break missingId;
      }

      id = R.id.common_dialog_tv_message;
      TextView commonDialogTvMessage = (TextView) rootView.findViewById(id);
      if (commonDialogTvMessage == null) {
        break missingId;
      }

      id = R.id.common_dialog_tv_title;
      CustomTextView commonDialogTvTitle = (CustomTextView) rootView.findViewById(id);
      if (commonDialogTvTitle == null) {
        break missingId;
      }

      // The LinearLayout cast of the root runs only after every lookup has passed, and throws
      // ClassCastException for any other root type.
      return new LayoutDialogCommonBinding((LinearLayout) rootView, commonDialogBottomDivider,
          commonDialogBtnNegative, commonDialogBtnPositive, commonDialogButtonDivider,
          commonDialogContent, commonDialogTvMessage, commonDialogTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
