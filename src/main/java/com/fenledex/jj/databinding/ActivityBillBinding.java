/*
 * Binds the activity_bill layout into typed references: a back ImageView, a ViewPager, and two
 * parallel sets of indicator views named jindou and qingdou, each set being a plain View, a
 * TextView and a LinearLayout. Both inflate overloads inflate the layout and pass the root to
 * bind. bind fetches all eight children and stops at the first missing one with a
 * NullPointerException that names it. The class holds no state beyond these final references.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.fenledex.jj.R;

public final class ActivityBillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as plain View, so no subclass API is available through this field; the same holds for
   * billIvIndicatorQingdou.
   */
  @NonNull
  public final View billIvIndicatorJindou;

  @NonNull
  public final View billIvIndicatorQingdou;

  @NonNull
  public final ImageView billToolbarIvBack;

  @NonNull
  public final TextView billTvIndicatorJindou;

  @NonNull
  public final TextView billTvIndicatorQingdou;

  @NonNull
  public final LinearLayout billVIndicatorJindou;

  @NonNull
  public final LinearLayout billVIndicatorQingdou;

  /**
   * The ViewPager is bound as found; no adapter is attached here.
   */
  @NonNull
  public final ViewPager billViewPager;

  private ActivityBillBinding(@NonNull LinearLayout rootView,
      @NonNull View billIvIndicatorJindou, @NonNull View billIvIndicatorQingdou,
      @NonNull ImageView billToolbarIvBack, @NonNull TextView billTvIndicatorJindou,
      @NonNull TextView billTvIndicatorQingdou, @NonNull LinearLayout billVIndicatorJindou,
      @NonNull LinearLayout billVIndicatorQingdou, @NonNull ViewPager billViewPager) {
    this.rootView = rootView;
    this.billIvIndicatorJindou = billIvIndicatorJindou;
    this.billIvIndicatorQingdou = billIvIndicatorQingdou;
    this.billToolbarIvBack = billToolbarIvBack;
    this.billTvIndicatorJindou = billTvIndicatorJindou;
    this.billTvIndicatorQingdou = billTvIndicatorQingdou;
    this.billVIndicatorJindou = billVIndicatorJindou;
    this.billVIndicatorQingdou = billVIndicatorQingdou;
    this.billViewPager = billViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching happens below through addView, so the
    // root is not added twice.
    View root = inflater.inflate(R.layout.activity_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The eight lookups run in the order below, and the first null breaks out with id naming that
    // view. For example, if bill_v_indicator_qingdou is missing, the six earlier lookups succeed,
    // bill_viewPager is never looked up, and the message names bill_v_indicator_qingdou.
    missingId: {
      id = R.id.bill_iv_indicator_jindou;
      View billIvIndicatorJindou = ViewBindings.findChildViewById(rootView, id);
      if (billIvIndicatorJindou == null) {
        break missingId;
      }

      id = R.id.bill_iv_indicator_qingdou;
      View billIvIndicatorQingdou = ViewBindings.findChildViewById(rootView, id);
      if (billIvIndicatorQingdou == null) {
        break missingId;
      }

      id = R.id.bill_toolbar_iv_back;
      ImageView billToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (billToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.bill_tv_indicator_jindou;
      TextView billTvIndicatorJindou = ViewBindings.findChildViewById(rootView, id);
      if (billTvIndicatorJindou == null) {
        break missingId;
      }

      id = R.id.bill_tv_indicator_qingdou;
      TextView billTvIndicatorQingdou = ViewBindings.findChildViewById(rootView, id);
      if (billTvIndicatorQingdou == null) {
        break missingId;
      }

      id = R.id.bill_v_indicator_jindou;
      LinearLayout billVIndicatorJindou = ViewBindings.findChildViewById(rootView, id);
      if (billVIndicatorJindou == null) {
        break missingId;
      }

      id = R.id.bill_v_indicator_qingdou;
      LinearLayout billVIndicatorQingdou = ViewBindings.findChildViewById(rootView, id);
      if (billVIndicatorQingdou == null) {
        break missingId;
      }

      id = R.id.bill_viewPager;
      ViewPager billViewPager = ViewBindings.findChildViewById(rootView, id);
      if (billViewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with another root type throws
      // ClassCastException here instead of binding.
      return new ActivityBillBinding((LinearLayout) rootView, billIvIndicatorJindou,
          billIvIndicatorQingdou, billToolbarIvBack, billTvIndicatorJindou,
          billTvIndicatorQingdou, billVIndicatorJindou, billVIndicatorQingdou, billViewPager);
    }
    // Only the break path reaches here; the id is turned into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
