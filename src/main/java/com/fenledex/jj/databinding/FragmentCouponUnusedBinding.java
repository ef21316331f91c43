/*
 * Holds the views of the fragment_coupon_unused layout so callers reach them as typed fields
 * instead of repeated lookups. inflate builds the tree from the layout and passes it to bind. bind
 * finds the nine required child views by id and builds the binding through the private constructor
 * only when all of them are present. A missing view stops the search and raises a
 * NullPointerException naming that view's resource, so a returned binding never has a null field.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentCouponUnusedBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is kept private so the root is read through the ViewBinding interface.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView couponUnusedCvContact;

  @NonNull
  public final EditText couponUnusedEtCoupon;

  @NonNull
  public final ImageView couponUnusedIvScan;

  @NonNull
  public final RecyclerView couponUnusedRecyclerview;

  @NonNull
  public final SmartRefreshLayout couponUnusedRefreshlayout;

  @NonNull
  public final RelativeLayout couponUnusedRlEmpty;

  @NonNull
  public final TextView couponUnusedTvCommit;

  @NonNull
  public final TextView couponUnusedTvContact;

  @NonNull
  public final TextView couponUnusedTvEmpty;

  /**
   * Only bind calls this, and bind has already checked that every argument was found in the tree.
   */
  private FragmentCouponUnusedBinding(@NonNull LinearLayout rootView,
      @NonNull CardView couponUnusedCvContact, @NonNull EditText couponUnusedEtCoupon,
      @NonNull ImageView couponUnusedIvScan, @NonNull RecyclerView couponUnusedRecyclerview,
      @NonNull SmartRefreshLayout couponUnusedRefreshlayout,
      @NonNull RelativeLayout couponUnusedRlEmpty, @NonNull TextView couponUnusedTvCommit,
      @NonNull TextView couponUnusedTvContact, @NonNull TextView couponUnusedTvEmpty) {
    this.rootView = rootView;
    this.couponUnusedCvContact = couponUnusedCvContact;
    this.couponUnusedEtCoupon = couponUnusedEtCoupon;
    this.couponUnusedIvScan = couponUnusedIvScan;
    this.couponUnusedRecyclerview = couponUnusedRecyclerview;
    this.couponUnusedRefreshlayout = couponUnusedRefreshlayout;
    this.couponUnusedRlEmpty = couponUnusedRlEmpty;
    this.couponUnusedTvCommit = couponUnusedTvCommit;
    this.couponUnusedTvContact = couponUnusedTvContact;
    this.couponUnusedTvEmpty = couponUnusedTvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and stays
   * detached.
   */
  @NonNull
  public static FragmentCouponUnusedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponUnusedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, but attachToRoot stays false. Attaching happens below
    // with addView, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_coupon_unused, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponUnusedBinding bind(@NonNull View rootView) {
    // Holds the id being searched so that, after a break, the error message names the view that
    // was not found.
    int id;
    // Lookups run in a fixed order and the first null result breaks out. For example, if
    // coupon_unused_rl_empty is absent, the first five lookups succeed, id ends as
    // R.id.coupon_unused_rl_empty, and the last three views are never searched.
    missingId: {
      id = R.id.coupon_unused_cv_contact;
      CardView couponUnusedCvContact = ViewBindings.findChildViewById(rootView, id);
      if (couponUnusedCvContact == null) {
        break missingId;
      }

      id = R.id.coupon_unused_et_coupon;
      EditText couponUnusedEtCoupon = ViewBindings.findChildViewById(rootView, id);
      if (couponUnusedEtCoupon == null) {
        break missingId;
      }

      id = R.id.coupon_unused_iv_scan;
      ImageView couponUnusedIvScan = ViewBindings.findChildViewById(rootView, id);
      if (couponUnusedIvScan == null) {
        break missingId;
      }

      id = R.id.coupon_unused_recyclerview;
      RecyclerView couponUnusedRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (couponUnusedRecyclerview == null) {
        break missingId;
      }

      id = R.id.coupon_unused_refreshlayout;
      SmartRefreshLayout couponUnusedRefreshlayout = ViewBindings.findChildViewById(rootView, id);
      if (couponUnusedRefreshlayout == null) {
        break missingId;
      }

      id = R.id.coupon_unused_rl_empty;
      RelativeLayout couponUnusedRlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (couponUnusedRlEmpty == null) {
        break missingId;
      }

      id = R.id.coupon_unused_tv_commit;
      TextView couponUnusedTvCommit = ViewBindings.findChildViewById(rootView, id);
      if (couponUnusedTvCommit == null) {
        break missingId;
      }

      id = R.id.coupon_unused_tv_contact;
      TextView couponUnusedTvContact = ViewBindings.findChildViewById(rootView, id);
      if (couponUnusedTvContact == null) {
        break missingId;
      }

      id = R.id.coupon_unused_tv_empty;
      TextView couponUnusedTvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (couponUnusedTvEmpty == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast requires the layout's root to be a
      // LinearLayout, otherwise it throws ClassCastException.
      return new FragmentCouponUnusedBinding((LinearLayout) rootView, couponUnusedCvContact,
          couponUnusedEtCoupon, couponUnusedIvScan, couponUnusedRecyclerview,
          couponUnusedRefreshlayout, couponUnusedRlEmpty, couponUnusedTvCommit,
          couponUnusedTvContact, couponUnusedTvEmpty);
    }
    // getResourceName turns the integer id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
