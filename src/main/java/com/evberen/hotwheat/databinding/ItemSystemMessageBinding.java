/*
 * Binds the item_system_message layout, whose LinearLayout root holds five text views. inflate
 * builds that layout and passes the root to bind. bind resolves the five children in a fixed order
 * and gives them to the private constructor. Callers then use the public fields, one per child
 * view, without searching the tree again.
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

import com.evberen.hotwheat.R;

public final class ItemSystemMessageBinding implements ViewBinding {
  /**
   * Private, and exposed through getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sysMessageItemCheck;

  /**
   * Declared and looked up as a TextView, so a layout using another view class for this id would
   * fail the assignment in bind.
   */
  @NonNull
  public final TextView sysMessageItemDivider;

  @NonNull
  public final TextView sysMessageItemIntro;

  @NonNull
  public final TextView sysMessageItemTime;

  @NonNull
  public final TextView sysMessageItemTitle;

  private ItemSystemMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView sysMessageItemCheck, @NonNull TextView sysMessageItemDivider,
      @NonNull TextView sysMessageItemIntro, @NonNull TextView sysMessageItemTime,
      @NonNull TextView sysMessageItemTitle) {
    this.rootView = rootView;
    this.sysMessageItemCheck = sysMessageItemCheck;
    this.sysMessageItemDivider = sysMessageItemDivider;
    this.sysMessageItemIntro = sysMessageItemIntro;
    this.sysMessageItemTime = sysMessageItemTime;
    this.sysMessageItemTitle = sysMessageItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Nothing is attached during inflation. A non-null parent only provides layout parameters, and
    // the optional attach follows.
    View root = inflater.inflate(R.layout.item_system_message, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSystemMessageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block and is reported.
    int id;
    missingId: {
      // The lookup order (check, divider, intro, time, title) decides which id is reported. For
      // example, if both intro and time were missing, the loop stops at intro and the message
      // names intro only.
      id = R.id.sys_message_item_check;
      TextView sysMessageItemCheck = rootView.findViewById(id);
      if (sysMessageItemCheck == null) {
        break missingId;
      }

      id = R.id.sys_message_item_divider;
      TextView sysMessageItemDivider = rootView.findViewById(id);
      if (sysMessageItemDivider == null) {
        break missingId;
      }

      id = R.id.sys_message_item_intro;
      TextView sysMessageItemIntro = rootView.findViewById(id);
      if (sysMessageItemIntro == null) {
        break missingId;
      }

      id = R.id.sys_message_item_time;
      TextView sysMessageItemTime = rootView.findViewById(id);
      if (sysMessageItemTime == null) {
        break missingId;
      }

      id = R.id.sys_message_item_title;
      TextView sysMessageItemTitle = rootView.findViewById(id);
      if (sysMessageItemTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other type throws ClassCastException.
      return new ItemSystemMessageBinding((LinearLayout) rootView, sysMessageItemCheck,
          sysMessageItemDivider, sysMessageItemIntro, sysMessageItemTime, sysMessageItemTitle);
    }
    // Resolves the id of the first missing view to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
