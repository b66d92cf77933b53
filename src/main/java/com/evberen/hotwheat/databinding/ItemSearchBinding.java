/*
 * Wraps the item_search layout, giving callers an avatar ImageView, a RelativeLayout and a name
 * TextView beneath a LinearLayout root. bind resolves the three ids in turn and either returns a
 * complete binding or throws. Both inflate overloads end in bind.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberen.hotwheat.R;

public final class ItemSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemSearchAvatar;

  /**
   * Must be a RelativeLayout; a view with this id of another class makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout itemSearchContent;

  @NonNull
  public final TextView itemSearchTvName;

  private ItemSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemSearchAvatar,
      @NonNull RelativeLayout itemSearchContent, @NonNull TextView itemSearchTvName) {
    this.rootView = rootView;
    this.itemSearchAvatar = itemSearchAvatar;
    this.itemSearchContent = itemSearchContent;
    this.itemSearchTvName = itemSearchTvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not applied when inflating; callers attach
    // getRoot() themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false means inflate returns this layout's root, which is what bind
    // expects, whether or not a parent is given.
    View root = inflater.inflate(R.layout.item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.item_search_avatar;
      ImageView itemSearchAvatar = rootView.findViewById(id);
      if (itemSearchAvatar == null) {
        break missingId;
      }

      id = R.id.item_search_content;
      RelativeLayout itemSearchContent = rootView.findViewById(id);
      if (itemSearchContent == null) {
        break missingId;
      }

      id = R.id.item_search_tv_name;
      TextView itemSearchTvName = rootView.findViewById(id);
      if (itemSearchTvName == null) {
        break missingId;
      }

      return new ItemSearchBinding((LinearLayout) rootView, itemSearchAvatar, itemSearchContent,
          itemSearchTvName);
    }
    // The resource name is looked up only on this failure path. If item_search_content is absent,
    // id holds its value, since the avatar lookup already passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
