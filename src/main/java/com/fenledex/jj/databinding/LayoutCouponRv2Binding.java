/*
 * Binds layout_coupon_rv2, whose root is a CardView that must contain one LinearLayout and four
 * TextViews. inflate builds the tree and defers to bind, which checks the five IDs one after
 * another. When all are found, it returns a binding of direct references; otherwise it throws with
 * the resource name of the first missing one.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class LayoutCouponRv2Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as a LinearLayout rather than a TextView, so it is a container; it is found by ID like
   * the text fields and must exist for bind to succeed.
   */
  @NonNull
  public final LinearLayout couponLlExpire;

  @NonNull
  public final TextView couponTvDesc;

  @NonNull
  public final TextView couponTvExpire;

  @NonNull
  public final TextView couponTvTitle;

  @NonNull
  public final TextView couponTvUse;

  private LayoutCouponRv2Binding(@NonNull CardView rootView,
      @NonNull LinearLayout couponLlExpire, @NonNull TextView couponTvDesc,
      @NonNull TextView couponTvExpire, @NonNull TextView couponTvTitle,
      @NonNull TextView couponTvUse) {
    this.rootView = rootView;
    this.couponLlExpire = couponLlExpire;
    this.couponTvDesc = couponTvDesc;
    this.couponTvExpire = couponTvExpire;
    this.couponTvTitle = couponTvTitle;
    this.couponTvUse = couponTvUse;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCouponRv2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCouponRv2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflate, rather than through the inflater, keeps the return value the
    // CardView root that bind casts.
    View root = inflater.inflate(R.layout.layout_coupon_rv2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCouponRv2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The five lookups share the single id variable. Each assignment overwrites it, so at the
      // break it holds the ID of the lookup that failed.
      id = R.id.coupon_ll_expire;
      LinearLayout couponLlExpire = ViewBindings.findChildViewById(rootView, id);
      if (couponLlExpire == null) {
        break missingId;
      }

      id = R.id.coupon_tv_desc;
      TextView couponTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (couponTvDesc == null) {
        break missingId;
      }

      id = R.id.coupon_tv_expire;
      TextView couponTvExpire = ViewBindings.findChildViewById(rootView, id);
      if (couponTvExpire == null) {
        break missingId;
      }

      // Example: if coupon_ll_expire, coupon_tv_desc and coupon_tv_expire exist but
      // coupon_tv_title does not, the error path reports coupon_tv_title.
      id = R.id.coupon_tv_title;
      TextView couponTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (couponTvTitle == null) {
        break missingId;
      }

      // Last check: if only coupon_tv_use is absent, the first four pass and the exception names
      // coupon_tv_use.
      id = R.id.coupon_tv_use;
      TextView couponTvUse = ViewBindings.findChildViewById(rootView, id);
      if (couponTvUse == null) {
        break missingId;
      }

      // The cast requires the root to be a CardView; binding a view of another type throws
      // ClassCastException.
      return new LayoutCouponRv2Binding((CardView) rootView, couponLlExpire, couponTvDesc,
          couponTvExpire, couponTvTitle, couponTvUse);
    }
    // The message requires a resource lookup, which is done only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
