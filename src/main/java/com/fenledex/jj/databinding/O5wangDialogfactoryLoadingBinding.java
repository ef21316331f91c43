/*
 * Binds the o5wang_dialogfactory_loading layout, a RelativeLayout root with two LinearLayouts and
 * two TextViews, to public final fields. inflate creates the tree and calls bind, which finds the
 * four children by ID in a fixed order and passes them with the root to the private constructor. A
 * child that is not found stops the search, and bind throws NullPointerException naming that
 * child's ID. The fields are never reassigned after construction.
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

public final class O5wangDialogfactoryLoadingBinding implements ViewBinding {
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

  private O5wangDialogfactoryLoadingBinding(@NonNull RelativeLayout rootView,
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
  public static O5wangDialogfactoryLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static O5wangDialogfactoryLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and calling addView separately keeps the layout's own root
    // as the view handed to bind. With attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.o5wang_dialogfactory_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static O5wangDialogfactoryLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order dialogfactory_loading_ll, _ll_close, _tv_close, _tv_message, each
    // setting id first. The error therefore names the earliest missing view in that order, even if
    // later ones are missing too.
    missingId: {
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

      // The root is cast to RelativeLayout only once all four children were found; a different
      // root type throws ClassCastException.
      return new O5wangDialogfactoryLoadingBinding((RelativeLayout) rootView,
          dialogfactoryLoadingLl, dialogfactoryLoadingLlClose, dialogfactoryLoadingTvClose,
          dialogfactoryLoadingTvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
