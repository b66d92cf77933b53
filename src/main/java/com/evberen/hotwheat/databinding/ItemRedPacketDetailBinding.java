/*
 * Binds the item_red_packet_detail layout: a LinearLayout root with a RoundImageView, two
 * CustomTextViews and two TextViews. The inflate overloads create the views and delegate to bind.
 * bind resolves every id in order and only then constructs the object, so a partly built binding
 * never escapes.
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

import com.dalnoza.widgets.CustomTextView;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.ui.widget.RoundImageView;

public final class ItemRedPacketDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView ivHeadView;

  @NonNull
  public final CustomTextView tvLingquMaonty;

  @NonNull
  public final CustomTextView tvNameLQ;

  @NonNull
  public final TextView tvShouqizuijia;

  @NonNull
  public final TextView tvYearmouth;

  /**
   * Private so that construction goes through bind, which has already checked each argument
   * against null.
   */
  private ItemRedPacketDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView ivHeadView, @NonNull CustomTextView tvLingquMaonty,
      @NonNull CustomTextView tvNameLQ, @NonNull TextView tvShouqizuijia,
      @NonNull TextView tvYearmouth) {
    this.rootView = rootView;
    this.ivHeadView = ivHeadView;
    this.tvLingquMaonty = tvLingquMaonty;
    this.tvNameLQ = tvNameLQ;
    this.tvShouqizuijia = tvShouqizuijia;
    this.tvYearmouth = tvYearmouth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRedPacketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params; attach it through
    // getRoot() when needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRedPacketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_red_packet_detail, parent, false);
    if (attachToParent) {
      // Runs after inflation with attachToRoot false, so the view is added exactly once; a null
      // parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRedPacketDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.iv_headView;
      // Each typed lookup casts on assignment; a view with this id that is not a RoundImageView
      // throws ClassCastException before the null check.
      RoundImageView ivHeadView = rootView.findViewById(id);
      if (ivHeadView == null) {
        break missingId;
      }

      id = R.id.tv_lingquMaonty;
      CustomTextView tvLingquMaonty = rootView.findViewById(id);
      if (tvLingquMaonty == null) {
        break missingId;
      }

      id = R.id.tv_NameLQ;
      CustomTextView tvNameLQ = rootView.findViewById(id);
      if (tvNameLQ == null) {
        break missingId;
      }

      id = R.id.tv_shouqizuijia;
      TextView tvShouqizuijia = rootView.findViewById(id);
      if (tvShouqizuijia == null) {
        break missingId;
      }

      id = R.id.tv_yearmouth;
      TextView tvYearmouth = rootView.findViewById(id);
      if (tvYearmouth == null) {
        break missingId;
      }

      return new ItemRedPacketDetailBinding((LinearLayout) rootView, ivHeadView, tvLingquMaonty,
          tvNameLQ, tvShouqizuijia, tvYearmouth);
    }
    // The name lookup happens only on failure, so the success path makes no Resources call. For a
    // missing tv_yearmouth, the four earlier lookups succeed and its name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
