/*
 * Holds typed references to the four child views of the activity_send_apply layout and to its
 * LinearLayout root. Both inflate overloads route through bind, which looks up each view by id and
 * either builds the object or throws naming the first id it could not find.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalnoza.widgets.CustomTextView;
import com.evberen.hotwheat.R;
import com.tencent.ui.view.TitleBarLayout;

public final class ActivitySendApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView sendApplyBtnSend;

  @NonNull
  public final EditText sendApplyEtContent;

  @NonNull
  public final TitleBarLayout sendApplyTitleBar;

  @NonNull
  public final TextView sendApplyTvNumber;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has been
   * checked.
   */
  private ActivitySendApplyBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView sendApplyBtnSend, @NonNull EditText sendApplyEtContent,
      @NonNull TitleBarLayout sendApplyTitleBar, @NonNull TextView sendApplyTvNumber) {
    this.rootView = rootView;
    this.sendApplyBtnSend = sendApplyBtnSend;
    this.sendApplyEtContent = sendApplyEtContent;
    this.sendApplyTitleBar = sendApplyTitleBar;
    this.sendApplyTvNumber = sendApplyTvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned tree is detached and its root layout params are not
    // resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens below, and attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_send_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendApplyBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the error path after the block can report which view was
    // missing.
    int id;
    missingId: {
      id = R.id.send_apply_btn_send;
      // The cast fails with ClassCastException if the view found under this id is not a
      // CustomTextView.
      CustomTextView sendApplyBtnSend = (CustomTextView) rootView.findViewById(id);
      if (sendApplyBtnSend == null) {
        break missingId;
      }

      id = R.id.send_apply_et_content;
      EditText sendApplyEtContent = (EditText) rootView.findViewById(id);
      if (sendApplyEtContent == null) {
        break missingId;
      }

      id = R.id.send_apply_title_bar;
      TitleBarLayout sendApplyTitleBar = (TitleBarLayout) rootView.findViewById(id);
      if (sendApplyTitleBar == null) {
        break missingId;
      }

      id = R.id.send_apply_tv_number;
      TextView sendApplyTvNumber = (TextView) rootView.findViewById(id);
      if (sendApplyTvNumber == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so binding a tree whose root is another type throws
      // here.
      return new ActivitySendApplyBinding((LinearLayout) rootView, sendApplyBtnSend,
          sendApplyEtContent, sendApplyTitleBar, sendApplyTvNumber);
    }
    // Reached only by a break; id then names the missing view, turned into a package:id/entry
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
