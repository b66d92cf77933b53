/*
 * Binds seventeen views of the activity_main layout, among them five RadioButtons and their
 * ConstraintRadioGroup, to final fields. Either inflate overload inflates the layout and calls
 * bind. bind looks up every id in order and stops at the first absent one, throwing an exception
 * that names it. Otherwise it passes all seventeen views and the root to the private constructor.
 * The instance holds nothing else, and getRoot gives the ConstraintLayout root.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnoza.widgets.ConstraintRadioGroup;
import com.dalnoza.widgets.FakeNavigationBar;
import com.evberen.hotwheat.R;
import com.tencent.ui.widgets.UnreadCountTextView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; typed ConstraintLayout because bind casts the root
   * to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout accountBottomLayout;

  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final FakeNavigationBar mainFakeNavigation;

  @NonNull
  public final FrameLayout mainFlTipsContacts;

  @NonNull
  public final FrameLayout mainFlTipsDiscovery;

  @NonNull
  public final FrameLayout mainFlTipsMine;

  @NonNull
  public final FrameLayout mainFlTipsMsg;

  @NonNull
  public final FrameLayout mainFlTipsShop;

  @NonNull
  public final ImageView mainIvTabHome;

  @NonNull
  public final UnreadCountTextView mainMessageUnread;

  @NonNull
  public final RadioButton mainRbTabContacts;

  @NonNull
  public final RadioButton mainRbTabDiscovery;

  @NonNull
  public final RadioButton mainRbTabHome;

  @NonNull
  public final RadioButton mainRbTabMine;

  @NonNull
  public final RadioButton mainRbTabMsg;

  @NonNull
  public final FrameLayout mainTabBg;

  @NonNull
  public final ConstraintRadioGroup mainTabGroup;

  /**
   * The constructor only stores; bind performs all checks before calling it, so each field is
   * non-null.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout accountBottomLayout, @NonNull FrameLayout fragmentLayout,
      @NonNull FakeNavigationBar mainFakeNavigation, @NonNull FrameLayout mainFlTipsContacts,
      @NonNull FrameLayout mainFlTipsDiscovery, @NonNull FrameLayout mainFlTipsMine,
      @NonNull FrameLayout mainFlTipsMsg, @NonNull FrameLayout mainFlTipsShop,
      @NonNull ImageView mainIvTabHome, @NonNull UnreadCountTextView mainMessageUnread,
      @NonNull RadioButton mainRbTabContacts, @NonNull RadioButton mainRbTabDiscovery,
      @NonNull RadioButton mainRbTabHome, @NonNull RadioButton mainRbTabMine,
      @NonNull RadioButton mainRbTabMsg, @NonNull FrameLayout mainTabBg,
      @NonNull ConstraintRadioGroup mainTabGroup) {
    this.rootView = rootView;
    this.accountBottomLayout = accountBottomLayout;
    this.fragmentLayout = fragmentLayout;
    this.mainFakeNavigation = mainFakeNavigation;
    this.mainFlTipsContacts = mainFlTipsContacts;
    this.mainFlTipsDiscovery = mainFlTipsDiscovery;
    this.mainFlTipsMine = mainFlTipsMine;
    this.mainFlTipsMsg = mainFlTipsMsg;
    this.mainFlTipsShop = mainFlTipsShop;
    this.mainIvTabHome = mainIvTabHome;
    this.mainMessageUnread = mainMessageUnread;
    this.mainRbTabContacts = mainRbTabContacts;
    this.mainRbTabDiscovery = mainRbTabDiscovery;
    this.mainRbTabHome = mainRbTabHome;
    this.mainRbTabMine = mainRbTabMine;
    this.mainRbTabMsg = mainRbTabMsg;
    this.mainTabBg = mainTabBg;
    this.mainTabGroup = mainTabGroup;
  }

  /**
   * Returns the root view that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, layout params declared on the root in XML are not applied and the view
   * stays detached.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the new root instead of the parent,
    // which bind needs; a given parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // attachToParent true with a null parent fails at addView, so callers pass both or neither.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout root of an activity_main tree; findViewById searches
   * rootView and everything below it.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Checks run in the order written, so with account_bottom_layout present and both
      // main_tab_bg and main_fl_tips_mine absent, the message names main_fl_tips_mine, the earlier
      // of the two.
      id = R.id.account_bottom_layout;
      ConstraintLayout accountBottomLayout = rootView.findViewById(id);
      if (accountBottomLayout == null) {
        break missingId;
      }

      // The id is fragment_Layout with a capital L; the lookup matches that exact resource name,
      // so the layout must declare it in the same case.
      id = R.id.fragment_Layout;
      FrameLayout fragmentLayout = rootView.findViewById(id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = R.id.main_fake_navigation;
      FakeNavigationBar mainFakeNavigation = rootView.findViewById(id);
      if (mainFakeNavigation == null) {
        break missingId;
      }

      id = R.id.main_fl_tips_contacts;
      FrameLayout mainFlTipsContacts = rootView.findViewById(id);
      if (mainFlTipsContacts == null) {
        break missingId;
      }

      id = R.id.main_fl_tips_discovery;
      FrameLayout mainFlTipsDiscovery = rootView.findViewById(id);
      if (mainFlTipsDiscovery == null) {
        break missingId;
      }

      id = R.id.main_fl_tips_mine;
      FrameLayout mainFlTipsMine = rootView.findViewById(id);
      if (mainFlTipsMine == null) {
        break missingId;
      }

      id = R.id.main_fl_tips_msg;
      FrameLayout mainFlTipsMsg = rootView.findViewById(id);
      if (mainFlTipsMsg == null) {
        break missingId;
      }

      id = R.id.main_fl_tips_shop;
      FrameLayout mainFlTipsShop = rootView.findViewById(id);
      if (mainFlTipsShop == null) {
        break missingId;
      }

      id = R.id.main_iv_tab_home;
      ImageView mainIvTabHome = rootView.findViewById(id);
      if (mainIvTabHome == null) {
        break missingId;
      }

      id = R.id.main_message_unread;
      // findViewById returns the view typed by the local variable, so a view of another class
      // under this id throws ClassCastException here rather than being stored.
      UnreadCountTextView mainMessageUnread = rootView.findViewById(id);
      if (mainMessageUnread == null) {
        break missingId;
      }

      id = R.id.main_rb_tab_contacts;
      RadioButton mainRbTabContacts = rootView.findViewById(id);
      if (mainRbTabContacts == null) {
        break missingId;
      }

      id = R.id.main_rb_tab_discovery;
      RadioButton mainRbTabDiscovery = rootView.findViewById(id);
      if (mainRbTabDiscovery == null) {
        break missingId;
      }

      id = R.id.main_rb_tab_home;
      RadioButton mainRbTabHome = rootView.findViewById(id);
      if (mainRbTabHome == null) {
        break missingId;
      }

      id = R.id.main_rb_tab_mine;
      RadioButton mainRbTabMine = rootView.findViewById(id);
      if (mainRbTabMine == null) {
        break missingId;
      }

      id = R.id.main_rb_tab_msg;
      RadioButton mainRbTabMsg = rootView.findViewById(id);
      if (mainRbTabMsg == null) {
        break missingId;
      }

      id = R.id.main_tab_bg;
      FrameLayout mainTabBg = rootView.findViewById(id);
      if (mainTabBg == null) {
        break missingId;
      }

      id = R.id.main_tab_group;
      // Last check; passing it means all seventeen lookups returned non-null views.
      ConstraintRadioGroup mainTabGroup = rootView.findViewById(id);
      if (mainTabGroup == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout, even after every
      // child was found.
      return new ActivityMainBinding((ConstraintLayout) rootView, accountBottomLayout,
          fragmentLayout, mainFakeNavigation, mainFlTipsContacts, mainFlTipsDiscovery,
          mainFlTipsMine, mainFlTipsMsg, mainFlTipsShop, mainIvTabHome, mainMessageUnread,
          mainRbTabContacts, mainRbTabDiscovery, mainRbTabHome, mainRbTabMine, mainRbTabMsg,
          mainTabBg, mainTabGroup);
    }
    // Converts the int id kept by the block into its package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported by throwing, so no binding with a null field is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
