/*
 * Turns the group info screen layout into one object that holds the root LinearLayout and
 * twenty-four required child views. inflate builds the tree from R.layout.group_info_layout and
 * hands it to bind. bind resolves each child by id in a fixed order and then either builds the
 * binding with all of them or throws at the first one that is absent. Every public field is final
 * and non-null after construction, so callers can use them directly.
 */
package com.tencent.tim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalnoza.widgets.CustomTextView;
import com.dalnoza.widgets.MaskImageView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tim.R;
import com.tencent.ui.view.LineControllerView;
import com.tencent.ui.view.TitleBarLayout;

public final class GroupInfoLayoutBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; typed LinearLayout because bind casts the inflated
   * root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineControllerView chatMuteNotifications;

  @NonNull
  public final LineControllerView chatToTopSwitch;

  @NonNull
  public final LineControllerView groupClearRecords;

  @NonNull
  public final CustomTextView groupDissolveButton;

  @NonNull
  public final CustomTextView groupExitButton;

  @NonNull
  public final SimpleDraweeView groupInfoAvatar;

  @NonNull
  public final TextView groupInfoAvatarEdit;

  @NonNull
  public final ConstraintLayout groupInfoAvatarLayout;

  @NonNull
  public final MaskImageView groupInfoAvatarMask;

  @NonNull
  public final TextView groupInfoAvatarTitle;

  @NonNull
  public final LineControllerView groupInfoCode;

  /**
   * A ConstraintLayout Group is a helper view rather than a container; setting its visibility
   * applies to the views it references.
   */
  @NonNull
  public final Group groupInfoEditGroup;

  @NonNull
  public final LineControllerView groupInfoIntroduction;

  @NonNull
  public final LineControllerView groupInfoName;

  @NonNull
  public final LineControllerView groupInfoNotice;

  @NonNull
  public final TitleBarLayout groupInfoTitleBar;

  @NonNull
  public final LineControllerView groupManageBar;

  @NonNull
  public final RelativeLayout groupMemberBar;

  @NonNull
  public final TextView groupMemberCount;

  @NonNull
  public final TextView groupMemberTitle;

  /**
   * Found here without an adapter or layout manager; this class sets neither.
   */
  @NonNull
  public final RecyclerView groupMembers;

  @NonNull
  public final LineControllerView groupQrCode;

  @NonNull
  public final LineControllerView groupReportView;

  @NonNull
  public final LineControllerView selfNicknameBar;

  /**
   * Private, so instances come only from bind, which ensures every argument was found; the
   * parameters follow the same order as the lookups in bind.
   */
  private GroupInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LineControllerView chatMuteNotifications,
      @NonNull LineControllerView chatToTopSwitch, @NonNull LineControllerView groupClearRecords,
      @NonNull CustomTextView groupDissolveButton, @NonNull CustomTextView groupExitButton,
      @NonNull SimpleDraweeView groupInfoAvatar, @NonNull TextView groupInfoAvatarEdit,
      @NonNull ConstraintLayout groupInfoAvatarLayout, @NonNull MaskImageView groupInfoAvatarMask,
      @NonNull TextView groupInfoAvatarTitle, @NonNull LineControllerView groupInfoCode,
      @NonNull Group groupInfoEditGroup, @NonNull LineControllerView groupInfoIntroduction,
      @NonNull LineControllerView groupInfoName, @NonNull LineControllerView groupInfoNotice,
      @NonNull TitleBarLayout groupInfoTitleBar, @NonNull LineControllerView groupManageBar,
      @NonNull RelativeLayout groupMemberBar, @NonNull TextView groupMemberCount,
      @NonNull TextView groupMemberTitle, @NonNull RecyclerView groupMembers,
      @NonNull LineControllerView groupQrCode, @NonNull LineControllerView groupReportView,
      @NonNull LineControllerView selfNicknameBar) {
    this.rootView = rootView;
    this.chatMuteNotifications = chatMuteNotifications;
    this.chatToTopSwitch = chatToTopSwitch;
    this.groupClearRecords = groupClearRecords;
    this.groupDissolveButton = groupDissolveButton;
    this.groupExitButton = groupExitButton;
    this.groupInfoAvatar = groupInfoAvatar;
    this.groupInfoAvatarEdit = groupInfoAvatarEdit;
    this.groupInfoAvatarLayout = groupInfoAvatarLayout;
    this.groupInfoAvatarMask = groupInfoAvatarMask;
    this.groupInfoAvatarTitle = groupInfoAvatarTitle;
    this.groupInfoCode = groupInfoCode;
    this.groupInfoEditGroup = groupInfoEditGroup;
    this.groupInfoIntroduction = groupInfoIntroduction;
    this.groupInfoName = groupInfoName;
    this.groupInfoNotice = groupInfoNotice;
    this.groupInfoTitleBar = groupInfoTitleBar;
    this.groupManageBar = groupManageBar;
    this.groupMemberBar = groupMemberBar;
    this.groupMemberCount = groupMemberCount;
    this.groupMemberTitle = groupMemberTitle;
    this.groupMembers = groupMembers;
    this.groupQrCode = groupQrCode;
    this.groupReportView = groupReportView;
    this.selfNicknameBar = selfNicknameBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form is the detached case: there is no parent to supply layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so root is always the inflated layout root
    // rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.group_info_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupInfoLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order and stop at the first null. For example, if both group_info_name
    // and group_qr_code are missing, only group_info_name is reported, because its break happens
    // before the later lookup runs.
    missingId: {
      id = R.id.chat_mute_notifications;
      // findViewById searches rootView and all its descendants, and its generic result is cast to
      // the declared type. A view with this id but a different class throws ClassCastException
      // instead of breaking out.
      LineControllerView chatMuteNotifications = rootView.findViewById(id);
      if (chatMuteNotifications == null) {
        break missingId;
      }

      id = R.id.chat_to_top_switch;
      LineControllerView chatToTopSwitch = rootView.findViewById(id);
      if (chatToTopSwitch == null) {
        break missingId;
      }

      id = R.id.group_clear_records;
      LineControllerView groupClearRecords = rootView.findViewById(id);
      if (groupClearRecords == null) {
        break missingId;
      }

      id = R.id.group_dissolve_button;
      CustomTextView groupDissolveButton = rootView.findViewById(id);
      if (groupDissolveButton == null) {
        break missingId;
      }

      id = R.id.group_exit_button;
      CustomTextView groupExitButton = rootView.findViewById(id);
      if (groupExitButton == null) {
        break missingId;
      }

      id = R.id.group_info_avatar;
      SimpleDraweeView groupInfoAvatar = rootView.findViewById(id);
      if (groupInfoAvatar == null) {
        break missingId;
      }

      id = R.id.group_info_avatar_edit;
      TextView groupInfoAvatarEdit = rootView.findViewById(id);
      if (groupInfoAvatarEdit == null) {
        break missingId;
      }

      id = R.id.group_info_avatar_layout;
      ConstraintLayout groupInfoAvatarLayout = rootView.findViewById(id);
      if (groupInfoAvatarLayout == null) {
        break missingId;
      }

      id = R.id.group_info_avatar_mask;
      MaskImageView groupInfoAvatarMask = rootView.findViewById(id);
      if (groupInfoAvatarMask == null) {
        break missingId;
      }

      id = R.id.group_info_avatar_title;
      TextView groupInfoAvatarTitle = rootView.findViewById(id);
      if (groupInfoAvatarTitle == null) {
        break missingId;
      }

      id = R.id.group_info_code;
      LineControllerView groupInfoCode = rootView.findViewById(id);
      if (groupInfoCode == null) {
        break missingId;
      }

      // The Group is found by id like any other view, so it must carry this id inside the tree.
      id = R.id.group_info_edit_group;
      Group groupInfoEditGroup = rootView.findViewById(id);
      if (groupInfoEditGroup == null) {
        break missingId;
      }

      id = R.id.group_info_introduction;
      LineControllerView groupInfoIntroduction = rootView.findViewById(id);
      if (groupInfoIntroduction == null) {
        break missingId;
      }

      id = R.id.group_info_name;
      LineControllerView groupInfoName = rootView.findViewById(id);
      if (groupInfoName == null) {
        break missingId;
      }

      id = R.id.group_info_notice;
      LineControllerView groupInfoNotice = rootView.findViewById(id);
      if (groupInfoNotice == null) {
        break missingId;
      }

      id = R.id.group_info_title_bar;
      TitleBarLayout groupInfoTitleBar = rootView.findViewById(id);
      if (groupInfoTitleBar == null) {
        break missingId;
      }

      id = R.id.group_manage_bar;
      LineControllerView groupManageBar = rootView.findViewById(id);
      if (groupManageBar == null) {
        break missingId;
      }

      id = R.id.group_member_bar;
      RelativeLayout groupMemberBar = rootView.findViewById(id);
      if (groupMemberBar == null) {
        break missingId;
      }

      id = R.id.group_member_count;
      TextView groupMemberCount = rootView.findViewById(id);
      if (groupMemberCount == null) {
        break missingId;
      }

      id = R.id.group_member_title;
      TextView groupMemberTitle = rootView.findViewById(id);
      if (groupMemberTitle == null) {
        break missingId;
      }

      id = R.id.group_members;
      RecyclerView groupMembers = rootView.findViewById(id);
      if (groupMembers == null) {
        break missingId;
      }

      id = R.id.group_qr_code;
      LineControllerView groupQrCode = rootView.findViewById(id);
      if (groupQrCode == null) {
        break missingId;
      }

      id = R.id.group_report_view;
      LineControllerView groupReportView = rootView.findViewById(id);
      if (groupReportView == null) {
        break missingId;
      }

      id = R.id.self_nickname_bar;
      LineControllerView selfNicknameBar = rootView.findViewById(id);
      if (selfNicknameBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new GroupInfoLayoutBinding((LinearLayout) rootView, chatMuteNotifications,
          chatToTopSwitch, groupClearRecords, groupDissolveButton, groupExitButton, groupInfoAvatar,
          groupInfoAvatarEdit, groupInfoAvatarLayout, groupInfoAvatarMask, groupInfoAvatarTitle,
          groupInfoCode, groupInfoEditGroup, groupInfoIntroduction, groupInfoName, groupInfoNotice,
          groupInfoTitleBar, groupManageBar, groupMemberBar, groupMemberCount, groupMemberTitle,
          groupMembers, groupQrCode, groupReportView, selfNicknameBar);
    }
    // Only reached through a break, so id names the lookup that failed, shown in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
