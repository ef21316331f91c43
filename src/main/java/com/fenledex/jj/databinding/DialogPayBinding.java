/*
 * Binds the dialog_pay layout: a LinearLayout root with three image views, three FrameLayouts and
 * two text views, all required. inflate turns the layout resource into a view tree and passes the
 * root to bind. bind resolves the eight children by id in a fixed order. It either returns an
 * instance with every field set or throws naming the first id it could not find.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class DialogPayBinding implements ViewBinding {
  /**
   * Top-level view, exposed through getRoot; bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView payIvAlipay;

  @NonNull
  public final ImageView payIvJindou;

  @NonNull
  public final ImageView payIvWechat;

  /**
   * Declared as a FrameLayout despite the Tv in its name, so TextView methods such as setText are
   * not available on it.
   */
  @NonNull
  public final FrameLayout payTvAlipay;

  @NonNull
  public final TextView payTvCancel;

  /**
   * Also a FrameLayout, like payTvAlipay and payTvWechat; only payTvCancel and payTvOk are
   * TextViews.
   */
  @NonNull
  public final FrameLayout payTvJindou;

  @NonNull
  public final TextView payTvOk;

  @NonNull
  public final FrameLayout payTvWechat;

  /**
   * Private; bind passes eight non-null children, so no field of an instance is ever null.
   */
  private DialogPayBinding(@NonNull LinearLayout rootView, @NonNull ImageView payIvAlipay,
      @NonNull ImageView payIvJindou, @NonNull ImageView payIvWechat,
      @NonNull FrameLayout payTvAlipay, @NonNull TextView payTvCancel,
      @NonNull FrameLayout payTvJindou, @NonNull TextView payTvOk,
      @NonNull FrameLayout payTvWechat) {
    this.rootView = rootView;
    this.payIvAlipay = payIvAlipay;
    this.payIvJindou = payIvJindou;
    this.payIvWechat = payIvWechat;
    this.payTvAlipay = payTvAlipay;
    this.payTvCancel = payTvCancel;
    this.payTvJindou = payTvJindou;
    this.payTvOk = payTvOk;
    this.payTvWechat = payTvWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no parent-derived LayoutParams until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams. Attaching is left to the next step so that
    // bind is handed the layout's own root.
    View root = inflater.inflate(R.layout.dialog_pay, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // The lookups follow the field order: the three images, then payTvAlipay, cancel, payTvJindou,
    // ok and payTvWechat. A break at any step leaves id equal to that step's id.
    missingId: {
      id = R.id.pay_iv_alipay;
      ImageView payIvAlipay = ViewBindings.findChildViewById(rootView, id);
      if (payIvAlipay == null) {
        break missingId;
      }

      id = R.id.pay_iv_jindou;
      ImageView payIvJindou = ViewBindings.findChildViewById(rootView, id);
      if (payIvJindou == null) {
        break missingId;
      }

      id = R.id.pay_iv_wechat;
      ImageView payIvWechat = ViewBindings.findChildViewById(rootView, id);
      if (payIvWechat == null) {
        break missingId;
      }

      id = R.id.pay_tv_alipay;
      // The generic findChildViewById returns the type of the variable it is assigned to. A view
      // with this id that is not a FrameLayout would fail with ClassCastException at this
      // assignment, not with the missing-view message.
      FrameLayout payTvAlipay = ViewBindings.findChildViewById(rootView, id);
      if (payTvAlipay == null) {
        break missingId;
      }

      id = R.id.pay_tv_cancel;
      TextView payTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (payTvCancel == null) {
        break missingId;
      }

      id = R.id.pay_tv_jindou;
      FrameLayout payTvJindou = ViewBindings.findChildViewById(rootView, id);
      if (payTvJindou == null) {
        break missingId;
      }

      id = R.id.pay_tv_ok;
      TextView payTvOk = ViewBindings.findChildViewById(rootView, id);
      if (payTvOk == null) {
        break missingId;
      }

      id = R.id.pay_tv_wechat;
      FrameLayout payTvWechat = ViewBindings.findChildViewById(rootView, id);
      if (payTvWechat == null) {
        break missingId;
      }

      // Built only once all eight lookups have succeeded; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new DialogPayBinding((LinearLayout) rootView, payIvAlipay, payIvJindou, payIvWechat,
          payTvAlipay, payTvCancel, payTvJindou, payTvOk, payTvWechat);
    }
    // Reached only after a break. Converts the failing id into its resource name so the exception
    // shows, for example, the pay_tv_ok entry when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
