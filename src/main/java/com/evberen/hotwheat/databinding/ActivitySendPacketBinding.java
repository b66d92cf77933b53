/*
 * Holds typed references to the activity_send_packet layout's views: three text inputs, two
 * LinearLayout groups, two text views, a submit text view and a title bar, all under a
 * RelativeLayout root. Both inflate overloads produce a tree and pass it to bind. bind resolves
 * each child by id, stops at the first one missing, and throws with that id's name. Otherwise it
 * builds an object that never changes.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalnoza.widgets.CustomTextView;
import com.evberen.hotwheat.R;
import com.tencent.ui.view.TitleBarLayout;

public final class ActivitySendPacketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields are final and non-null, since bind never constructs an instance with a missing view.
   */
  @NonNull
  public final EditText sendPacketEtAmount;

  @NonNull
  public final EditText sendPacketEtNumber;

  @NonNull
  public final EditText sendPacketEtTitle;

  @NonNull
  public final LinearLayout sendPacketGroupReceiver;

  @NonNull
  public final LinearLayout sendPacketNumberGroup;

  /**
   * The same object as rootView: bind takes it from the root itself rather than by id, so it and
   * getRoot return one reference.
   */
  @NonNull
  public final RelativeLayout sendPacketRoot;

  @NonNull
  public final TitleBarLayout sendPacketTitlebar;

  @NonNull
  public final TextView sendPacketTvMoney;

  @NonNull
  public final TextView sendPacketTvReceiver;

  @NonNull
  public final CustomTextView sendPacketTvSubmit;

  /**
   * Private, so every instance comes from bind, which has already checked all the views.
   */
  private ActivitySendPacketBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText sendPacketEtAmount, @NonNull EditText sendPacketEtNumber,
      @NonNull EditText sendPacketEtTitle, @NonNull LinearLayout sendPacketGroupReceiver,
      @NonNull LinearLayout sendPacketNumberGroup, @NonNull RelativeLayout sendPacketRoot,
      @NonNull TitleBarLayout sendPacketTitlebar, @NonNull TextView sendPacketTvMoney,
      @NonNull TextView sendPacketTvReceiver, @NonNull CustomTextView sendPacketTvSubmit) {
    this.rootView = rootView;
    this.sendPacketEtAmount = sendPacketEtAmount;
    this.sendPacketEtNumber = sendPacketEtNumber;
    this.sendPacketEtTitle = sendPacketEtTitle;
    this.sendPacketGroupReceiver = sendPacketGroupReceiver;
    this.sendPacketNumberGroup = sendPacketNumberGroup;
    this.sendPacketRoot = sendPacketRoot;
    this.sendPacketTitlebar = sendPacketTitlebar;
    this.sendPacketTvMoney = sendPacketTvMoney;
    this.sendPacketTvReceiver = sendPacketTvReceiver;
    this.sendPacketTvSubmit = sendPacketTvSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the root's layout_* attributes are not applied against
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below by hand.
    View root = inflater.inflate(R.layout.activity_send_packet, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendPacketBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so after a break the error path knows which view was
    // absent.
    int id;
    // Any break out of this block skips construction and goes to the throw; later lookups are not
    // attempted.
    missingId: {
      id = R.id.send_packet_et_amount;
      // findViewById searches rootView and its descendants; a view with this id but another type
      // makes the cast throw ClassCastException.
      EditText sendPacketEtAmount = (EditText) rootView.findViewById(id);
      if (sendPacketEtAmount == null) {
        break missingId;
      }

      id = R.id.send_packet_et_number;
      EditText sendPacketEtNumber = (EditText) rootView.findViewById(id);
      if (sendPacketEtNumber == null) {
        break missingId;
      }

      id = R.id.send_packet_et_title;
      EditText sendPacketEtTitle = (EditText) rootView.findViewById(id);
      if (sendPacketEtTitle == null) {
        break missingId;
      }

      id = R.id.send_packet_group_receiver;
      LinearLayout sendPacketGroupReceiver = (LinearLayout) rootView.findViewById(id);
      if (sendPacketGroupReceiver == null) {
        break missingId;
      }

      id = R.id.send_packet_number_group;
      LinearLayout sendPacketNumberGroup = (LinearLayout) rootView.findViewById(id);
      if (sendPacketNumberGroup == null) {
        break missingId;
      }

      // No id lookup and no null check: the root is reused directly, so id still holds the
      // previous lookup's value at this point.
      RelativeLayout sendPacketRoot = (RelativeLayout) rootView;

      // Lookups resume after the root is taken; a missing title bar reports send_packet_titlebar.
      id = R.id.send_packet_titlebar;
      TitleBarLayout sendPacketTitlebar = (TitleBarLayout) rootView.findViewById(id);
      if (sendPacketTitlebar == null) {
        break missingId;
      }

      id = R.id.send_packet_tv_money;
      TextView sendPacketTvMoney = (TextView) rootView.findViewById(id);
      if (sendPacketTvMoney == null) {
        break missingId;
      }

      id = R.id.send_packet_tv_receiver;
      TextView sendPacketTvReceiver = (TextView) rootView.findViewById(id);
      if (sendPacketTvReceiver == null) {
        break missingId;
      }

      id = R.id.send_packet_tv_submit;
      CustomTextView sendPacketTvSubmit = (CustomTextView) rootView.findViewById(id);
      if (sendPacketTvSubmit == null) {
        break missingId;
      }

      // This cast and the earlier one at sendPacketRoot both require the root to be a
      // RelativeLayout, or ClassCastException is thrown.
      return new ActivitySendPacketBinding((RelativeLayout) rootView, sendPacketEtAmount,
          sendPacketEtNumber, sendPacketEtTitle, sendPacketGroupReceiver, sendPacketNumberGroup,
          sendPacketRoot, sendPacketTitlebar, sendPacketTvMoney, sendPacketTvReceiver,
          sendPacketTvSubmit);
    }
    // Converts the failing id to its package:id/entry name, e.g. one ending in
    // id/send_packet_tv_submit when only the submit view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a mismatch between layout and binding fail at bind time, not later as a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
