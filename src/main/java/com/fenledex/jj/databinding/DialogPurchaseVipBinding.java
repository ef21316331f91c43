/*
 * Binds the dialog_purchase_vip layout: a LinearLayout root with a FrameLayout, an androidx
 * RecyclerView and a TextView. inflate delegates to bind, which requires all three children by id
 * and, if any is absent, throws with the name of the first missing id.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class DialogPurchaseVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout dialogPurchaseVipFlLoading;

  /**
   * Typed as androidx RecyclerView, so the layout must declare this id with that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final RecyclerView dialogPurchaseVipRvVipPlan;

  @NonNull
  public final TextView dialogPurchaseVipTvCancel;

  private DialogPurchaseVipBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout dialogPurchaseVipFlLoading, @NonNull RecyclerView dialogPurchaseVipRvVipPlan,
      @NonNull TextView dialogPurchaseVipTvCancel) {
    this.rootView = rootView;
    this.dialogPurchaseVipFlLoading = dialogPurchaseVipFlLoading;
    this.dialogPurchaseVipRvVipPlan = dialogPurchaseVipRvVipPlan;
    this.dialogPurchaseVipTvCancel = dialogPurchaseVipTvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPurchaseVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPurchaseVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's root; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.dialog_purchase_vip, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPurchaseVipBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id that was not found.
    int id;
    missingId: {
      // Three lookups in this order; with both fl_loading and tv_cancel absent, only fl_loading is
      // named in the exception.
      id = R.id.dialog_purchase_vip_fl_loading;
      FrameLayout dialogPurchaseVipFlLoading = ViewBindings.findChildViewById(rootView, id);
      if (dialogPurchaseVipFlLoading == null) {
        break missingId;
      }

      id = R.id.dialog_purchase_vip_rv_vip_plan;
      RecyclerView dialogPurchaseVipRvVipPlan = ViewBindings.findChildViewById(rootView, id);
      if (dialogPurchaseVipRvVipPlan == null) {
        break missingId;
      }

      id = R.id.dialog_purchase_vip_tv_cancel;
      TextView dialogPurchaseVipTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogPurchaseVipTvCancel == null) {
        break missingId;
      }

      // Only reached with all three views found; rootView must be a LinearLayout for this cast to
      // succeed.
      return new DialogPurchaseVipBinding((LinearLayout) rootView, dialogPurchaseVipFlLoading,
          dialogPurchaseVipRvVipPlan, dialogPurchaseVipTvCancel);
    }
    // Converts the int id into its resource name so the message names the view, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
