/*
 * Gives typed access to the views of activity_coupon_detail: under a LinearLayout root, bind finds
 * a Toolbar and three TextViews by id and the binding exposes them as final fields. Both inflate
 * overloads inflate the layout and then call bind, so both paths run the same checks; bind can
 * also wrap a tree that is already inflated. If any of the four views is missing, bind throws
 * instead of returning, so no field of a returned binding is null.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityCouponDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar; the layout must declare
   * the appcompat class under this id or the assignment in bind fails.
   */
  @NonNull
  public final Toolbar couponDetailToolbar;

  /**
   * The three TextViews are only handed out; setting their text is up to the caller.
   */
  @NonNull
  public final TextView couponDetailTvCompanyName;

  @NonNull
  public final TextView couponDetailTvCouponName;

  @NonNull
  public final TextView couponDetailTvUseCoupon;

  /**
   * Private, so only bind, after all four lookups succeed, can create an instance.
   */
  private ActivityCouponDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar couponDetailToolbar, @NonNull TextView couponDetailTvCompanyName,
      @NonNull TextView couponDetailTvCouponName, @NonNull TextView couponDetailTvUseCoupon) {
    this.rootView = rootView;
    this.couponDetailToolbar = couponDetailToolbar;
    this.couponDetailTvCompanyName = couponDetailTvCompanyName;
    this.couponDetailTvCouponName = couponDetailTvCouponName;
    this.couponDetailTvUseCoupon = couponDetailTvUseCoupon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only lets the inflater build LayoutParams for the root; attaching is
    // decided next.
    View root = inflater.inflate(R.layout.activity_coupon_detail, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Four lookups run in the order toolbar, companyName, couponName, useCoupon; a missing
    // couponName is the one reported even when useCoupon is absent too.
    missingId: {
      id = R.id.coupon_detail_toolbar;
      Toolbar couponDetailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (couponDetailToolbar == null) {
        break missingId;
      }

      id = R.id.coupon_detail_tv_companyName;
      TextView couponDetailTvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (couponDetailTvCompanyName == null) {
        break missingId;
      }

      id = R.id.coupon_detail_tv_couponName;
      TextView couponDetailTvCouponName = ViewBindings.findChildViewById(rootView, id);
      if (couponDetailTvCouponName == null) {
        break missingId;
      }

      id = R.id.coupon_detail_tv_useCoupon;
      TextView couponDetailTvUseCoupon = ViewBindings.findChildViewById(rootView, id);
      if (couponDetailTvUseCoupon == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, once every lookup has passed.
      return new ActivityCouponDetailBinding((LinearLayout) rootView, couponDetailToolbar,
          couponDetailTvCompanyName, couponDetailTvCouponName, couponDetailTvUseCoupon);
    }
    // The resource name, ending in something like id/coupon_detail_tv_useCoupon, makes the message
    // name the exact view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
