/*
 * Gives typed access to the item_bill_info layout: a LinearLayout root holding a CustomTextView, a
 * RelativeLayout and two TextViews. inflate creates the tree under an optional parent and
 * delegates to bind. bind resolves each child by id in a fixed order and fails at once, naming the
 * id's resource, if any child is absent.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalnoza.widgets.CustomTextView;
import com.evberen.hotwheat.R;

public final class ItemBillInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView alarmNamePeople;

  @NonNull
  public final RelativeLayout itemClPlace;

  @NonNull
  public final TextView tvDisc;

  @NonNull
  public final TextView tvPlaceEditor;

  private ItemBillInfoBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView alarmNamePeople, @NonNull RelativeLayout itemClPlace,
      @NonNull TextView tvDisc, @NonNull TextView tvPlaceEditor) {
    this.rootView = rootView;
    this.alarmNamePeople = alarmNamePeople;
    this.itemClPlace = itemClPlace;
    this.tvDisc = tvDisc;
    this.tvPlaceEditor = tvPlaceEditor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView rather than by the inflater, so the returned
    // binding's root is the same view in both cases.
    View root = inflater.inflate(R.layout.item_bill_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The order is alarm_name_people, item_cl_place, tv_disc, tv_place_editor. If, for example,
    // tv_disc and tv_place_editor are both absent, only tv_disc is named in the exception, because
    // the block exits at the first null.
    missingId: {
      id = R.id.alarm_name_people;
      CustomTextView alarmNamePeople = rootView.findViewById(id);
      if (alarmNamePeople == null) {
        break missingId;
      }

      id = R.id.item_cl_place;
      RelativeLayout itemClPlace = rootView.findViewById(id);
      if (itemClPlace == null) {
        break missingId;
      }

      id = R.id.tv_disc;
      TextView tvDisc = rootView.findViewById(id);
      if (tvDisc == null) {
        break missingId;
      }

      id = R.id.tv_place_editor;
      TextView tvPlaceEditor = rootView.findViewById(id);
      if (tvPlaceEditor == null) {
        break missingId;
      }

      return new ItemBillInfoBinding((LinearLayout) rootView, alarmNamePeople, itemClPlace, tvDisc,
          tvPlaceEditor);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
