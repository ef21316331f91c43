/*
 * Binds the dialog_o5wang_login_weixin_qr layout, holding its FrameLayout root, a nested
 * FrameLayout and an ImageView. inflate delegates to bind, which looks both ids up under the root
 * and throws NullPointerException naming the first missing one, so every instance it returns
 * carries both views.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class DialogO5wangLoginWeixinQrBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed FrameLayout, so the view with this id must be a FrameLayout or a subclass; otherwise
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final FrameLayout dialogLoginWeixinQrFlLoading;

  @NonNull
  public final ImageView dialogLoginWeixinQrIvQr;

  private DialogO5wangLoginWeixinQrBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dialogLoginWeixinQrFlLoading, @NonNull ImageView dialogLoginWeixinQrIvQr) {
    this.rootView = rootView;
    this.dialogLoginWeixinQrFlLoading = dialogLoginWeixinQrFlLoading;
    this.dialogLoginWeixinQrIvQr = dialogLoginWeixinQrIvQr;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogO5wangLoginWeixinQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogO5wangLoginWeixinQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so root is the layout's root rather than parent. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_o5wang_login_weixin_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogO5wangLoginWeixinQrBinding bind(@NonNull View rootView) {
    int id;
    // The views are checked in order, loading first and then image; if both are absent, the error
    // names only dialog_login_weixin_qr_fl_loading.
    missingId: {
      id = R.id.dialog_login_weixin_qr_fl_loading;
      FrameLayout dialogLoginWeixinQrFlLoading = ViewBindings.findChildViewById(rootView, id);
      if (dialogLoginWeixinQrFlLoading == null) {
        break missingId;
      }

      id = R.id.dialog_login_weixin_qr_iv_qr;
      ImageView dialogLoginWeixinQrIvQr = ViewBindings.findChildViewById(rootView, id);
      if (dialogLoginWeixinQrIvQr == null) {
        break missingId;
      }

      // The root cast needs a FrameLayout at the top of the layout.
      return new DialogO5wangLoginWeixinQrBinding((FrameLayout) rootView,
          dialogLoginWeixinQrFlLoading, dialogLoginWeixinQrIvQr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
