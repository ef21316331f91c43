/*
 * Wraps the dialog_received_coupon layout, whose root must be a LinearLayout, and exposes six of
 * its child views as final fields. The inflate overloads create the view tree and hand it to bind.
 * bind finds each child in turn, throws on the first id it cannot find, and otherwise builds the
 * binding in one step.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DialogReceivedCouponBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout. It is the same object getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogReceivedCouponBtnUseCoupon;

  @NonNull
  public final CircleImageView dialogReceivedCouponCivLogo;

  @NonNull
  public final ImageView dialogReceivedCouponIvDelete;

  @NonNull
  public final TextView dialogReceivedCouponTvCouponName;

  @NonNull
  public final TextView dialogReceivedCouponTvName;

  @NonNull
  public final TextView dialogReceivedCouponTvUseNextTime;

  /**
   * Reachable only through bind, which null-checks every view before calling it.
   */
  private DialogReceivedCouponBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogReceivedCouponBtnUseCoupon,
      @NonNull CircleImageView dialogReceivedCouponCivLogo,
      @NonNull ImageView dialogReceivedCouponIvDelete,
      @NonNull TextView dialogReceivedCouponTvCouponName,
      @NonNull TextView dialogReceivedCouponTvName,
      @NonNull TextView dialogReceivedCouponTvUseNextTime) {
    this.rootView = rootView;
    this.dialogReceivedCouponBtnUseCoupon = dialogReceivedCouponBtnUseCoupon;
    this.dialogReceivedCouponCivLogo = dialogReceivedCouponCivLogo;
    this.dialogReceivedCouponIvDelete = dialogReceivedCouponIvDelete;
    this.dialogReceivedCouponTvCouponName = dialogReceivedCouponTvCouponName;
    this.dialogReceivedCouponTvName = dialogReceivedCouponTvName;
    this.dialogReceivedCouponTvUseNextTime = dialogReceivedCouponTvUseNextTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReceivedCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // The short form, with no container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReceivedCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. When it is true, the view is added to parent
    // by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_received_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReceivedCouponBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported below.
    int id;
    // Lookups run in field order, button first. The id that fails is the one kept for the error
    // message.
    missingId: {
      id = R.id.dialog_received_coupon_btn_useCoupon;
      Button dialogReceivedCouponBtnUseCoupon = ViewBindings.findChildViewById(rootView, id);
      if (dialogReceivedCouponBtnUseCoupon == null) {
        break missingId;
      }

      id = R.id.dialog_received_coupon_civ_logo;
      // The typed assignment casts the lookup result. A view of some other class under this id
      // therefore throws ClassCastException here instead of being reported as missing.
      CircleImageView dialogReceivedCouponCivLogo = ViewBindings.findChildViewById(rootView, id);
      if (dialogReceivedCouponCivLogo == null) {
        break missingId;
      }

      id = R.id.dialog_received_coupon_iv_delete;
      ImageView dialogReceivedCouponIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (dialogReceivedCouponIvDelete == null) {
        break missingId;
      }

      id = R.id.dialog_received_coupon_tv_couponName;
      TextView dialogReceivedCouponTvCouponName = ViewBindings.findChildViewById(rootView, id);
      if (dialogReceivedCouponTvCouponName == null) {
        break missingId;
      }

      id = R.id.dialog_received_coupon_tv_name;
      TextView dialogReceivedCouponTvName = ViewBindings.findChildViewById(rootView, id);
      if (dialogReceivedCouponTvName == null) {
        break missingId;
      }

      id = R.id.dialog_received_coupon_tv_useNextTime;
      TextView dialogReceivedCouponTvUseNextTime = ViewBindings.findChildViewById(rootView, id);
      if (dialogReceivedCouponTvUseNextTime == null) {
        break missingId;
      }

      // Reached only when all six views were found. The root is cast last, so a wrong root type
      // fails only after the children check out.
      return new DialogReceivedCouponBinding((LinearLayout) rootView,
          dialogReceivedCouponBtnUseCoupon, dialogReceivedCouponCivLogo,
          dialogReceivedCouponIvDelete, dialogReceivedCouponTvCouponName, dialogReceivedCouponTvName,
          dialogReceivedCouponTvUseNextTime);
    }
    // If dialog_received_coupon_iv_delete is the first id missing, id holds that id here. The
    // first two lookups succeeded, so their views are dropped along with the throw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
