/*
 * Binds the dialog_force_to_use_coupon layout, rooted at a RelativeLayout, to a CircleImageView,
 * two text views, two image views, a linear layout, and the root itself under the field root.
 * inflate builds the tree and delegates to bind. bind searches six children in a fixed order and
 * constructs the binding only when all are found, while root needs no search. Every field is final
 * and points into the tree returned by getRoot.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DialogForceToUseCouponBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView civ;

  @NonNull
  public final TextView couponDesc;

  @NonNull
  public final TextView couponName;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView img;

  /**
   * This is the same object as rootView, exposed under the layout's own id. Unlike the other
   * fields, it is never searched for, so it cannot be reported as missing.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final LinearLayout use;

  private DialogForceToUseCouponBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView civ, @NonNull TextView couponDesc, @NonNull TextView couponName,
      @NonNull ImageView delete, @NonNull ImageView img, @NonNull RelativeLayout root,
      @NonNull LinearLayout use) {
    this.rootView = rootView;
    this.civ = civ;
    this.couponDesc = couponDesc;
    this.couponName = couponName;
    this.delete = delete;
    this.img = img;
    this.root = root;
    this.use = use;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForceToUseCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForceToUseCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout parameters from that
    // container. addView below then requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_force_to_use_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForceToUseCouponBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order civ, couponDesc, couponName, delete, img, use fixes which id is reported. If
      // both couponName and use are missing, the message names couponName.
      id = R.id.civ;
      CircleImageView civ = ViewBindings.findChildViewById(rootView, id);
      if (civ == null) {
        break missingId;
      }

      id = R.id.couponDesc;
      TextView couponDesc = ViewBindings.findChildViewById(rootView, id);
      if (couponDesc == null) {
        break missingId;
      }

      id = R.id.couponName;
      TextView couponName = ViewBindings.findChildViewById(rootView, id);
      if (couponName == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // Taken directly from the root rather than looked up. It leaves id unchanged, so it cannot
      // affect which id a failed lookup reports.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.use;
      LinearLayout use = ViewBindings.findChildViewById(rootView, id);
      if (use == null) {
        break missingId;
      }

      return new DialogForceToUseCouponBinding((RelativeLayout) rootView, civ, couponDesc,
          couponName, delete, img, root, use);
    }
    // Only a break reaches here, with id set to the view whose lookup returned null, converted to
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
