/*
 * Collects the ten required child views of the conversation_layout resource, plus its LinearLayout
 * root, into one object with final fields. The two inflate overloads produce the view tree and
 * pass it to bind. bind checks for each child by id in a fixed order and hands them to the private
 * constructor in that same order. A missing child ends binding with a NullPointerException that
 * names its id, so callers never see a partly filled instance. The binding holds only references;
 * layout and behaviour stay with the views themselves.
 */
package com.tencent.tim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.tim.R;
import com.tencent.tim.modules.conversation.ConversationListLayout;
import com.tencent.ui.view.EmptyLayout;
import com.tencent.ui.view.TitleBarLayout;
import com.tencent.ui.widgets.UnreadCountTextView;

public final class ConversationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyLayout conversationEmptyLayout;

  @NonNull
  public final ConversationListLayout conversationList;

  @NonNull
  public final TitleBarLayout conversationTitle;

  @NonNull
  public final ConstraintLayout conversationTopLayout;

  @NonNull
  public final TextView conversationTvSysMessage;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RelativeLayout rvShow;

  @NonNull
  public final ImageView showMailList;

  @NonNull
  public final ImageView showMenu;

  @NonNull
  public final UnreadCountTextView ucHongdian;

  private ConversationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyLayout conversationEmptyLayout,
      @NonNull ConversationListLayout conversationList, @NonNull TitleBarLayout conversationTitle,
      @NonNull ConstraintLayout conversationTopLayout, @NonNull TextView conversationTvSysMessage,
      @NonNull LinearLayout llTop, @NonNull RelativeLayout rvShow, @NonNull ImageView showMailList,
      @NonNull ImageView showMenu, @NonNull UnreadCountTextView ucHongdian) {
    // Arguments arrive already checked for null by bind, the only caller, since the constructor is
    // private.
    this.rootView = rootView;
    this.conversationEmptyLayout = conversationEmptyLayout;
    this.conversationList = conversationList;
    this.conversationTitle = conversationTitle;
    this.conversationTopLayout = conversationTopLayout;
    this.conversationTvSysMessage = conversationTvSysMessage;
    this.llTop = llTop;
    this.rvShow = rvShow;
    this.showMailList = showMailList;
    this.showMenu = showMenu;
    this.ucHongdian = ucHongdian;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the inflater build layout params from it while
   * leaving the root detached; attachToParent true then adds it and requires parent to be
   * non-null.
   */
  @NonNull
  public static ConversationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.conversation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // The ten lookups run in the order of the fields. For example, if show_mail_list and
    // uc_hongdian are both missing, the block is left at show_mail_list with id holding that
    // value, and the later lookups never run.
    missingId: {
      id = R.id.conversation_empty_layout;
      EmptyLayout conversationEmptyLayout = rootView.findViewById(id);
      if (conversationEmptyLayout == null) {
        break missingId;
      }

      id = R.id.conversation_list;
      ConversationListLayout conversationList = rootView.findViewById(id);
      if (conversationList == null) {
        break missingId;
      }

      id = R.id.conversation_title;
      TitleBarLayout conversationTitle = rootView.findViewById(id);
      if (conversationTitle == null) {
        break missingId;
      }

      id = R.id.conversation_top_layout;
      ConstraintLayout conversationTopLayout = rootView.findViewById(id);
      if (conversationTopLayout == null) {
        break missingId;
      }

      id = R.id.conversation_tv_sys_message;
      TextView conversationTvSysMessage = rootView.findViewById(id);
      if (conversationTvSysMessage == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rv_show;
      RelativeLayout rvShow = rootView.findViewById(id);
      if (rvShow == null) {
        break missingId;
      }

      id = R.id.show_mail_list;
      ImageView showMailList = rootView.findViewById(id);
      if (showMailList == null) {
        break missingId;
      }

      id = R.id.show_menu;
      ImageView showMenu = rootView.findViewById(id);
      if (showMenu == null) {
        break missingId;
      }

      id = R.id.uc_hongdian;
      UnreadCountTextView ucHongdian = rootView.findViewById(id);
      if (ucHongdian == null) {
        break missingId;
      }

      // Reached only after all ten checks pass; the cast fails with ClassCastException if the
      // bound view is not a LinearLayout.
      return new ConversationLayoutBinding((LinearLayout) rootView, conversationEmptyLayout,
          conversationList, conversationTitle, conversationTopLayout, conversationTvSysMessage,
          llTop, rvShow, showMailList, showMenu, ucHongdian);
    }
    // The numeric id is turned into its package:type/entry resource name; an id unknown to the
    // resources would instead throw Resources.NotFoundException here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
