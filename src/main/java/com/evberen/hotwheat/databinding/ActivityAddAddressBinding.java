/*
 * Holds typed references for the activity_add_address layout: a title bar, three EditText fields
 * (etDetail, etName, etPhone) and five TextViews. inflate creates the view tree from that layout
 * and hands its root to bind. bind checks the nine ids one after another and either returns a
 * fully populated binding or throws on the first id it cannot find. Reading and writing the inputs
 * is left to the caller through the public fields.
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
import androidx.viewbinding.ViewBinding;

import com.evberen.hotwheat.R;
import com.tencent.ui.view.TitleBarLayout;

/**
 * 编辑地址
 */
public final class ActivityAddAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarLayout aboutTitleBar;

  @NonNull
  public final EditText etDetail;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvSex1;

  @NonNull
  public final TextView tvSex2;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Parameter order mirrors the call in bind; with several EditText and TextView parameters of the
   * same type, swapping two would compile yet bind the wrong widget.
   */
  private ActivityAddAddressBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarLayout aboutTitleBar, @NonNull EditText etDetail, @NonNull EditText etName,
      @NonNull EditText etPhone, @NonNull TextView tvAddress, @NonNull TextView tvSex1,
      @NonNull TextView tvSex2, @NonNull TextView tvStatus, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.aboutTitleBar = aboutTitleBar;
    this.etDetail = etDetail;
    this.etName = etName;
    this.etPhone = etPhone;
    this.tvAddress = tvAddress;
    this.tvSex1 = tvSex1;
    this.tvSex2 = tvSex2;
    this.tvStatus = tvStatus;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout on every call, typed more narrowly than the interface's View.
    return rootView;
  }

  @NonNull
  public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag means the inflater returns the layout's root itself rather than the parent,
    // which is the view bind needs to search and cast.
    View root = inflater.inflate(R.layout.activity_add_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddAddressBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.about_title_bar;
      // findViewById searches the root and all its descendants, so the id may sit at any depth;
      // with duplicate ids the first match found is used.
      TitleBarLayout aboutTitleBar = rootView.findViewById(id);
      if (aboutTitleBar == null) {
        break missingId;
      }

      id = R.id.et_detail;
      EditText etDetail = rootView.findViewById(id);
      if (etDetail == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_sex1;
      TextView tvSex1 = rootView.findViewById(id);
      if (tvSex1 == null) {
        break missingId;
      }

      id = R.id.tv_sex2;
      TextView tvSex2 = rootView.findViewById(id);
      if (tvSex2 == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // All nine lookups succeeded; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new ActivityAddAddressBinding((LinearLayout) rootView, aboutTitleBar, etDetail, etName,
          etPhone, tvAddress, tvSex1, tvSex2, tvStatus, tvSubmit);
    }
    // The message carries the full resource name, e.g. "com.evberen.hotwheat:id/tv_submit" when only
    // that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
