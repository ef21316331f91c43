/*
 * Binds the dialog_delete_account_new layout, all found by id: a LinearLayout root holding two
 * ImageViews, a nested LinearLayout, a RelativeLayout, a TextView and a WebView. Either inflate
 * overload produces the tree and calls bind. bind checks the six ids in constructor order and
 * constructs the binding only when every one is present, so no field of a built instance is null.
 * Callers then reach these views through the public final fields rather than searching the tree
 * again.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class DialogDeleteAccountNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dailogDeleteAccountIvAggrement;

  @NonNull
  public final ImageView dailogDeleteAccountIvClose;

  @NonNull
  public final LinearLayout dailogDeleteAccountLlAggrement;

  @NonNull
  public final RelativeLayout dailogDeleteAccountRlLoading;

  @NonNull
  public final TextView dailogDeleteAccountTvCommit;

  /**
   * Held as a reference only; this class applies no settings to the WebView and loads nothing into
   * it.
   */
  @NonNull
  public final WebView dailogDeleteAccountWv;

  /**
   * Parameter order mirrors the lookup order in bind. The two ImageView parameters share a type,
   * so swapping them would compile and silently bind the wrong views.
   */
  private DialogDeleteAccountNewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dailogDeleteAccountIvAggrement,
      @NonNull ImageView dailogDeleteAccountIvClose,
      @NonNull LinearLayout dailogDeleteAccountLlAggrement,
      @NonNull RelativeLayout dailogDeleteAccountRlLoading,
      @NonNull TextView dailogDeleteAccountTvCommit, @NonNull WebView dailogDeleteAccountWv) {
    this.rootView = rootView;
    this.dailogDeleteAccountIvAggrement = dailogDeleteAccountIvAggrement;
    this.dailogDeleteAccountIvClose = dailogDeleteAccountIvClose;
    this.dailogDeleteAccountLlAggrement = dailogDeleteAccountLlAggrement;
    this.dailogDeleteAccountRlLoading = dailogDeleteAccountRlLoading;
    this.dailogDeleteAccountTvCommit = dailogDeleteAccountTvCommit;
    this.dailogDeleteAccountWv = dailogDeleteAccountWv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteAccountNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteAccountNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater generate layout params for the root. The actual add
    // happens below, only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.dialog_delete_account_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteAccountNewBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    // Six lookups run in sequence. Whichever id is absent first decides the message, and later ids
    // are not checked.
    missingId: {
      id = R.id.dailog_delete_account_iv_aggrement;
      ImageView dailogDeleteAccountIvAggrement = ViewBindings.findChildViewById(rootView, id);
      if (dailogDeleteAccountIvAggrement == null) {
        break missingId;
      }

      id = R.id.dailog_delete_account_iv_close;
      ImageView dailogDeleteAccountIvClose = ViewBindings.findChildViewById(rootView, id);
      if (dailogDeleteAccountIvClose == null) {
        break missingId;
      }

      id = R.id.dailog_delete_account_ll_aggrement;
      LinearLayout dailogDeleteAccountLlAggrement = ViewBindings.findChildViewById(rootView, id);
      if (dailogDeleteAccountLlAggrement == null) {
        break missingId;
      }

      id = R.id.dailog_delete_account_rl_loading;
      RelativeLayout dailogDeleteAccountRlLoading = ViewBindings.findChildViewById(rootView, id);
      if (dailogDeleteAccountRlLoading == null) {
        break missingId;
      }

      id = R.id.dailog_delete_account_tv_commit;
      TextView dailogDeleteAccountTvCommit = ViewBindings.findChildViewById(rootView, id);
      if (dailogDeleteAccountTvCommit == null) {
        break missingId;
      }

      id = R.id.dailog_delete_account_wv;
      WebView dailogDeleteAccountWv = ViewBindings.findChildViewById(rootView, id);
      if (dailogDeleteAccountWv == null) {
        break missingId;
      }

      // Every child is non-null here; the cast needs the inflated root to be a LinearLayout, or
      // ClassCastException is thrown.
      return new DialogDeleteAccountNewBinding((LinearLayout) rootView,
          dailogDeleteAccountIvAggrement, dailogDeleteAccountIvClose, dailogDeleteAccountLlAggrement,
          dailogDeleteAccountRlLoading, dailogDeleteAccountTvCommit, dailogDeleteAccountWv);
    }
    // Example: if the WebView id is missing, the first five lookups succeed and id holds
    // R.id.dailog_delete_account_wv. The message then ends with its
    // package:id/dailog_delete_account_wv name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
