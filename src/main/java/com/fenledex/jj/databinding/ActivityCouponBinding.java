/*
 * Gives typed access to the views of activity_coupon: a LinearLayout root holding a TabLayout, an
 * appcompat Toolbar and a ViewPager, each found by id. inflate builds the tree, and bind collects
 * the three views or throws naming the first one absent. The binding only gathers these views;
 * connecting the tabs to the pager is not done here and is left to the caller.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenledex.jj.R;

public final class ActivityCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout couponTablayout;

  @NonNull
  public final Toolbar couponToolbar;

  /**
   * androidx.viewpager ViewPager, not ViewPager2; the layout must declare this class under
   * coupon_viewpager or the assignment in bind fails.
   */
  @NonNull
  public final ViewPager couponViewpager;

  private ActivityCouponBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout couponTablayout, @NonNull Toolbar couponToolbar,
      @NonNull ViewPager couponViewpager) {
    this.rootView = rootView;
    this.couponTablayout = couponTablayout;
    this.couponToolbar = couponToolbar;
    this.couponViewpager = couponViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root get LayoutParams from parent while
    // addView below decides whether it is attached.
    View root = inflater.inflate(R.layout.activity_coupon, parent, false);
    // Precondition: parent must be non-null if attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The order is tablayout, toolbar, viewpager; if toolbar and viewpager were both missing,
    // coupon_toolbar is the one reported.
    missingId: {
      id = R.id.coupon_tablayout;
      TabLayout couponTablayout = ViewBindings.findChildViewById(rootView, id);
      if (couponTablayout == null) {
        break missingId;
      }

      id = R.id.coupon_toolbar;
      Toolbar couponToolbar = ViewBindings.findChildViewById(rootView, id);
      if (couponToolbar == null) {
        break missingId;
      }

      id = R.id.coupon_viewpager;
      ViewPager couponViewpager = ViewBindings.findChildViewById(rootView, id);
      if (couponViewpager == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a LinearLayout; anything else throws
      // ClassCastException here, after all three lookups have passed.
      return new ActivityCouponBinding((LinearLayout) rootView, couponTablayout, couponToolbar,
          couponViewpager);
    }
    // id still holds the id set just before the lookup that failed, so its resource name
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
