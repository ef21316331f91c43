/*
 * Binds the dialog_purchase_answer layout, a LinearLayout root holding one ImageView and four
 * TextView children. inflate builds the tree and delegates to bind. bind looks the five children
 * up by id in declaration order and either returns a binding with all of them set or throws naming
 * the first id it could not find.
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

public final class DialogPurchaseAnswerBinding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogPurchaseAnswerIvClose;

  @NonNull
  public final TextView dialogPurchaseAnswerTvAccount;

  @NonNull
  public final TextView dialogPurchaseAnswerTvPrice;

  @NonNull
  public final TextView dialogPurchaseAnswerTvPurchase;

  @NonNull
  public final TextView dialogPurchaseAnswerTvRewardVideo;

  /**
   * Reached only from bind after every lookup succeeds, so none of these arguments is null.
   */
  private DialogPurchaseAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogPurchaseAnswerIvClose, @NonNull TextView dialogPurchaseAnswerTvAccount,
      @NonNull TextView dialogPurchaseAnswerTvPrice, @NonNull TextView dialogPurchaseAnswerTvPurchase,
      @NonNull TextView dialogPurchaseAnswerTvRewardVideo) {
    this.rootView = rootView;
    this.dialogPurchaseAnswerIvClose = dialogPurchaseAnswerIvClose;
    this.dialogPurchaseAnswerTvAccount = dialogPurchaseAnswerTvAccount;
    this.dialogPurchaseAnswerTvPrice = dialogPurchaseAnswerTvPrice;
    this.dialogPurchaseAnswerTvPurchase = dialogPurchaseAnswerTvPurchase;
    this.dialogPurchaseAnswerTvRewardVideo = dialogPurchaseAnswerTvRewardVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPurchaseAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPurchaseAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so inflate returns the layout's own root, not parent;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_purchase_answer, parent, false);
    // Requires a non-null parent when true; with null, parent.addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPurchaseAnswerBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.dialog_purchase_answer_iv_close;
      ImageView dialogPurchaseAnswerIvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogPurchaseAnswerIvClose == null) {
        break missingId;
      }

      id = R.id.dialog_purchase_answer_tv_account;
      TextView dialogPurchaseAnswerTvAccount = ViewBindings.findChildViewById(rootView, id);
      if (dialogPurchaseAnswerTvAccount == null) {
        break missingId;
      }

      id = R.id.dialog_purchase_answer_tv_price;
      TextView dialogPurchaseAnswerTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (dialogPurchaseAnswerTvPrice == null) {
        break missingId;
      }

      id = R.id.dialog_purchase_answer_tv_purchase;
      TextView dialogPurchaseAnswerTvPurchase = ViewBindings.findChildViewById(rootView, id);
      if (dialogPurchaseAnswerTvPurchase == null) {
        break missingId;
      }

      // If only this last view is absent, the four found before it are dropped; the exception
      // leaves no partial binding behind.
      id = R.id.dialog_purchase_answer_tv_reward_video;
      TextView dialogPurchaseAnswerTvRewardVideo = ViewBindings.findChildViewById(rootView, id);
      if (dialogPurchaseAnswerTvRewardVideo == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is given a root of another class, even if all
      // five children exist.
      return new DialogPurchaseAnswerBinding((LinearLayout) rootView, dialogPurchaseAnswerIvClose,
          dialogPurchaseAnswerTvAccount, dialogPurchaseAnswerTvPrice, dialogPurchaseAnswerTvPurchase,
          dialogPurchaseAnswerTvRewardVideo);
    }
    // getResourceName gives the package, type and entry name, for example ending in
    // id/dialog_purchase_answer_tv_price when that view was the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
