/*
 * Binds the activity_bind_card layout: four AutoClearEditText inputs, a CustomTextView submit
 * control, a title bar, the bindCardTvKhh text view and ten TextViews named tv_*, all under a
 * LinearLayout root. Inflation flows through the three-argument inflate into bind. bind resolves
 * all seventeen views in a fixed order and constructs the binding only when every one is found.
 * The fields are final and set once, so a binding always refers to the single view tree it was
 * bound to; a new tree needs a new call to bind.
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

import com.dalnoza.widgets.AutoClearEditText;
import com.dalnoza.widgets.CustomTextView;
import com.evberen.hotwheat.R;
import com.tencent.ui.view.TitleBarLayout;

public final class ActivityBindCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * These four input fields point at views inside rootView's tree, so text read through them is
   * the live contents of the layout.
   */
  @NonNull
  public final AutoClearEditText bindCardEtCardnum;

  @NonNull
  public final AutoClearEditText bindCardEtIdNumber;

  @NonNull
  public final AutoClearEditText bindCardEtName;

  @NonNull
  public final AutoClearEditText bindCardEtPhone;

  @NonNull
  public final CustomTextView bindCardSubmit;

  @NonNull
  public final TitleBarLayout bindCardTitlebar;

  @NonNull
  public final TextView bindCardTvKhh;

  /**
   * tvCcb through tvSpdb are ten TextViews bound only by their tv_* IDs; the binding attaches no
   * behaviour to them.
   */
  @NonNull
  public final TextView tvCcb;

  @NonNull
  public final TextView tvCeb;

  @NonNull
  public final TextView tvCgb;

  @NonNull
  public final TextView tvCitic;

  @NonNull
  public final TextView tvCmbc;

  @NonNull
  public final TextView tvIcbc;

  @NonNull
  public final TextView tvPingan;

  @NonNull
  public final TextView tvPsbc;

  @NonNull
  public final TextView tvShb;

  @NonNull
  public final TextView tvSpdb;

  /**
   * Private, so bind is the only way to create an instance, and every one of the seventeen view
   * arguments has passed a null check before it arrives here.
   */
  private ActivityBindCardBinding(@NonNull LinearLayout rootView,
      @NonNull AutoClearEditText bindCardEtCardnum, @NonNull AutoClearEditText bindCardEtIdNumber,
      @NonNull AutoClearEditText bindCardEtName, @NonNull AutoClearEditText bindCardEtPhone,
      @NonNull CustomTextView bindCardSubmit, @NonNull TitleBarLayout bindCardTitlebar,
      @NonNull TextView bindCardTvKhh, @NonNull TextView tvCcb, @NonNull TextView tvCeb,
      @NonNull TextView tvCgb, @NonNull TextView tvCitic, @NonNull TextView tvCmbc,
      @NonNull TextView tvIcbc, @NonNull TextView tvPingan, @NonNull TextView tvPsbc,
      @NonNull TextView tvShb, @NonNull TextView tvSpdb) {
    this.rootView = rootView;
    this.bindCardEtCardnum = bindCardEtCardnum;
    this.bindCardEtIdNumber = bindCardEtIdNumber;
    this.bindCardEtName = bindCardEtName;
    this.bindCardEtPhone = bindCardEtPhone;
    this.bindCardSubmit = bindCardSubmit;
    this.bindCardTitlebar = bindCardTitlebar;
    this.bindCardTvKhh = bindCardTvKhh;
    this.tvCcb = tvCcb;
    this.tvCeb = tvCeb;
    this.tvCgb = tvCgb;
    this.tvCitic = tvCitic;
    this.tvCmbc = tvCmbc;
    this.tvIcbc = tvIcbc;
    this.tvPingan = tvPingan;
    this.tvPsbc = tvPsbc;
    this.tvShb = tvShb;
    this.tvSpdb = tvSpdb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is built with no container, so it
    // carries no container-specific LayoutParams until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred to addView below so the inflater returns the layout root that
    // bind needs. With attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_bind_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindCardBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Lookups run in declaration order, so when several views are missing only the first in this
      // sequence is named. For example, if both the card-number and phone inputs are absent, the
      // error names bind_card_et_cardnum.
      id = R.id.bind_card_et_cardnum;
      // findViewById's result is cast to the declared type on assignment, so a view with this ID
      // but of another class throws ClassCastException here.
      AutoClearEditText bindCardEtCardnum = rootView.findViewById(id);
      if (bindCardEtCardnum == null) {
        break missingId;
      }

      id = R.id.bind_card_et_id_number;
      AutoClearEditText bindCardEtIdNumber = rootView.findViewById(id);
      if (bindCardEtIdNumber == null) {
        break missingId;
      }

      id = R.id.bind_card_et_name;
      AutoClearEditText bindCardEtName = rootView.findViewById(id);
      if (bindCardEtName == null) {
        break missingId;
      }

      id = R.id.bind_card_et_phone;
      AutoClearEditText bindCardEtPhone = rootView.findViewById(id);
      if (bindCardEtPhone == null) {
        break missingId;
      }

      id = R.id.bind_card_submit;
      CustomTextView bindCardSubmit = rootView.findViewById(id);
      if (bindCardSubmit == null) {
        break missingId;
      }

      id = R.id.bind_card_titlebar;
      TitleBarLayout bindCardTitlebar = rootView.findViewById(id);
      if (bindCardTitlebar == null) {
        break missingId;
      }

      id = R.id.bind_card_tv_khh;
      TextView bindCardTvKhh = rootView.findViewById(id);
      if (bindCardTvKhh == null) {
        break missingId;
      }

      // Each of the ten tv_* views is required. Removing any of them from the layout makes bind
      // fail, even if no code reads that field.
      id = R.id.tv_ccb;
      TextView tvCcb = rootView.findViewById(id);
      if (tvCcb == null) {
        break missingId;
      }

      id = R.id.tv_ceb;
      TextView tvCeb = rootView.findViewById(id);
      if (tvCeb == null) {
        break missingId;
      }

      id = R.id.tv_cgb;
      TextView tvCgb = rootView.findViewById(id);
      if (tvCgb == null) {
        break missingId;
      }

      id = R.id.tv_citic;
      TextView tvCitic = rootView.findViewById(id);
      if (tvCitic == null) {
        break missingId;
      }

      id = R.id.tv_cmbc;
      TextView tvCmbc = rootView.findViewById(id);
      if (tvCmbc == null) {
        break missingId;
      }

      id = R.id.tv_icbc;
      TextView tvIcbc = rootView.findViewById(id);
      if (tvIcbc == null) {
        break missingId;
      }

      id = R.id.tv_pingan;
      TextView tvPingan = rootView.findViewById(id);
      if (tvPingan == null) {
        break missingId;
      }

      id = R.id.tv_psbc;
      TextView tvPsbc = rootView.findViewById(id);
      if (tvPsbc == null) {
        break missingId;
      }

      id = R.id.tv_shb;
      TextView tvShb = rootView.findViewById(id);
      if (tvShb == null) {
        break missingId;
      }

      id = R.id.tv_spdb;
      TextView tvSpdb = rootView.findViewById(id);
      if (tvSpdb == null) {
        break missingId;
      }

      return new ActivityBindCardBinding((LinearLayout) rootView, bindCardEtCardnum,
          bindCardEtIdNumber, bindCardEtName, bindCardEtPhone, bindCardSubmit, bindCardTitlebar,
          bindCardTvKhh, tvCcb, tvCeb, tvCgb, tvCitic, tvCmbc, tvIcbc, tvPingan, tvPsbc, tvShb,
          tvSpdb);
    }
    // getResourceName turns the integer ID into its package:type/entry form, for example
    // package:id/tv_spdb when the last lookup fails, and that string is what the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
