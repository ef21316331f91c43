/*
 * Binds the activity_new_coupon_record layout: a LinearLayout root, also exposed as main, and five
 * required descendant views including a SmartRefreshLayout and a RecyclerView. Both inflate
 * overloads end in bind, which takes main from the root without a lookup, then searches the five
 * ids in order and builds an instance only when each is found. Any absent view stops the search
 * and yields a NullPointerException naming that view's resource.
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

public final class ActivityNewCouponRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same view as rootView, since bind passes the cast root for both arguments.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final SmartRefreshLayout newCouponRecordRefreshLayout;

  @NonNull
  public final RecyclerView newCouponRecordRvRecords;

  @NonNull
  public final ImageView newCouponRecordToolbarIvBack;

  @NonNull
  public final FrameLayout newCouponRecordVNoRecord;

  @NonNull
  public final ImageView vipPurchaseIvEmpty;

  private ActivityNewCouponRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout main,
      @NonNull SmartRefreshLayout newCouponRecordRefreshLayout,
      @NonNull RecyclerView newCouponRecordRvRecords,
      @NonNull ImageView newCouponRecordToolbarIvBack,
      @NonNull FrameLayout newCouponRecordVNoRecord, @NonNull ImageView vipPurchaseIvEmpty) {
    this.rootView = rootView;
    this.main = main;
    this.newCouponRecordRefreshLayout = newCouponRecordRefreshLayout;
    this.newCouponRecordRvRecords = newCouponRecordRvRecords;
    this.newCouponRecordToolbarIvBack = newCouponRecordToolbarIvBack;
    this.newCouponRecordVNoRecord = newCouponRecordVNoRecord;
    this.vipPurchaseIvEmpty = vipPurchaseIvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewCouponRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the root's layout_ attributes have no container
    // to produce layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewCouponRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation makes the returned view the layout root that bind casts. Attaching
    // afterwards needs a non-null parent, since addView on null throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_new_coupon_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewCouponRecordBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, reported if it is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another class throws ClassCastException
      // before any id is checked. main itself can never be the reported missing view.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.new_coupon_record_refreshLayout;
      // This assignment casts the generic lookup's result to SmartRefreshLayout, so a view of
      // another class under this id throws ClassCastException instead of breaking out.
      SmartRefreshLayout newCouponRecordRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (newCouponRecordRefreshLayout == null) {
        break missingId;
      }

      id = R.id.new_coupon_record_rv_records;
      RecyclerView newCouponRecordRvRecords = ViewBindings.findChildViewById(rootView, id);
      if (newCouponRecordRvRecords == null) {
        break missingId;
      }

      id = R.id.new_coupon_record_toolbar_iv_back;
      ImageView newCouponRecordToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (newCouponRecordToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.new_coupon_record_v_no_record;
      FrameLayout newCouponRecordVNoRecord = ViewBindings.findChildViewById(rootView, id);
      if (newCouponRecordVNoRecord == null) {
        break missingId;
      }

      id = R.id.vip_purchase_iv_empty;
      ImageView vipPurchaseIvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vipPurchaseIvEmpty == null) {
        break missingId;
      }

      // The two ImageView parameters could be swapped without a compile error, so the arguments
      // must follow the constructor's order exactly.
      return new ActivityNewCouponRecordBinding((LinearLayout) rootView, main,
          newCouponRecordRefreshLayout, newCouponRecordRvRecords, newCouponRecordToolbarIvBack,
          newCouponRecordVNoRecord, vipPurchaseIvEmpty);
    }
    // Only the first missing id, in lookup order, is named. For example, if the record list is
    // absent the message ends with "com.fenledex.jj:id/new_coupon_record_rv_records".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
