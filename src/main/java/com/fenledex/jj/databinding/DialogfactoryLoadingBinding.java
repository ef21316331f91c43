/*
 * Binds the dialogfactory_loading layout, a RelativeLayout root with four required children: two
 * LinearLayouts and two TextViews. It has no close ImageView. inflate creates the tree and calls
 * bind, which finds each child in a fixed order. bind returns a fully populated holder or throws,
 * naming the first absent id.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class DialogfactoryLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dialogfactoryLoadingLl;

  @NonNull
  public final LinearLayout dialogfactoryLoadingLlClose;

  @NonNull
  public final TextView dialogfactoryLoadingTvClose;

  @NonNull
  public final TextView dialogfactoryLoadingTvMessage;

  /**
   * This private constructor is reached only from bind, after each view has been checked for null.
   */
  private DialogfactoryLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dialogfactoryLoadingLl,
      @NonNull LinearLayout dialogfactoryLoadingLlClose,
      @NonNull TextView dialogfactoryLoadingTvClose,
      @NonNull TextView dialogfactoryLoadingTvMessage) {
    this.rootView = rootView;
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
  public static DialogfactoryLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogfactoryLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater uses the parent only for layout parameters. The
    // explicit addView then attaches the root, and it fails if attachToParent is true while the
    // parent is null.
    View root = inflater.inflate(R.layout.dialogfactory_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogfactoryLoadingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The order is ll, ll_close, tv_close, tv_message. For example, a layout missing only
      // tv_message passes the first three checks and then breaks out with that id.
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

      // The root is cast only after every child is found. A root that is not a RelativeLayout
      // throws ClassCastException here.
      return new DialogfactoryLoadingBinding((RelativeLayout) rootView, dialogfactoryLoadingLl,
          dialogfactoryLoadingLlClose, dialogfactoryLoadingTvClose, dialogfactoryLoadingTvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
