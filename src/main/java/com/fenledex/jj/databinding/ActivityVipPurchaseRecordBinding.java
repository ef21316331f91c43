/*
 * Gives typed access to the five required child views of the activity_vip_purchase_record layout,
 * whose root is a LinearLayout and which includes a SmartRefreshLayout from the smartrefresh
 * library. Both inflate methods inflate the layout and pass it to bind. bind finds each child by
 * id and either returns a fully filled binding or throws, naming the first missing id.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityVipPurchaseRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView vipPurchaseIvEmpty;

  @NonNull
  public final SmartRefreshLayout vipPurchaseRefreshLayout;

  @NonNull
  public final RecyclerView vipPurchaseRvRecords;

  @NonNull
  public final ImageView vipPurchaseToolbarIvBack;

  @NonNull
  public final FrameLayout vipPurchaseVNoRecord;

  /**
   * Private; only bind calls it, and only after all five lookups have passed their null checks.
   */
  private ActivityVipPurchaseRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView vipPurchaseIvEmpty,
      @NonNull SmartRefreshLayout vipPurchaseRefreshLayout,
      @NonNull RecyclerView vipPurchaseRvRecords, @NonNull ImageView vipPurchaseToolbarIvBack,
      @NonNull FrameLayout vipPurchaseVNoRecord) {
    this.rootView = rootView;
    this.vipPurchaseIvEmpty = vipPurchaseIvEmpty;
    this.vipPurchaseRefreshLayout = vipPurchaseRefreshLayout;
    this.vipPurchaseRvRecords = vipPurchaseRvRecords;
    this.vipPurchaseToolbarIvBack = vipPurchaseToolbarIvBack;
    this.vipPurchaseVNoRecord = vipPurchaseVNoRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipPurchaseRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipPurchaseRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; attaching happens separately below, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vip_purchase_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipPurchaseRecordBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out of this block. id then still holds that view's id for the
    // message built after the block.
    missingId: {
      id = R.id.vip_purchase_iv_empty;
      ImageView vipPurchaseIvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vipPurchaseIvEmpty == null) {
        break missingId;
      }

      id = R.id.vip_purchase_refreshLayout;
      SmartRefreshLayout vipPurchaseRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipPurchaseRefreshLayout == null) {
        break missingId;
      }

      id = R.id.vip_purchase_rv_records;
      RecyclerView vipPurchaseRvRecords = ViewBindings.findChildViewById(rootView, id);
      if (vipPurchaseRvRecords == null) {
        break missingId;
      }

      id = R.id.vip_purchase_toolbar_iv_back;
      ImageView vipPurchaseToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (vipPurchaseToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.vip_purchase_v_no_record;
      FrameLayout vipPurchaseVNoRecord = ViewBindings.findChildViewById(rootView, id);
      if (vipPurchaseVNoRecord == null) {
        break missingId;
      }

      // Reached only when all five children were found. The root cast throws a ClassCastException
      // if the layout root is not a LinearLayout.
      return new ActivityVipPurchaseRecordBinding((LinearLayout) rootView, vipPurchaseIvEmpty,
          vipPurchaseRefreshLayout, vipPurchaseRvRecords, vipPurchaseToolbarIvBack,
          vipPurchaseVNoRecord);
    }
    // getResourceName turns the failing id into its package:id/entry name for the message. For
    // example, a layout without vip_purchase_v_no_record gives a message ending in
    // id/vip_purchase_v_no_record.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
