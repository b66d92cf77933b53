/*
 * Binds the fragment_mine layout to typed fields. inflate turns the layout resource into a view
 * tree and passes its root to bind. bind finds each listed child by ID, casts it to its declared
 * class and hands them all to the private constructor. Every field is final and set once, so a
 * binding keeps fixed references to the views that existed when bind ran. If the root is not a
 * ScrollView, or any listed ID is absent, no binding is produced and bind throws instead.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnoza.widgets.CustomTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evberen.hotwheat.R;
import com.tencent.ui.view.LineControllerView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. The constructor is
 * private, so instances come only from the static inflate and bind methods, and never with a view
 * left unset.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * Kept private, unlike the child fields. Callers reach it through getRoot, which narrows the
   * return type to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView etInfo;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final SimpleDraweeView mineAvatarView;

  @NonNull
  public final LinearLayout mineInfoView;

  @NonNull
  public final LinearLayout mineLlAboutUs;

  /**
   * The mine_ll_* prefix does not fix the type. These entries are LineControllerView, while others
   * with the same prefix are LinearLayout or ImageView. Each field's class comes from the cast in
   * bind, not from the name.
   */
  @NonNull
  public final LineControllerView mineLlCollect;

  @NonNull
  public final LineControllerView mineLlContactUs;

  @NonNull
  public final LinearLayout mineLlDevices;

  @NonNull
  public final LineControllerView mineLlDynamics;

  /**
   * Typed as ImageView, like mineLlSettings and mineLlShare2. Code that treats it as a container
   * needs the layout and this field to change together.
   */
  @NonNull
  public final ImageView mineLlEditProfile;

  @NonNull
  public final LineControllerView mineLlIdentity;

  @NonNull
  public final LineControllerView mineLlLanguage;

  @NonNull
  public final LineControllerView mineLlRecord;

  @NonNull
  public final LineControllerView mineLlSecurity;

  @NonNull
  public final ImageView mineLlSettings;

  @NonNull
  public final LinearLayout mineLlShare;

  @NonNull
  public final ImageView mineLlShare2;

  @NonNull
  public final LineControllerView mineLlUpdate;

  @NonNull
  public final LineControllerView mineLlWallet;

  @NonNull
  public final TextView mineOrderCheckAll;

  @NonNull
  public final TextView mineOrderTvReceived;

  @NonNull
  public final TextView mineOrderTvUndelivered;

  @NonNull
  public final TextView mineOrderTvUnpaid;

  @NonNull
  public final TextView mineOrderTvUnreceived;

  @NonNull
  public final ConstraintLayout mineProfileLayout;

  @NonNull
  public final TextView mineTvSelfId;

  /**
   * The only text field typed CustomTextView rather than TextView. bind casts the found view to
   * that class, so a plain TextView under this ID throws ClassCastException.
   */
  @NonNull
  public final CustomTextView mineTvSelfName;

  @NonNull
  public final TextView mineTvSelfSign;

  @NonNull
  public final LinearLayout myLl1;

  @NonNull
  public final LinearLayout myLl10;

  @NonNull
  public final LinearLayout myLl2;

  @NonNull
  public final LinearLayout myLl4;

  @NonNull
  public final LinearLayout myLl5;

  @NonNull
  public final LinearLayout myLl6;

  @NonNull
  public final LinearLayout myLl7;

  @NonNull
  public final LinearLayout myLl8;

  @NonNull
  public final LinearLayout myLl9;

  @NonNull
  public final TextView myMoney;

  @NonNull
  public final TextView outlogin;

  @NonNull
  public final TextView tvShimingState;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no argument is null.
   * It stores each reference and does no checks of its own.
   */
  private FragmentMineBinding(@NonNull ScrollView rootView, @NonNull ImageView etInfo,
      @NonNull ImageView ivScan, @NonNull SimpleDraweeView mineAvatarView,
      @NonNull LinearLayout mineInfoView, @NonNull LinearLayout mineLlAboutUs,
      @NonNull LineControllerView mineLlCollect, @NonNull LineControllerView mineLlContactUs,
      @NonNull LinearLayout mineLlDevices, @NonNull LineControllerView mineLlDynamics,
      @NonNull ImageView mineLlEditProfile, @NonNull LineControllerView mineLlIdentity,
      @NonNull LineControllerView mineLlLanguage, @NonNull LineControllerView mineLlRecord,
      @NonNull LineControllerView mineLlSecurity, @NonNull ImageView mineLlSettings,
      @NonNull LinearLayout mineLlShare, @NonNull ImageView mineLlShare2,
      @NonNull LineControllerView mineLlUpdate, @NonNull LineControllerView mineLlWallet,
      @NonNull TextView mineOrderCheckAll, @NonNull TextView mineOrderTvReceived,
      @NonNull TextView mineOrderTvUndelivered, @NonNull TextView mineOrderTvUnpaid,
      @NonNull TextView mineOrderTvUnreceived, @NonNull ConstraintLayout mineProfileLayout,
      @NonNull TextView mineTvSelfId, @NonNull CustomTextView mineTvSelfName,
      @NonNull TextView mineTvSelfSign, @NonNull LinearLayout myLl1, @NonNull LinearLayout myLl10,
      @NonNull LinearLayout myLl2, @NonNull LinearLayout myLl4, @NonNull LinearLayout myLl5,
      @NonNull LinearLayout myLl6, @NonNull LinearLayout myLl7, @NonNull LinearLayout myLl8,
      @NonNull LinearLayout myLl9, @NonNull TextView myMoney, @NonNull TextView outlogin,
      @NonNull TextView tvShimingState, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etInfo = etInfo;
    this.ivScan = ivScan;
    this.mineAvatarView = mineAvatarView;
    this.mineInfoView = mineInfoView;
    this.mineLlAboutUs = mineLlAboutUs;
    this.mineLlCollect = mineLlCollect;
    this.mineLlContactUs = mineLlContactUs;
    this.mineLlDevices = mineLlDevices;
    this.mineLlDynamics = mineLlDynamics;
    this.mineLlEditProfile = mineLlEditProfile;
    this.mineLlIdentity = mineLlIdentity;
    this.mineLlLanguage = mineLlLanguage;
    this.mineLlRecord = mineLlRecord;
    this.mineLlSecurity = mineLlSecurity;
    this.mineLlSettings = mineLlSettings;
    this.mineLlShare = mineLlShare;
    this.mineLlShare2 = mineLlShare2;
    this.mineLlUpdate = mineLlUpdate;
    this.mineLlWallet = mineLlWallet;
    this.mineOrderCheckAll = mineOrderCheckAll;
    this.mineOrderTvReceived = mineOrderTvReceived;
    this.mineOrderTvUndelivered = mineOrderTvUndelivered;
    this.mineOrderTvUnpaid = mineOrderTvUnpaid;
    this.mineOrderTvUnreceived = mineOrderTvUnreceived;
    this.mineProfileLayout = mineProfileLayout;
    this.mineTvSelfId = mineTvSelfId;
    this.mineTvSelfName = mineTvSelfName;
    this.mineTvSelfSign = mineTvSelfSign;
    this.myLl1 = myLl1;
    this.myLl10 = myLl10;
    this.myLl2 = myLl2;
    this.myLl4 = myLl4;
    this.myLl5 = myLl5;
    this.myLl6 = myLl6;
    this.myLl7 = myLl7;
    this.myLl8 = myLl8;
    this.myLl9 = myLl9;
    this.myMoney = myMoney;
    this.outlogin = outlogin;
    this.tvShimingState = tvShimingState;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same ScrollView that bind received. The covariant return type spares callers a
   * cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root's layout_* attributes then have no
   * container to build params from, and the caller must add the returned root to a hierarchy
   * itself.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so the root gets layout params suited to it. Attaching
   * is done here by addView, not by the inflater. When attachToParent is true, parent must not be
   * null, because addView is then called on it.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent. bind needs that root as its argument.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent, after inflation has finished.
      parent.addView(root);
    }
    // A layout missing any required ID fails here with the exception from bind, after the root may
    // already have been added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree inflated from a matching layout, not only one made by inflate. rootView
   * is cast to ScrollView at the end, so a root of another class fails with ClassCastException
   * even when every ID is present.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and its ID is reported.
    int id;
    // Each step writes id before its lookup, so after a break the variable still names the view
    // that was not found. A full pass returns from inside the block and never reaches the throw
    // below.
    missingId: {
      id = R.id.et_info;
      // findViewById searches rootView and its descendants. A view with this ID that is not an
      // ImageView fails at the cast with ClassCastException, which is separate from the
      // missing-view path.
      ImageView etInfo = (ImageView) rootView.findViewById(id);
      if (etInfo == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = (ImageView) rootView.findViewById(id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.mine_avatar_view;
      SimpleDraweeView mineAvatarView = (SimpleDraweeView) rootView.findViewById(id);
      if (mineAvatarView == null) {
        break missingId;
      }

      id = R.id.mine_info_view;
      LinearLayout mineInfoView = (LinearLayout) rootView.findViewById(id);
      if (mineInfoView == null) {
        break missingId;
      }

      id = R.id.mine_ll_about_us;
      LinearLayout mineLlAboutUs = (LinearLayout) rootView.findViewById(id);
      if (mineLlAboutUs == null) {
        break missingId;
      }

      id = R.id.mine_ll_collect;
      LineControllerView mineLlCollect = (LineControllerView) rootView.findViewById(id);
      if (mineLlCollect == null) {
        break missingId;
      }

      id = R.id.mine_ll_contact_us;
      LineControllerView mineLlContactUs = (LineControllerView) rootView.findViewById(id);
      if (mineLlContactUs == null) {
        break missingId;
      }

      id = R.id.mine_ll_devices;
      LinearLayout mineLlDevices = (LinearLayout) rootView.findViewById(id);
      if (mineLlDevices == null) {
        break missingId;
      }

      id = R.id.mine_ll_dynamics;
      LineControllerView mineLlDynamics = (LineControllerView) rootView.findViewById(id);
      if (mineLlDynamics == null) {
        break missingId;
      }

      id = R.id.mine_ll_edit_profile;
      ImageView mineLlEditProfile = (ImageView) rootView.findViewById(id);
      if (mineLlEditProfile == null) {
        break missingId;
      }

      id = R.id.mine_ll_identity;
      LineControllerView mineLlIdentity = (LineControllerView) rootView.findViewById(id);
      if (mineLlIdentity == null) {
        break missingId;
      }

      id = R.id.mine_ll_language;
      LineControllerView mineLlLanguage = (LineControllerView) rootView.findViewById(id);
      if (mineLlLanguage == null) {
        break missingId;
      }

      id = R.id.mine_ll_record;
      LineControllerView mineLlRecord = (LineControllerView) rootView.findViewById(id);
      if (mineLlRecord == null) {
        break missingId;
      }

      id = R.id.mine_ll_security;
      LineControllerView mineLlSecurity = (LineControllerView) rootView.findViewById(id);
      if (mineLlSecurity == null) {
        break missingId;
      }

      id = R.id.mine_ll_settings;
      ImageView mineLlSettings = (ImageView) rootView.findViewById(id);
      if (mineLlSettings == null) {
        break missingId;
      }

      id = R.id.mine_ll_share;
      LinearLayout mineLlShare = (LinearLayout) rootView.findViewById(id);
      if (mineLlShare == null) {
        break missingId;
      }

      id = R.id.mine_ll_share2;
      ImageView mineLlShare2 = (ImageView) rootView.findViewById(id);
      if (mineLlShare2 == null) {
        break missingId;
      }

      id = R.id.mine_ll_update;
      LineControllerView mineLlUpdate = (LineControllerView) rootView.findViewById(id);
      if (mineLlUpdate == null) {
        break missingId;
      }

      id = R.id.mine_ll_wallet;
      LineControllerView mineLlWallet = (LineControllerView) rootView.findViewById(id);
      if (mineLlWallet == null) {
        break missingId;
      }

      id = R.id.mine_order_check_all;
      TextView mineOrderCheckAll = (TextView) rootView.findViewById(id);
      if (mineOrderCheckAll == null) {
        break missingId;
      }

      id = R.id.mine_order_tv_received;
      TextView mineOrderTvReceived = (TextView) rootView.findViewById(id);
      if (mineOrderTvReceived == null) {
        break missingId;
      }

      id = R.id.mine_order_tv_undelivered;
      TextView mineOrderTvUndelivered = (TextView) rootView.findViewById(id);
      if (mineOrderTvUndelivered == null) {
        break missingId;
      }

      id = R.id.mine_order_tv_unpaid;
      TextView mineOrderTvUnpaid = (TextView) rootView.findViewById(id);
      if (mineOrderTvUnpaid == null) {
        break missingId;
      }

      id = R.id.mine_order_tv_unreceived;
      TextView mineOrderTvUnreceived = (TextView) rootView.findViewById(id);
      if (mineOrderTvUnreceived == null) {
        break missingId;
      }

      id = R.id.mine_profile_layout;
      ConstraintLayout mineProfileLayout = (ConstraintLayout) rootView.findViewById(id);
      if (mineProfileLayout == null) {
        break missingId;
      }

      id = R.id.mine_tv_self_id;
      TextView mineTvSelfId = (TextView) rootView.findViewById(id);
      if (mineTvSelfId == null) {
        break missingId;
      }

      id = R.id.mine_tv_self_name;
      CustomTextView mineTvSelfName = (CustomTextView) rootView.findViewById(id);
      if (mineTvSelfName == null) {
        break missingId;
      }

      id = R.id.mine_tv_self_sign;
      TextView mineTvSelfSign = (TextView) rootView.findViewById(id);
      if (mineTvSelfSign == null) {
        break missingId;
      }

      // Lookups follow the string order of the IDs: my_ll1, then my_ll10, then my_ll2 and the
      // rest.
      id = R.id.my_ll1;
      LinearLayout myLl1 = (LinearLayout) rootView.findViewById(id);
      if (myLl1 == null) {
        break missingId;
      }

      // Because my_ll10 is checked before my_ll2, if both are absent, my_ll10 is the ID named in
      // the exception.
      id = R.id.my_ll10;
      LinearLayout myLl10 = (LinearLayout) rootView.findViewById(id);
      if (myLl10 == null) {
        break missingId;
      }

      id = R.id.my_ll2;
      LinearLayout myLl2 = (LinearLayout) rootView.findViewById(id);
      if (myLl2 == null) {
        break missingId;
      }

      id = R.id.my_ll4;
      LinearLayout myLl4 = (LinearLayout) rootView.findViewById(id);
      if (myLl4 == null) {
        break missingId;
      }

      id = R.id.my_ll5;
      LinearLayout myLl5 = (LinearLayout) rootView.findViewById(id);
      if (myLl5 == null) {
        break missingId;
      }

      id = R.id.my_ll6;
      LinearLayout myLl6 = (LinearLayout) rootView.findViewById(id);
      if (myLl6 == null) {
        break missingId;
      }

      id = R.id.my_ll7;
      LinearLayout myLl7 = (LinearLayout) rootView.findViewById(id);
      if (myLl7 == null) {
        break missingId;
      }

      id = R.id.my_ll8;
      LinearLayout myLl8 = (LinearLayout) rootView.findViewById(id);
      if (myLl8 == null) {
        break missingId;
      }

      id = R.id.my_ll9;
      LinearLayout myLl9 = (LinearLayout) rootView.findViewById(id);
      if (myLl9 == null) {
        break missingId;
      }

      id = R.id.my_money;
      TextView myMoney = (TextView) rootView.findViewById(id);
      if (myMoney == null) {
        break missingId;
      }

      id = R.id.outlogin;
      TextView outlogin = (TextView) rootView.findViewById(id);
      if (outlogin == null) {
        break missingId;
      }

      id = R.id.tv_shiming_state;
      TextView tvShimingState = (TextView) rootView.findViewById(id);
      if (tvShimingState == null) {
        break missingId;
      }

      // This is the last lookup. Control reaches the constructor call only after tv_title is found
      // as well.
      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Neighbours often share a
      // type, for example the LinearLayout run from myLl1 to myLl9, so a swap would still compile
      // but wire the wrong views to the fields.
      return new FragmentMineBinding((ScrollView) rootView, etInfo, ivScan, mineAvatarView,
          mineInfoView, mineLlAboutUs, mineLlCollect, mineLlContactUs, mineLlDevices,
          mineLlDynamics, mineLlEditProfile, mineLlIdentity, mineLlLanguage, mineLlRecord,
          mineLlSecurity, mineLlSettings, mineLlShare, mineLlShare2, mineLlUpdate, mineLlWallet,
          mineOrderCheckAll, mineOrderTvReceived, mineOrderTvUndelivered, mineOrderTvUnpaid,
          mineOrderTvUnreceived, mineProfileLayout, mineTvSelfId, mineTvSelfName, mineTvSelfSign,
          myLl1, myLl10, myLl2, myLl4, myLl5, myLl6, myLl7, myLl8, myLl9, myMoney, outlogin,
          tvShimingState, tvTitle);
    }
    // Turns the numeric ID into package:type/entry form, for example
    // "com.evberen.hotwheat:id/et_info", so the message names the layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break out of the block above. A class mismatch never gets here, because it
    // has already failed at a cast.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
