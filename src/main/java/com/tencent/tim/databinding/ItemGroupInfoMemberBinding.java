/*
 * Binds the item_group_info_member layout, a LinearLayout root with a SimpleDraweeView and a
 * TextView, to typed fields. inflate creates the tree and hands its root to bind. bind finds both
 * views by ID, icon first, and either returns a binding whose fields are all non-null or throws
 * naming the first missing ID.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tim.R;

public final class ItemGroupInfoMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView groupMemberIcon;

  @NonNull
  public final TextView groupMemberName;

  private ItemGroupInfoMemberBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView groupMemberIcon, @NonNull TextView groupMemberName) {
    this.rootView = rootView;
    this.groupMemberIcon = groupMemberIcon;
    this.groupMemberName = groupMemberName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupInfoMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupInfoMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment happens through addView and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_group_info_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupInfoMemberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If the icon is missing, the name is never searched for, and the error names
    // group_member_icon even when both views are absent.
    missingId: {
      id = R.id.group_member_icon;
      SimpleDraweeView groupMemberIcon = rootView.findViewById(id);
      if (groupMemberIcon == null) {
        break missingId;
      }

      id = R.id.group_member_name;
      TextView groupMemberName = rootView.findViewById(id);
      if (groupMemberName == null) {
        break missingId;
      }

      return new ItemGroupInfoMemberBinding((LinearLayout) rootView, groupMemberIcon,
          groupMemberName);
    }
    // getResourceName converts the int ID into a readable resource name for the message; it throws
    // Resources.NotFoundException instead if the ID does not exist in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
