/*
 * Binds the dialogfactory_message layout, a LinearLayout root holding a left TextView and a
 * message TextView, both required. inflate builds the tree and delegates to bind. bind checks the
 * two views in order and constructs the holder only when both exist, otherwise it throws an error
 * that names the missing id.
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

public final class DialogfactoryMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogfactoryNormalTvLeft;

  @NonNull
  public final TextView dialogfactoryNormalTvMessage;

  private DialogfactoryMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogfactoryNormalTvLeft,
      @NonNull TextView dialogfactoryNormalTvMessage) {
    this.rootView = rootView;
    this.dialogfactoryNormalTvLeft = dialogfactoryNormalTvLeft;
    this.dialogfactoryNormalTvMessage = dialogfactoryNormalTvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogfactoryMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogfactoryMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here. addView attaches the root when
    // attachToParent is true, and that requires the parent to be non-null.
    View root = inflater.inflate(R.layout.dialogfactory_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogfactoryMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The left view is looked up before the message view. If both are missing, the reported id
      // is dialogfactory_normal_tv_left.
      id = R.id.dialogfactory_normal_tv_left;
      TextView dialogfactoryNormalTvLeft = ViewBindings.findChildViewById(rootView, id);
      if (dialogfactoryNormalTvLeft == null) {
        break missingId;
      }

      id = R.id.dialogfactory_normal_tv_message;
      TextView dialogfactoryNormalTvMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogfactoryNormalTvMessage == null) {
        break missingId;
      }

      // The holder is built only after both lookups succeed. The cast requires the layout root to
      // be a LinearLayout.
      return new DialogfactoryMessageBinding((LinearLayout) rootView, dialogfactoryNormalTvLeft,
          dialogfactoryNormalTvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
