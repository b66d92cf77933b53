/*
 * Binds the activity_packet_records layout, whose root is a ConstraintLayout, to typed fields: an
 * EmptyLayout, a RadioGroup, two RadioButtons, a SmartRefreshLayout with a ClassicsHeader, a
 * RecyclerView, a title bar, a LinearLayout and four text views. The inflate overloads produce the
 * view tree and pass its root to bind. bind resolves all thirteen ids before the private
 * constructor runs, so a returned binding never holds a null field, and getRoot gives back the
 * root that was bound.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalnoza.widgets.CustomTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.evberen.hotwheat.R;
import com.tencent.ui.view.EmptyLayout;
import com.tencent.ui.view.TitleBarLayout;

/**
 * 红包记录
 */
public final class ActivityPacketRecordsBinding implements ViewBinding {
  /**
   * Set only from the view passed to bind after it has been cast to ConstraintLayout, and exposed
   * solely through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyLayout packetRecordsEmptyLayout;

  @NonNull
  public final RadioButton packetRecordsRbReceived;

  @NonNull
  public final RadioButton packetRecordsRbSent;

  @NonNull
  public final ClassicsHeader packetRecordsRefreshHeader;

  @NonNull
  public final SmartRefreshLayout packetRecordsRefreshLayout;

  @NonNull
  public final RadioGroup packetRecordsTabGroup;

  @NonNull
  public final TitleBarLayout packetRecordsTitlebar;

  @NonNull
  public final LinearLayout packetRecordsTotalContent;

  @NonNull
  public final CustomTextView packetRecordsTvMoney;

  @NonNull
  public final CustomTextView packetRecordsTvNumber;

  @NonNull
  public final TextView packetrecordsSubtitleMoney;

  @NonNull
  public final TextView packetrecordsSubtitleNumber;

  @NonNull
  public final RecyclerView recyRedPackView;

  private ActivityPacketRecordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyLayout packetRecordsEmptyLayout, @NonNull RadioButton packetRecordsRbReceived,
      @NonNull RadioButton packetRecordsRbSent, @NonNull ClassicsHeader packetRecordsRefreshHeader,
      @NonNull SmartRefreshLayout packetRecordsRefreshLayout,
      @NonNull RadioGroup packetRecordsTabGroup, @NonNull TitleBarLayout packetRecordsTitlebar,
      @NonNull LinearLayout packetRecordsTotalContent,
      @NonNull CustomTextView packetRecordsTvMoney, @NonNull CustomTextView packetRecordsTvNumber,
      @NonNull TextView packetrecordsSubtitleMoney, @NonNull TextView packetrecordsSubtitleNumber,
      @NonNull RecyclerView recyRedPackView) {
    this.rootView = rootView;
    this.packetRecordsEmptyLayout = packetRecordsEmptyLayout;
    this.packetRecordsRbReceived = packetRecordsRbReceived;
    this.packetRecordsRbSent = packetRecordsRbSent;
    this.packetRecordsRefreshHeader = packetRecordsRefreshHeader;
    this.packetRecordsRefreshLayout = packetRecordsRefreshLayout;
    this.packetRecordsTabGroup = packetRecordsTabGroup;
    this.packetRecordsTitlebar = packetRecordsTitlebar;
    this.packetRecordsTotalContent = packetRecordsTotalContent;
    this.packetRecordsTvMoney = packetRecordsTvMoney;
    this.packetRecordsTvNumber = packetRecordsTvNumber;
    this.packetrecordsSubtitleMoney = packetrecordsSubtitleMoney;
    this.packetrecordsSubtitleNumber = packetrecordsSubtitleNumber;
    this.recyRedPackView = recyRedPackView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPacketRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached; the caller must place it, for
    // example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPacketRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout_ attributes become LayoutParams of the parent's
    // type. attachToRoot stays false so that the returned view is the inflated root, which bind
    // needs, rather than parent.
    View root = inflater.inflate(R.layout.activity_packet_records, parent, false);
    // Attaching by hand means attachToParent set to true needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so a bind failure leaves the inflated root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPacketRecordsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Every break below leaves this block with id set to the lookup that came back null, skipping
    // the constructor call and reaching the throw after the block.
    missingId: {
      id = R.id.packet_records_empty_layout;
      // Each cast here and below throws ClassCastException, not the NullPointerException further
      // down, if a view with the id exists but has another type.
      EmptyLayout packetRecordsEmptyLayout = (EmptyLayout) rootView.findViewById(id);
      if (packetRecordsEmptyLayout == null) {
        break missingId;
      }

      id = R.id.packet_records_rb_received;
      RadioButton packetRecordsRbReceived = (RadioButton) rootView.findViewById(id);
      if (packetRecordsRbReceived == null) {
        break missingId;
      }

      id = R.id.packet_records_rb_sent;
      RadioButton packetRecordsRbSent = (RadioButton) rootView.findViewById(id);
      if (packetRecordsRbSent == null) {
        break missingId;
      }

      id = R.id.packet_records_refresh_header;
      ClassicsHeader packetRecordsRefreshHeader = (ClassicsHeader) rootView.findViewById(id);
      if (packetRecordsRefreshHeader == null) {
        break missingId;
      }

      id = R.id.packet_records_refresh_layout;
      // The refresh header and the refresh layout are looked up separately by their own ids.
      // Nothing here checks how they are nested; a failure of either is reported by that view's
      // own id.
      SmartRefreshLayout packetRecordsRefreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (packetRecordsRefreshLayout == null) {
        break missingId;
      }

      id = R.id.packet_records_tab_group;
      RadioGroup packetRecordsTabGroup = (RadioGroup) rootView.findViewById(id);
      if (packetRecordsTabGroup == null) {
        break missingId;
      }

      id = R.id.packet_records_titlebar;
      TitleBarLayout packetRecordsTitlebar = (TitleBarLayout) rootView.findViewById(id);
      if (packetRecordsTitlebar == null) {
        break missingId;
      }

      id = R.id.packet_records_total_content;
      LinearLayout packetRecordsTotalContent = (LinearLayout) rootView.findViewById(id);
      if (packetRecordsTotalContent == null) {
        break missingId;
      }

      id = R.id.packet_records_tv_money;
      CustomTextView packetRecordsTvMoney = (CustomTextView) rootView.findViewById(id);
      if (packetRecordsTvMoney == null) {
        break missingId;
      }

      id = R.id.packet_records_tv_number;
      CustomTextView packetRecordsTvNumber = (CustomTextView) rootView.findViewById(id);
      if (packetRecordsTvNumber == null) {
        break missingId;
      }

      id = R.id.packetrecords_subtitle_money;
      TextView packetrecordsSubtitleMoney = (TextView) rootView.findViewById(id);
      if (packetrecordsSubtitleMoney == null) {
        break missingId;
      }

      id = R.id.packetrecords_subtitle_number;
      TextView packetrecordsSubtitleNumber = (TextView) rootView.findViewById(id);
      if (packetrecordsSubtitleNumber == null) {
        break missingId;
      }

      id = R.id.recy_RedPackView;
      // The last lookup. Its id is what the exception names if the RecyclerView is the only view
      // missing.
      RecyclerView recyRedPackView = (RecyclerView) rootView.findViewById(id);
      if (recyRedPackView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The root cast fails with
      // ClassCastException if the layout's top view is not a ConstraintLayout.
      return new ActivityPacketRecordsBinding((ConstraintLayout) rootView,
          packetRecordsEmptyLayout, packetRecordsRbReceived, packetRecordsRbSent,
          packetRecordsRefreshHeader, packetRecordsRefreshLayout, packetRecordsTabGroup,
          packetRecordsTitlebar, packetRecordsTotalContent, packetRecordsTvMoney,
          packetRecordsTvNumber, packetrecordsSubtitleMoney, packetrecordsSubtitleNumber,
          recyRedPackView);
    }
    // Converts the failing numeric id to its package:type/entry name. For instance, a missing
    // packet_records_rb_sent stops bind at the third lookup, and the name ends in
    // :id/packet_records_rb_sent.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent id is reported; later ids are not looked up after the break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
