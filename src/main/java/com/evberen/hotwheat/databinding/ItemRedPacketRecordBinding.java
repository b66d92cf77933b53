/*
 * Holds the four TextViews of the item_red_packet_record layout under a LinearLayout root. inflate
 * creates the tree and calls bind. bind can also wrap a tree built another way, as long as it has
 * all four ids.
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

public final class ItemRedPacketRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same R.id values serve the item_red_packet_detail binding, where tv_lingquMaonty and
   * tv_NameLQ are CustomTextView; here all four are plain TextView.
   */
  @NonNull
  public final TextView tvLingquMaonty;

  @NonNull
  public final TextView tvNameLQ;

  @NonNull
  public final TextView tvShouqizuijia;

  @NonNull
  public final TextView tvYearmouth;

  private ItemRedPacketRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvLingquMaonty, @NonNull TextView tvNameLQ,
      @NonNull TextView tvShouqizuijia, @NonNull TextView tvYearmouth) {
    this.rootView = rootView;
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
  public static ItemRedPacketRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRedPacketRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when non-null, supplies layout params. The attach step is separate, so the
    // returned binding's root is always this layout's root.
    View root = inflater.inflate(R.layout.item_red_packet_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRedPacketRecordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // If rootView itself carries one of these ids, findViewById returns it, since the search
    // includes the view it is called on.
    missingId: {
      id = R.id.tv_lingquMaonty;
      TextView tvLingquMaonty = rootView.findViewById(id);
      if (tvLingquMaonty == null) {
        break missingId;
      }

      id = R.id.tv_NameLQ;
      TextView tvNameLQ = rootView.findViewById(id);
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

      // Reached only when all four lookups return non-null; a root that is not a LinearLayout then
      // fails the cast with ClassCastException.
      return new ItemRedPacketRecordBinding((LinearLayout) rootView, tvLingquMaonty, tvNameLQ,
          tvShouqizuijia, tvYearmouth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
