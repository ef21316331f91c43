/*
 * Binds the dialog_coupon_usesuccess layout, under a LinearLayout root, to three views: a notice
 * TextView, a CircleImageView from the hdodenhof circleimageview library, and a close ImageView.
 * inflate creates the views, and bind looks the three up in that order before calling the private
 * constructor.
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

import com.fenledex.jj.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DialogCouponUsesuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogCouponTvNotice;

  /**
   * Typed as CircleImageView, so the view with this id in the layout must be that class or a
   * subclass. A plain ImageView there would fail the lookup's assignment with ClassCastException.
   */
  @NonNull
  public final CircleImageView dialogCouponUsesuccessCivLogo;

  @NonNull
  public final ImageView dialogCouponUsesuccessIvClose;

  private DialogCouponUsesuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogCouponTvNotice,
      @NonNull CircleImageView dialogCouponUsesuccessCivLogo,
      @NonNull ImageView dialogCouponUsesuccessIvClose) {
    this.rootView = rootView;
    this.dialogCouponTvNotice = dialogCouponTvNotice;
    this.dialogCouponUsesuccessCivLogo = dialogCouponUsesuccessCivLogo;
    this.dialogCouponUsesuccessIvClose = dialogCouponUsesuccessIvClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCouponUsesuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the root without a parent, so nothing is attached and the root carries no layout
    // params from a container until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCouponUsesuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_coupon_usesuccess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be called directly on a root inflated elsewhere, as long as it is a LinearLayout
   * containing all three ids.
   */
  @NonNull
  public static DialogCouponUsesuccessBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.dialog_coupon_tv_notice;
      TextView dialogCouponTvNotice = ViewBindings.findChildViewById(rootView, id);
      if (dialogCouponTvNotice == null) {
        break missingId;
      }

      id = R.id.dialog_coupon_usesuccess_civ_logo;
      CircleImageView dialogCouponUsesuccessCivLogo = ViewBindings.findChildViewById(rootView, id);
      if (dialogCouponUsesuccessCivLogo == null) {
        break missingId;
      }

      id = R.id.dialog_coupon_usesuccess_iv_close;
      ImageView dialogCouponUsesuccessIvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogCouponUsesuccessIvClose == null) {
        break missingId;
      }

      return new DialogCouponUsesuccessBinding((LinearLayout) rootView, dialogCouponTvNotice,
          dialogCouponUsesuccessCivLogo, dialogCouponUsesuccessIvClose);
    }
    // getResourceName converts the stored int back into a readable resource name, so the thrown
    // message identifies the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
