/*
 * Binds the activity_new_coupon layout, a LinearLayout root and four required descendant views,
 * into public final fields. Both inflate overloads pass the inflated tree to bind. bind first
 * takes main from the root itself, then looks up the remaining ids in order and builds an instance
 * only if all are found. The first missing id produces a NullPointerException naming it.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityNewCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind passes the cast root for both, so main and getRoot() return one
   * view.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final EditText newCouponEtCode;

  @NonNull
  public final ImageView newCouponIvRecord;

  @NonNull
  public final ImageView newCouponToolbarIvBack;

  @NonNull
  public final TextView newCouponTvConfirm;

  private ActivityNewCouponBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout main,
      @NonNull EditText newCouponEtCode, @NonNull ImageView newCouponIvRecord,
      @NonNull ImageView newCouponToolbarIvBack, @NonNull TextView newCouponTvConfirm) {
    this.rootView = rootView;
    this.main = main;
    this.newCouponEtCode = newCouponEtCode;
    this.newCouponIvRecord = newCouponIvRecord;
    this.newCouponToolbarIvBack = newCouponToolbarIvBack;
    this.newCouponTvConfirm = newCouponTvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root for bind. attachToParent true needs a non-null
    // parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_new_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewCouponBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, reported if it is missing.
    int id;
    missingId: {
      // main is the root, not a looked-up child, so it can never be the reported missing view.
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any id is checked.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.new_coupon_et_code;
      EditText newCouponEtCode = ViewBindings.findChildViewById(rootView, id);
      if (newCouponEtCode == null) {
        break missingId;
      }

      id = R.id.new_coupon_iv_record;
      ImageView newCouponIvRecord = ViewBindings.findChildViewById(rootView, id);
      if (newCouponIvRecord == null) {
        break missingId;
      }

      id = R.id.new_coupon_toolbar_iv_back;
      ImageView newCouponToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (newCouponToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.new_coupon_tv_confirm;
      TextView newCouponTvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (newCouponTvConfirm == null) {
        break missingId;
      }

      return new ActivityNewCouponBinding((LinearLayout) rootView, main, newCouponEtCode,
          newCouponIvRecord, newCouponToolbarIvBack, newCouponTvConfirm);
    }
    // If new_coupon_tv_confirm is the only absent view, the message ends with
    // com.fenledex.jj:id/new_coupon_tv_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
