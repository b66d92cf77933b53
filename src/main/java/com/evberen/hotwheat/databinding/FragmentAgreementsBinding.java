/*
 * Binds the fragment_agreements layout to its title bar and content text view. inflate builds the
 * view tree without attaching it, adds it to the parent only when asked, and then hands it to
 * bind. bind returns an instance only when both children are found.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evberen.hotwheat.R;
import com.tencent.ui.view.TitleBarLayout;

public final class FragmentAgreementsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBarLayout agreementsTitleBar;

  @NonNull
  public final TextView agreementsTvContent;

  private FragmentAgreementsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarLayout agreementsTitleBar, @NonNull TextView agreementsTvContent) {
    this.rootView = rootView;
    this.agreementsTitleBar = agreementsTitleBar;
    this.agreementsTvContent = agreementsTvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgreementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgreementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and calling addView afterwards keeps the parent's layout
    // params while attaching exactly once.
    View root = inflater.inflate(R.layout.fragment_agreements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgreementsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // The title bar is checked before the content view, so if both are absent the error names
    // agreements_title_bar.
    missingId: {
      id = R.id.agreements_title_bar;
      TitleBarLayout agreementsTitleBar = rootView.findViewById(id);
      if (agreementsTitleBar == null) {
        break missingId;
      }

      id = R.id.agreements_tv_content;
      TextView agreementsTvContent = rootView.findViewById(id);
      if (agreementsTvContent == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type fails here with
      // ClassCastException.
      return new FragmentAgreementsBinding((ConstraintLayout) rootView, agreementsTitleBar,
          agreementsTvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
