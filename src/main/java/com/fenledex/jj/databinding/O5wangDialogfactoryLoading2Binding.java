/*
 * Binds the o5wang_dialogfactory_loading2 layout, a RelativeLayout root with a close image, two
 * LinearLayouts and two TextViews, to public final fields. The inflate overloads create the view
 * tree and pass its root to bind. bind looks up all five children by ID and only then builds the
 * object through the private constructor. The fields are set once and never reassigned, so a
 * binding stays tied to the view tree it came from. An absent child makes bind throw instead of
 * returning.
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

public final class O5wangDialogfactoryLoading2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dialogfactoryLoadingIvClose;

  @NonNull
  public final LinearLayout dialogfactoryLoadingLl;

  @NonNull
  public final LinearLayout dialogfactoryLoadingLlClose;

  @NonNull
  public final TextView dialogfactoryLoadingTvClose;

  @NonNull
  public final TextView dialogfactoryLoadingTvMessage;

  private O5wangDialogfactoryLoading2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dialogfactoryLoadingIvClose, @NonNull LinearLayout dialogfactoryLoadingLl,
      @NonNull LinearLayout dialogfactoryLoadingLlClose,
      @NonNull TextView dialogfactoryLoadingTvClose,
      @NonNull TextView dialogfactoryLoadingTvMessage) {
    this.rootView = rootView;
    this.dialogfactoryLoadingIvClose = dialogfactoryLoadingIvClose;
    this.dialogfactoryLoadingLl = dialogfactoryLoadingLl;
    this.dialogfactoryLoadingLlClose = dialogfactoryLoadingLlClose;
    this.dialogfactoryLoadingTvClose = dialogfactoryLoadingTvClose;
    this.dialogfactoryLoadingTvMessage = dialogfactoryLoadingTvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static O5wangDialogfactoryLoading2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout parameters are applied and the view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static O5wangDialogfactoryLoading2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters; attaching with addView
    // afterwards keeps the RelativeLayout root as the view given to bind. attachToParent set to
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.o5wang_dialogfactory_loading2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static O5wangDialogfactoryLoading2Binding bind(@NonNull View rootView) {
    int id;
    // id changes before every lookup, in the order dialogfactory_loading_iv_close, _ll, _ll_close,
    // _tv_close, _tv_message. When the block breaks, id holds the first of these that was missing.
    // If _ll and _tv_message are both absent, only _ll is reported.
    missingId: {
      id = R.id.dialogfactory_loading_iv_close;
      ImageView dialogfactoryLoadingIvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogfactoryLoadingIvClose == null) {
        break missingId;
      }

      id = R.id.dialogfactory_loading_ll;
      LinearLayout dialogfactoryLoadingLl = ViewBindings.findChildViewById(rootView, id);
      if (dialogfactoryLoadingLl == null) {
        break missingId;
      }

      id = R.id.dialogfactory_loading_ll_close;
      LinearLayout dialogfactoryLoadingLlClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogfactoryLoadingLlClose == null) {
        break missingId;
      }

      id = R.id.dialogfactory_loading_tv_close;
      TextView dialogfactoryLoadingTvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogfactoryLoadingTvClose == null) {
        break missingId;
      }

      id = R.id.dialogfactory_loading_tv_message;
      TextView dialogfactoryLoadingTvMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogfactoryLoadingTvMessage == null) {
        break missingId;
      }

      // The root cast to RelativeLayout happens only after all five lookups succeed; a root of
      // another type throws ClassCastException, not the missing-ID error.
      return new O5wangDialogfactoryLoading2Binding((RelativeLayout) rootView,
          dialogfactoryLoadingIvClose, dialogfactoryLoadingLl, dialogfactoryLoadingLlClose,
          dialogfactoryLoadingTvClose, dialogfactoryLoadingTvMessage);
    }
    // Reached only by a break. getResourceName converts the stored int ID into its full resource
    // name, so the message names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
