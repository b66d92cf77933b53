/*
 * Binds the bank card screen layout to typed fields. inflate loads the layout and hands its root
 * to bind, which looks up the background image, the add-more text view, the card list and the
 * title bar by id. bind either returns a binding that holds every one of those views or throws, so
 * a caller never gets a half-filled binding. getRoot gives the ConstraintLayout a caller would
 * pass to setContentView or add to a container.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalnoza.widgets.CustomTextView;
import com.evberen.hotwheat.R;
import com.tencent.ui.view.TitleBarLayout;

public final class ActivityMyBankCardBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final CustomTextView myCardAddMore;

  @NonNull
  public final RecyclerView myCardRecyclerView;

  @NonNull
  public final TitleBarLayout myCardTitleBar;

  /**
   * Private so that instances come only from bind, after every lookup has found its view.
   */
  private ActivityMyBankCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
      @NonNull CustomTextView myCardAddMore, @NonNull RecyclerView myCardRecyclerView,
      @NonNull TitleBarLayout myCardTitleBar) {
    this.rootView = rootView;
    this.bg = bg;
    this.myCardAddMore = myCardAddMore;
    this.myCardRecyclerView = myCardRecyclerView;
    this.myCardTitleBar = myCardTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it, while attaching is
    // done by hand below; when attachToParent is true the parent must not be null, since addView
    // is called on it.
    View root = inflater.inflate(R.layout.activity_my_bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyBankCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.bg;
      ImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.my_card_add_more;
      CustomTextView myCardAddMore = rootView.findViewById(id);
      if (myCardAddMore == null) {
        break missingId;
      }

      id = R.id.my_card_recycler_view;
      RecyclerView myCardRecyclerView = rootView.findViewById(id);
      if (myCardRecyclerView == null) {
        break missingId;
      }

      id = R.id.my_card_title_bar;
      TitleBarLayout myCardTitleBar = rootView.findViewById(id);
      if (myCardTitleBar == null) {
        break missingId;
      }

      // The cast assumes the view passed to bind is a ConstraintLayout; any other type raises
      // ClassCastException here.
      return new ActivityMyBankCardBinding((ConstraintLayout) rootView, bg, myCardAddMore,
          myCardRecyclerView, myCardTitleBar);
    }
    // id still holds the last id tried, so if the card list is missing the message names
    // my_card_recycler_view, and the title bar is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
