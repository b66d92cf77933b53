/*
 * Turns the activity_vip layout into one object holding typed references to sixteen of its views
 * plus the root ScrollView. Both inflate methods build the view tree and then hand it to bind,
 * which can also be called directly on a tree inflated elsewhere. bind looks up every required id
 * in a fixed order and either builds the object or throws, so a returned instance never holds a
 * null field.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalnoza.widgets.CustomTextView;
import com.dalnoza.widgets.FakeNavigationBar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evberen.hotwheat.R;
import com.tencent.ui.view.TitleBarLayout;

public final class ActivityVipBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; bind casts the passed view to ScrollView, so a root of
   * another type fails with a ClassCastException instead of the missing-view message.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SimpleDraweeView vipAvatarView;

  @NonNull
  public final CustomTextView vipBuyButton;

  @NonNull
  public final FakeNavigationBar vipFakeNavigation;

  @NonNull
  public final ImageView vipHeaderBg;

  /**
   * A ConstraintLayout Group is a helper whose visibility is applied to the views it references,
   * so changing it changes several views at once.
   */
  @NonNull
  public final Group vipInstructionGroup;

  @NonNull
  public final TextView vipInstructionTitle;

  @NonNull
  public final CustomTextView vipRightsAddContacts;

  @NonNull
  public final View vipRightsBg;

  @NonNull
  public final CustomTextView vipRightsChatInPrivate;

  @NonNull
  public final TextView vipRightsTitle;

  @NonNull
  public final RecyclerView vipSetRecyclerView;

  @NonNull
  public final TextView vipSetTitle;

  @NonNull
  public final TitleBarLayout vipTitleBar;

  @NonNull
  public final TextView vipTvExpireTime;

  @NonNull
  public final TextView vipTvInstruction;

  @NonNull
  public final TextView vipTvNickname;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores them.
   */
  private ActivityVipBinding(@NonNull ScrollView rootView,
      @NonNull SimpleDraweeView vipAvatarView, @NonNull CustomTextView vipBuyButton,
      @NonNull FakeNavigationBar vipFakeNavigation, @NonNull ImageView vipHeaderBg,
      @NonNull Group vipInstructionGroup, @NonNull TextView vipInstructionTitle,
      @NonNull CustomTextView vipRightsAddContacts, @NonNull View vipRightsBg,
      @NonNull CustomTextView vipRightsChatInPrivate, @NonNull TextView vipRightsTitle,
      @NonNull RecyclerView vipSetRecyclerView, @NonNull TextView vipSetTitle,
      @NonNull TitleBarLayout vipTitleBar, @NonNull TextView vipTvExpireTime,
      @NonNull TextView vipTvInstruction, @NonNull TextView vipTvNickname) {
    this.rootView = rootView;
    this.vipAvatarView = vipAvatarView;
    this.vipBuyButton = vipBuyButton;
    this.vipFakeNavigation = vipFakeNavigation;
    this.vipHeaderBg = vipHeaderBg;
    this.vipInstructionGroup = vipInstructionGroup;
    this.vipInstructionTitle = vipInstructionTitle;
    this.vipRightsAddContacts = vipRightsAddContacts;
    this.vipRightsBg = vipRightsBg;
    this.vipRightsChatInPrivate = vipRightsChatInPrivate;
    this.vipRightsTitle = vipRightsTitle;
    this.vipSetRecyclerView = vipSetRecyclerView;
    this.vipSetTitle = vipSetTitle;
    this.vipTitleBar = vipTitleBar;
    this.vipTvExpireTime = vipTvExpireTime;
    this.vipTvInstruction = vipTvInstruction;
    this.vipTvNickname = vipTvNickname;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no parent layout params and the
   * caller must place it itself.
   */
  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach: the parent, if any, only supplies layout params
    // for the root. Attaching by hand below keeps the returned view the layout root, not the
    // parent that the inflater would return on attach.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants, so required views may sit at any
   * depth. Lookups run in field order and stop at the first null, leaving later ids unchecked.
   */
  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id before each lookup is what lets the code after the block name the right view:
      // if vip_avatar_view is found but vip_buy_button is not, the break leaves id at
      // R.id.vip_buy_button and that name is reported.
      id = R.id.vip_avatar_view;
      SimpleDraweeView vipAvatarView = rootView.findViewById(id);
      if (vipAvatarView == null) {
        break missingId;
      }

      id = R.id.vip_buy_button;
      CustomTextView vipBuyButton = rootView.findViewById(id);
      if (vipBuyButton == null) {
        break missingId;
      }

      id = R.id.vip_fake_navigation;
      FakeNavigationBar vipFakeNavigation = rootView.findViewById(id);
      if (vipFakeNavigation == null) {
        break missingId;
      }

      id = R.id.vip_header_bg;
      ImageView vipHeaderBg = rootView.findViewById(id);
      if (vipHeaderBg == null) {
        break missingId;
      }

      id = R.id.vip_instruction_group;
      Group vipInstructionGroup = rootView.findViewById(id);
      if (vipInstructionGroup == null) {
        break missingId;
      }

      id = R.id.vip_instruction_title;
      TextView vipInstructionTitle = rootView.findViewById(id);
      if (vipInstructionTitle == null) {
        break missingId;
      }

      id = R.id.vip_rights_add_contacts;
      CustomTextView vipRightsAddContacts = rootView.findViewById(id);
      if (vipRightsAddContacts == null) {
        break missingId;
      }

      id = R.id.vip_rights_bg;
      View vipRightsBg = rootView.findViewById(id);
      if (vipRightsBg == null) {
        break missingId;
      }

      id = R.id.vip_rights_chat_in_private;
      CustomTextView vipRightsChatInPrivate = rootView.findViewById(id);
      if (vipRightsChatInPrivate == null) {
        break missingId;
      }

      id = R.id.vip_rights_title;
      TextView vipRightsTitle = rootView.findViewById(id);
      if (vipRightsTitle == null) {
        break missingId;
      }

      id = R.id.vip_set_recycler_view;
      RecyclerView vipSetRecyclerView = rootView.findViewById(id);
      if (vipSetRecyclerView == null) {
        break missingId;
      }

      id = R.id.vip_set_title;
      TextView vipSetTitle = rootView.findViewById(id);
      if (vipSetTitle == null) {
        break missingId;
      }

      id = R.id.vip_title_bar;
      TitleBarLayout vipTitleBar = rootView.findViewById(id);
      if (vipTitleBar == null) {
        break missingId;
      }

      id = R.id.vip_tv_expire_time;
      TextView vipTvExpireTime = rootView.findViewById(id);
      if (vipTvExpireTime == null) {
        break missingId;
      }

      id = R.id.vip_tv_instruction;
      TextView vipTvInstruction = rootView.findViewById(id);
      if (vipTvInstruction == null) {
        break missingId;
      }

      id = R.id.vip_tv_nickname;
      TextView vipTvNickname = rootView.findViewById(id);
      if (vipTvNickname == null) {
        break missingId;
      }

      return new ActivityVipBinding((ScrollView) rootView, vipAvatarView, vipBuyButton,
          vipFakeNavigation, vipHeaderBg, vipInstructionGroup, vipInstructionTitle,
          vipRightsAddContacts, vipRightsBg, vipRightsChatInPrivate, vipRightsTitle,
          vipSetRecyclerView, vipSetTitle, vipTitleBar, vipTvExpireTime, vipTvInstruction,
          vipTvNickname);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the error
    // names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps bind's @NonNull return true for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
