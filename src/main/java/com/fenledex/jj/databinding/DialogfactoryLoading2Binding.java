/*
 * Binds the dialogfactory_loading2 layout, a RelativeLayout root with five required children: a
 * close ImageView, two LinearLayouts and two TextViews. inflate builds the tree and hands it to
 * bind, which is the only caller of the private constructor. bind resolves the five ids one after
 * another and stops at the first that is absent, so a holder exists only when all five views are
 * present.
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

public final class DialogfactoryLoading2Binding implements ViewBinding {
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

  /**
   * The constructor only stores its arguments. Because bind checks each argument for null before
   * calling it, every public field of an instance is non-null.
   */
  private DialogfactoryLoading2Binding(@NonNull RelativeLayout rootView,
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
  public static DialogfactoryLoading2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogfactoryLoading2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, while attaching is left to addView below. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialogfactory_loading2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogfactoryLoading2Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The lookup order is iv_close, ll, ll_close, tv_close, tv_message. For example, if both
      // tv_close and tv_message are missing, the loop stops at tv_close and the error names it.
      // Reordering these steps changes which id is reported.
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

      // The root is cast to RelativeLayout only after all five lookups pass. A layout whose root
      // has another type throws ClassCastException at this point.
      return new DialogfactoryLoading2Binding((RelativeLayout) rootView,
          dialogfactoryLoadingIvClose, dialogfactoryLoadingLl, dialogfactoryLoadingLlClose,
          dialogfactoryLoadingTvClose, dialogfactoryLoadingTvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
