/*
 * Provides typed access to the views of the dynamic release layout, whose root is a LinearLayout.
 * Both inflate overloads inflate the layout and end in bind. bind finds seven required children by
 * ID in a fixed order and throws NullPointerException naming the first absent one. If all are
 * present it builds the binding, and getRoot returns its root.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalnoza.widgets.CustomTextView;
import com.evberen.hotwheat.R;
import com.tencent.ui.view.TitleBarLayout;

/**
 * Created only through bind, and holds nothing beyond the final view references.
 */
public final class ActivityReleaseDynamicBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind, so a root that is not a LinearLayout throws
   * ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView releaseBtnSubmit;

  @NonNull
  public final TitleBarLayout releaseDynamicTitlebar;

  @NonNull
  public final EditText releaseEtContent;

  @NonNull
  public final TextView releaseInputLength;

  @NonNull
  public final RecyclerView releaseRvAddPicture;

  @NonNull
  public final SwitchCompat releaseSwitchLocate;

  @NonNull
  public final CustomTextView releaseTvLocation;

  /**
   * Private, and bind calls it only once all seven lookups have returned non-null views.
   */
  private ActivityReleaseDynamicBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView releaseBtnSubmit, @NonNull TitleBarLayout releaseDynamicTitlebar,
      @NonNull EditText releaseEtContent, @NonNull TextView releaseInputLength,
      @NonNull RecyclerView releaseRvAddPicture, @NonNull SwitchCompat releaseSwitchLocate,
      @NonNull CustomTextView releaseTvLocation) {
    this.rootView = rootView;
    this.releaseBtnSubmit = releaseBtnSubmit;
    this.releaseDynamicTitlebar = releaseDynamicTitlebar;
    this.releaseEtContent = releaseEtContent;
    this.releaseInputLength = releaseInputLength;
    this.releaseRvAddPicture = releaseRvAddPicture;
    this.releaseSwitchLocate = releaseSwitchLocate;
    this.releaseTvLocation = releaseTvLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent and no attachment, the returned root has no container layout params until it is
   * added somewhere.
   */
  @NonNull
  public static ActivityReleaseDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReleaseDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's root rather than the parent, and
    // that root is what bind must receive.
    View root = inflater.inflate(R.layout.activity_release_dynamic, parent, false);
    // The parent must be non-null when this is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReleaseDynamicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup first sets id, so on a break id identifies the absent view. findViewById's
    // generic result is cast to the declared type, so a view with a matching ID but a different
    // class fails with ClassCastException at the assignment.
    missingId: {
      id = R.id.release_btn_submit;
      CustomTextView releaseBtnSubmit = rootView.findViewById(id);
      if (releaseBtnSubmit == null) {
        break missingId;
      }

      id = R.id.release_dynamic_titlebar;
      TitleBarLayout releaseDynamicTitlebar = rootView.findViewById(id);
      if (releaseDynamicTitlebar == null) {
        break missingId;
      }

      id = R.id.release_et_content;
      EditText releaseEtContent = rootView.findViewById(id);
      if (releaseEtContent == null) {
        break missingId;
      }

      id = R.id.release_input_length;
      TextView releaseInputLength = rootView.findViewById(id);
      if (releaseInputLength == null) {
        break missingId;
      }

      id = R.id.release_rv_add_picture;
      RecyclerView releaseRvAddPicture = rootView.findViewById(id);
      if (releaseRvAddPicture == null) {
        break missingId;
      }

      id = R.id.release_switch_locate;
      SwitchCompat releaseSwitchLocate = rootView.findViewById(id);
      if (releaseSwitchLocate == null) {
        break missingId;
      }

      id = R.id.release_tv_location;
      CustomTextView releaseTvLocation = rootView.findViewById(id);
      if (releaseTvLocation == null) {
        break missingId;
      }

      return new ActivityReleaseDynamicBinding((LinearLayout) rootView, releaseBtnSubmit,
          releaseDynamicTitlebar, releaseEtContent, releaseInputLength, releaseRvAddPicture,
          releaseSwitchLocate, releaseTvLocation);
    }
    // Turns the stored numeric ID into a resource name, for example one ending in
    // id/release_tv_location, so the error points at the layout entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
