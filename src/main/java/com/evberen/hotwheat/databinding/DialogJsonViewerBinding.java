/*
 * Binds the dialog_json_viewer layout, a ConstraintLayout root with a single TextView, to a final
 * field. inflate creates the tree, and bind checks that the TextView exists before constructing,
 * so jsonViewerTv is never null on a built instance.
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

public final class DialogJsonViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView jsonViewerTv;

  private DialogJsonViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView jsonViewerTv) {
    this.rootView = rootView;
    this.jsonViewerTv = jsonViewerTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJsonViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJsonViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root. It joins parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_json_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJsonViewerBinding bind(@NonNull View rootView) {
    // Bind each required view; break out with the id of the first one missing.
    int id;
    // With one required view the labeled block has two exits: success returns, otherwise id is
    // R.id.json_viewer_tv when the exception is built.
    missingId: {
      id = R.id.json_viewer_tv;
      TextView jsonViewerTv = rootView.findViewById(id);
      if (jsonViewerTv == null) {
        break missingId;
      }

      return new DialogJsonViewerBinding((ConstraintLayout) rootView, jsonViewerTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
