/*
 * Binds the item_contacts_top_tab layout to typed fields. Its RelativeLayout root has among its
 * views a LinearLayout, an ImageView, a TextView and an UnreadCountTextView. inflate builds the
 * tree and gives its root to bind. bind looks up those four views by ID and either returns a
 * binding with all of them non-null or throws naming the first absent ID.
 */
package com.tencent.tim.databinding;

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

import com.tencent.tim.R;
import com.tencent.ui.widgets.UnreadCountTextView;

public final class ItemContactsTopTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemContactImg;

  /**
   * Found by ID among the root's views; because it must be a LinearLayout, it cannot be the
   * RelativeLayout root itself.
   */
  @NonNull
  public final LinearLayout itemContactRoot;

  @NonNull
  public final TextView itemContactTxt;

  @NonNull
  public final UnreadCountTextView itemContactsUnread;

  private ItemContactsTopTabBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemContactImg, @NonNull LinearLayout itemContactRoot,
      @NonNull TextView itemContactTxt, @NonNull UnreadCountTextView itemContactsUnread) {
    this.rootView = rootView;
    this.itemContactImg = itemContactImg;
    this.itemContactRoot = itemContactRoot;
    this.itemContactTxt = itemContactTxt;
    this.itemContactsUnread = itemContactsUnread;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactsTopTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactsTopTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment is done by addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_contacts_top_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactsTopTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order img, root, txt, unread decides which ID the exception names when more than
    // one view is missing.
    missingId: {
      id = R.id.item_contact_img;
      ImageView itemContactImg = rootView.findViewById(id);
      if (itemContactImg == null) {
        break missingId;
      }

      id = R.id.item_contact_root;
      LinearLayout itemContactRoot = rootView.findViewById(id);
      if (itemContactRoot == null) {
        break missingId;
      }

      id = R.id.item_contact_txt;
      TextView itemContactTxt = rootView.findViewById(id);
      if (itemContactTxt == null) {
        break missingId;
      }

      id = R.id.item_contacts_unread;
      UnreadCountTextView itemContactsUnread = rootView.findViewById(id);
      if (itemContactsUnread == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, otherwise ClassCastException.
      return new ItemContactsTopTabBinding((RelativeLayout) rootView, itemContactImg,
          itemContactRoot, itemContactTxt, itemContactsUnread);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
