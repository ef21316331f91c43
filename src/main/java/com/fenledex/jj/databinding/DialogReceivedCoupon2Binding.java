/*
 * Holds typed references to the views of the dialog_received_coupon2 layout, so callers can reach
 * them without looking them up again. Either inflate overload builds the layout and passes the new
 * root to bind. bind can also be called on a view the caller already has. It looks up seven child
 * views by id in a fixed order and calls the private constructor only once every lookup has
 * succeeded.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class DialogReceivedCoupon2Binding implements ViewBinding {
  /**
   * The top view of the layout, which getRoot returns. bind fills it by casting the view it was
   * given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogReceivedCouponIvDelete2;

  @NonNull
  public final TextView dialogReceivedCouponIvTitle;

  @NonNull
  public final LinearLayout dialogReceivedCouponLl;

  @NonNull
  public final RecyclerView dialogReceivedCouponRv;

  @NonNull
  public final TextView dialogReceivedCouponTvCancel;

  @NonNull
  public final TextView dialogReceivedCouponTvToCoupon;

  @NonNull
  public final TextView dialogReceivedCouponTvUse;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed a
   * null check there.
   */
  private DialogReceivedCoupon2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogReceivedCouponIvDelete2, @NonNull TextView dialogReceivedCouponIvTitle,
      @NonNull LinearLayout dialogReceivedCouponLl, @NonNull RecyclerView dialogReceivedCouponRv,
      @NonNull TextView dialogReceivedCouponTvCancel,
      @NonNull TextView dialogReceivedCouponTvToCoupon,
      @NonNull TextView dialogReceivedCouponTvUse) {
    this.rootView = rootView;
    this.dialogReceivedCouponIvDelete2 = dialogReceivedCouponIvDelete2;
    this.dialogReceivedCouponIvTitle = dialogReceivedCouponIvTitle;
    this.dialogReceivedCouponLl = dialogReceivedCouponLl;
    this.dialogReceivedCouponRv = dialogReceivedCouponRv;
    this.dialogReceivedCouponTvCancel = dialogReceivedCouponTvCancel;
    this.dialogReceivedCouponTvToCoupon = dialogReceivedCouponTvToCoupon;
    this.dialogReceivedCouponTvUse = dialogReceivedCouponTvUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReceivedCoupon2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new view is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReceivedCoupon2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, and the view is added below instead. Passing
    // parent still lets the root take layout params from it. When attachToParent is true, parent
    // must not be null, or addView throws.
    View root = inflater.inflate(R.layout.dialog_received_coupon2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReceivedCoupon2Binding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported below.
    int id;
    // A failed lookup breaks out of this labelled block straight to the throw, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.dialog_received_coupon_iv_delete2;
      ImageView dialogReceivedCouponIvDelete2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogReceivedCouponIvDelete2 == null) {
        break missingId;
      }

      id = R.id.dialog_received_coupon_iv_title;
      TextView dialogReceivedCouponIvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogReceivedCouponIvTitle == null) {
        break missingId;
      }

      id = R.id.dialog_received_coupon_ll;
      LinearLayout dialogReceivedCouponLl = ViewBindings.findChildViewById(rootView, id);
      if (dialogReceivedCouponLl == null) {
        break missingId;
      }

      id = R.id.dialog_received_coupon_rv;
      RecyclerView dialogReceivedCouponRv = ViewBindings.findChildViewById(rootView, id);
      if (dialogReceivedCouponRv == null) {
        break missingId;
      }

      id = R.id.dialog_received_coupon_tv_cancel;
      TextView dialogReceivedCouponTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogReceivedCouponTvCancel == null) {
        break missingId;
      }

      id = R.id.dialog_received_coupon_tv_toCoupon;
      TextView dialogReceivedCouponTvToCoupon = ViewBindings.findChildViewById(rootView, id);
      if (dialogReceivedCouponTvToCoupon == null) {
        break missingId;
      }

      id = R.id.dialog_received_coupon_tv_use;
      TextView dialogReceivedCouponTvUse = ViewBindings.findChildViewById(rootView, id);
      if (dialogReceivedCouponTvUse == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed, so a root that is not a LinearLayout
      // raises ClassCastException rather than the missing-view error.
      return new DialogReceivedCoupon2Binding((LinearLayout) rootView,
          dialogReceivedCouponIvDelete2, dialogReceivedCouponIvTitle, dialogReceivedCouponLl,
          dialogReceivedCouponRv, dialogReceivedCouponTvCancel, dialogReceivedCouponTvToCoupon,
          dialogReceivedCouponTvUse);
    }
    // For example, if the first three lookups succeed and dialog_received_coupon_rv is absent, id
    // still holds R.id.dialog_received_coupon_rv here. The message then ends with its resource
    // name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
