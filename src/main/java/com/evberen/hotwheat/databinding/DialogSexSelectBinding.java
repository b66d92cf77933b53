/*
 * Binds the dialog_sex_select layout, a LinearLayout root with three TextViews for cancel, female
 * and male, to final fields. Both inflate overloads create the tree and pass it to bind. bind
 * resolves every child before calling the private constructor; otherwise it throws with the
 * missing view's resource name.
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

import com.evberen.hotwheat.R;

public final class DialogSexSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sexSelectCancel;

  @NonNull
  public final TextView sexSelectFemale;

  @NonNull
  public final TextView sexSelectMale;

  private DialogSexSelectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView sexSelectCancel, @NonNull TextView sexSelectFemale,
      @NonNull TextView sexSelectMale) {
    this.rootView = rootView;
    this.sexSelectCancel = sexSelectCancel;
    this.sexSelectFemale = sexSelectFemale;
    this.sexSelectMale = sexSelectMale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSexSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSexSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so bind receives the LinearLayout itself. It is added to
    // parent afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_sex_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSexSelectBinding bind(@NonNull View rootView) {
    // Bind each required view; break out with the id of the first one missing.
    int id;
    // Lookups go cancel, female, male and stop at the first null. With sex_select_male alone
    // absent, the first two succeed and id is R.id.sex_select_male at the throw.
    missingId: {
      id = R.id.sex_select_cancel;
      TextView sexSelectCancel = rootView.findViewById(id);
      if (sexSelectCancel == null) {
        break missingId;
      }

      id = R.id.sex_select_female;
      TextView sexSelectFemale = rootView.findViewById(id);
      if (sexSelectFemale == null) {
        break missingId;
      }

      id = R.id.sex_select_male;
      TextView sexSelectMale = rootView.findViewById(id);
      if (sexSelectMale == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogSexSelectBinding((LinearLayout) rootView, sexSelectCancel, sexSelectFemale,
          sexSelectMale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
