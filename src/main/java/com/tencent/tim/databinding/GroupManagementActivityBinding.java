/*
 * Turns the group management screen layout into one object that holds the root LinearLayout, a
 * title bar and ten LineControllerView rows as final non-null fields. The inflate methods build
 * the tree from R.layout.group_management_activity and pass it to bind. bind looks up each child
 * in a fixed order and either constructs the binding or throws with the id of the first one that
 * is absent. Nothing changes after construction.
 */
package com.tencent.tim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tim.R;
import com.tencent.ui.view.LineControllerView;
import com.tencent.ui.view.TitleBarLayout;

public final class GroupManagementActivityBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind fills it by casting the inflated root, so the layout's root
   * must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineControllerView groupManageAdminSetting;

  @NonNull
  public final LineControllerView groupManageBlockAccount;

  @NonNull
  public final LineControllerView groupManageForbiddenMembers;

  @NonNull
  public final LineControllerView groupManageInactiveMembers;

  @NonNull
  public final LineControllerView groupManageNeedConfirm;

  @NonNull
  public final LineControllerView groupManageNoTalking;

  @NonNull
  public final LineControllerView groupManagePacketStates;

  @NonNull
  public final LineControllerView groupManagePacketWhitelist;

  @NonNull
  public final LineControllerView groupManageQuitList;

  @NonNull
  public final TitleBarLayout groupManageTitleBar;

  @NonNull
  public final LineControllerView groupManageTransferGroup;

  /**
   * Private, so every instance comes from bind after all eleven lookups have succeeded; the
   * parameter order matches the lookup order.
   */
  private GroupManagementActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LineControllerView groupManageAdminSetting,
      @NonNull LineControllerView groupManageBlockAccount,
      @NonNull LineControllerView groupManageForbiddenMembers,
      @NonNull LineControllerView groupManageInactiveMembers,
      @NonNull LineControllerView groupManageNeedConfirm,
      @NonNull LineControllerView groupManageNoTalking,
      @NonNull LineControllerView groupManagePacketStates,
      @NonNull LineControllerView groupManagePacketWhitelist,
      @NonNull LineControllerView groupManageQuitList,
      @NonNull TitleBarLayout groupManageTitleBar,
      @NonNull LineControllerView groupManageTransferGroup) {
    this.rootView = rootView;
    this.groupManageAdminSetting = groupManageAdminSetting;
    this.groupManageBlockAccount = groupManageBlockAccount;
    this.groupManageForbiddenMembers = groupManageForbiddenMembers;
    this.groupManageInactiveMembers = groupManageInactiveMembers;
    this.groupManageNeedConfirm = groupManageNeedConfirm;
    this.groupManageNoTalking = groupManageNoTalking;
    this.groupManagePacketStates = groupManagePacketStates;
    this.groupManagePacketWhitelist = groupManagePacketWhitelist;
    this.groupManageQuitList = groupManageQuitList;
    this.groupManageTitleBar = groupManageTitleBar;
    this.groupManageTransferGroup = groupManageTransferGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupManagementActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root view has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupManagementActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout root itself, which bind needs,
    // rather than the parent.
    View root = inflater.inflate(R.layout.group_management_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupManagementActivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The lookups stop at the first null. For example, if group_manage_no_talking and
    // group_manage_quit_list are both missing, id is left at R.id.group_manage_no_talking, and
    // only that one is reported.
    missingId: {
      id = R.id.group_manage_admin_setting;
      // findViewById checks rootView and all its descendants, and casts the match to the declared
      // type. A view with this id but another class throws ClassCastException instead of breaking
      // out.
      LineControllerView groupManageAdminSetting = rootView.findViewById(id);
      if (groupManageAdminSetting == null) {
        break missingId;
      }

      id = R.id.group_manage_block_account;
      LineControllerView groupManageBlockAccount = rootView.findViewById(id);
      if (groupManageBlockAccount == null) {
        break missingId;
      }

      id = R.id.group_manage_forbidden_members;
      LineControllerView groupManageForbiddenMembers = rootView.findViewById(id);
      if (groupManageForbiddenMembers == null) {
        break missingId;
      }

      id = R.id.group_manage_inactive_members;
      LineControllerView groupManageInactiveMembers = rootView.findViewById(id);
      if (groupManageInactiveMembers == null) {
        break missingId;
      }

      id = R.id.group_manage_need_confirm;
      LineControllerView groupManageNeedConfirm = rootView.findViewById(id);
      if (groupManageNeedConfirm == null) {
        break missingId;
      }

      id = R.id.group_manage_no_talking;
      LineControllerView groupManageNoTalking = rootView.findViewById(id);
      if (groupManageNoTalking == null) {
        break missingId;
      }

      id = R.id.group_manage_packet_states;
      LineControllerView groupManagePacketStates = rootView.findViewById(id);
      if (groupManagePacketStates == null) {
        break missingId;
      }

      id = R.id.group_manage_packet_whitelist;
      LineControllerView groupManagePacketWhitelist = rootView.findViewById(id);
      if (groupManagePacketWhitelist == null) {
        break missingId;
      }

      id = R.id.group_manage_quit_list;
      LineControllerView groupManageQuitList = rootView.findViewById(id);
      if (groupManageQuitList == null) {
        break missingId;
      }

      // The title bar is the only lookup of a type other than LineControllerView, so the view with
      // this id must be a TitleBarLayout.
      id = R.id.group_manage_title_bar;
      TitleBarLayout groupManageTitleBar = rootView.findViewById(id);
      if (groupManageTitleBar == null) {
        break missingId;
      }

      id = R.id.group_manage_transfer_group;
      LineControllerView groupManageTransferGroup = rootView.findViewById(id);
      if (groupManageTransferGroup == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new GroupManagementActivityBinding((LinearLayout) rootView, groupManageAdminSetting,
          groupManageBlockAccount, groupManageForbiddenMembers, groupManageInactiveMembers,
          groupManageNeedConfirm, groupManageNoTalking, groupManagePacketStates,
          groupManagePacketWhitelist, groupManageQuitList, groupManageTitleBar,
          groupManageTransferGroup);
    }
    // id still holds the lookup that broke out, and getResourceName turns it into
    // package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
