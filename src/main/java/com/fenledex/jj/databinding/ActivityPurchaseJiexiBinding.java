/*
 * Holds direct, typed references to the views of one LinearLayout-rooted layout, so callers need
 * no id lookups of their own. Callers either inflate a new view tree or bind one that already
 * exists; both inflate overloads finish in bind, which resolves every required view and hands the
 * set to the private constructor. The object keeps no state beyond those final references, fixed
 * at construction. A missing view makes bind throw rather than return a partial binding.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityPurchaseJiexiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView purchaseJiexiIvBookcover;

  @NonNull
  public final LinearLayout purchaseJiexiLlPayByJindou;

  @NonNull
  public final LinearLayout purchaseJiexiLlPayByQingdou;

  @NonNull
  public final Toolbar purchaseJiexiToolbar;

  @NonNull
  public final TextView purchaseJiexiTvBookname;

  @NonNull
  public final TextView purchaseJiexiTvJindouNum;

  @NonNull
  public final TextView purchaseJiexiTvMyWallet;

  @NonNull
  public final TextView purchaseJiexiTvPay;

  @NonNull
  public final TextView purchaseJiexiTvQingdouNum;

  /**
   * Reached only from bind, after every lookup has returned a non-null view, so nothing is checked
   * again here.
   */
  private ActivityPurchaseJiexiBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView purchaseJiexiIvBookcover, @NonNull LinearLayout purchaseJiexiLlPayByJindou,
      @NonNull LinearLayout purchaseJiexiLlPayByQingdou, @NonNull Toolbar purchaseJiexiToolbar,
      @NonNull TextView purchaseJiexiTvBookname, @NonNull TextView purchaseJiexiTvJindouNum,
      @NonNull TextView purchaseJiexiTvMyWallet, @NonNull TextView purchaseJiexiTvPay,
      @NonNull TextView purchaseJiexiTvQingdouNum) {
    this.rootView = rootView;
    this.purchaseJiexiIvBookcover = purchaseJiexiIvBookcover;
    this.purchaseJiexiLlPayByJindou = purchaseJiexiLlPayByJindou;
    this.purchaseJiexiLlPayByQingdou = purchaseJiexiLlPayByQingdou;
    this.purchaseJiexiToolbar = purchaseJiexiToolbar;
    this.purchaseJiexiTvBookname = purchaseJiexiTvBookname;
    this.purchaseJiexiTvJindouNum = purchaseJiexiTvJindouNum;
    this.purchaseJiexiTvMyWallet = purchaseJiexiTvMyWallet;
    this.purchaseJiexiTvPay = purchaseJiexiTvPay;
    this.purchaseJiexiTvQingdouNum = purchaseJiexiTvQingdouNum;
  }

  /**
   * Returns the same object bind was given, with the return type narrowed from View to
   * LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; without a parent the inflater has nothing to build
   * layout params from, so the root's own layout attributes are not applied.
   */
  @NonNull
  public static ActivityPurchaseJiexiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to the inflater, so a given parent only supplies layout params and the
   * call returns the new root rather than the parent, which is what bind needs. The root is then
   * added by hand when attachToParent is true, which therefore requires a non-null parent.
   */
  @NonNull
  public static ActivityPurchaseJiexiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_purchase_jiexi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first miss, so when several views are absent the
   * exception names only the earliest one in this order.
   */
  @NonNull
  public static ActivityPurchaseJiexiBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any failed check breaks out of this labelled block, skipping the return and falling through
    // to the throw below.
    missingId: {
      id = R.id.purchase_jiexi_iv_bookcover;
      ImageView purchaseJiexiIvBookcover = ViewBindings.findChildViewById(rootView, id);
      if (purchaseJiexiIvBookcover == null) {
        break missingId;
      }

      id = R.id.purchase_jiexi_ll_pay_by_jindou;
      LinearLayout purchaseJiexiLlPayByJindou = ViewBindings.findChildViewById(rootView, id);
      if (purchaseJiexiLlPayByJindou == null) {
        break missingId;
      }

      id = R.id.purchase_jiexi_ll_pay_by_qingdou;
      LinearLayout purchaseJiexiLlPayByQingdou = ViewBindings.findChildViewById(rootView, id);
      if (purchaseJiexiLlPayByQingdou == null) {
        break missingId;
      }

      id = R.id.purchase_jiexi_toolbar;
      Toolbar purchaseJiexiToolbar = ViewBindings.findChildViewById(rootView, id);
      if (purchaseJiexiToolbar == null) {
        break missingId;
      }

      id = R.id.purchase_jiexi_tv_bookname;
      TextView purchaseJiexiTvBookname = ViewBindings.findChildViewById(rootView, id);
      if (purchaseJiexiTvBookname == null) {
        break missingId;
      }

      id = R.id.purchase_jiexi_tv_jindou_num;
      TextView purchaseJiexiTvJindouNum = ViewBindings.findChildViewById(rootView, id);
      if (purchaseJiexiTvJindouNum == null) {
        break missingId;
      }

      id = R.id.purchase_jiexi_tv_my_wallet;
      TextView purchaseJiexiTvMyWallet = ViewBindings.findChildViewById(rootView, id);
      if (purchaseJiexiTvMyWallet == null) {
        break missingId;
      }

      id = R.id.purchase_jiexi_tv_pay;
      TextView purchaseJiexiTvPay = ViewBindings.findChildViewById(rootView, id);
      if (purchaseJiexiTvPay == null) {
        break missingId;
      }

      id = R.id.purchase_jiexi_tv_qingdou_num;
      TextView purchaseJiexiTvQingdouNum = ViewBindings.findChildViewById(rootView, id);
      if (purchaseJiexiTvQingdouNum == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a tree with any other root type fails
      // here with a ClassCastException.
      return new ActivityPurchaseJiexiBinding((LinearLayout) rootView, purchaseJiexiIvBookcover,
          purchaseJiexiLlPayByJindou, purchaseJiexiLlPayByQingdou, purchaseJiexiToolbar,
          purchaseJiexiTvBookname, purchaseJiexiTvJindouNum, purchaseJiexiTvMyWallet,
          purchaseJiexiTvPay, purchaseJiexiTvQingdouNum);
    }
    // Example: if purchaseJiexiIvBookcover and both LinearLayouts are found but
    // purchaseJiexiToolbar is not, id still holds the toolbar's id, and its full resource name, in
    // package:type/entry form, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
