/*
 * Binds the payment_rv_item layout: a LinearLayout root with two required TextViews,
 * paymentRvItemBeans and paymentRvItemRmb. Inflation always goes through bind, which looks up each
 * TextView in a fixed order and throws on the first one missing, so a returned binding always
 * holds both.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class PaymentRvItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView paymentRvItemBeans;

  @NonNull
  public final TextView paymentRvItemRmb;

  private PaymentRvItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView paymentRvItemBeans, @NonNull TextView paymentRvItemRmb) {
    this.rootView = rootView;
    this.paymentRvItemBeans = paymentRvItemBeans;
    this.paymentRvItemRmb = paymentRvItemRmb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; it gets the view below when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.payment_rv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentRvItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order decides which ID is reported: if both TextViews are missing, only
      // payment_rv_item_beans appears in the message.
      id = R.id.payment_rv_item_beans;
      TextView paymentRvItemBeans = ViewBindings.findChildViewById(rootView, id);
      if (paymentRvItemBeans == null) {
        break missingId;
      }

      // id is overwritten before each lookup, so if beans is found but rmb is not, the break
      // leaves id equal to R.id.payment_rv_item_rmb and the exception names that resource.
      id = R.id.payment_rv_item_rmb;
      TextView paymentRvItemRmb = ViewBindings.findChildViewById(rootView, id);
      if (paymentRvItemRmb == null) {
        break missingId;
      }

      return new PaymentRvItemBinding((LinearLayout) rootView, paymentRvItemBeans, paymentRvItemRmb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
