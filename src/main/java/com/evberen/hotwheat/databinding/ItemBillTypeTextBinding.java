/*
 * Binds the item_bill_type_text layout, a LinearLayout with a single TextView, item_text_content,
 * which is exposed as a final field next to the root returned by getRoot.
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

public final class ItemBillTypeTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemTextContent;

  private ItemBillTypeTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemTextContent) {
    this.rootView = rootView;
    this.itemTextContent = itemTextContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillTypeTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillTypeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bill_type_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillTypeTextBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // If item_text_content is absent, the block is left with id still set to it. The code after
    // the block then reports that name in a NullPointerException.
    missingId: {
      id = R.id.item_text_content;
      TextView itemTextContent = rootView.findViewById(id);
      if (itemTextContent == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout.
      return new ItemBillTypeTextBinding((LinearLayout) rootView, itemTextContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
