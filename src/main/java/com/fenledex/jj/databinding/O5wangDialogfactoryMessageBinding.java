/*
 * Binds the o5wang_dialogfactory_message layout, a LinearLayout root with two TextViews, to public
 * final fields. inflate creates the tree and bind finds both TextViews by ID before building the
 * object. If either TextView is absent, bind throws with the resource name of the first missing
 * ID.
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

public final class O5wangDialogfactoryMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogfactoryNormalTvLeft;

  @NonNull
  public final TextView dialogfactoryNormalTvMessage;

  private O5wangDialogfactoryMessageBinding(@NonNull LinearLayout rootView,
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
  public static O5wangDialogfactoryMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static O5wangDialogfactoryMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters; addView does the attaching, so bind
    // receives the LinearLayout root and not the parent. A null parent is only valid when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.o5wang_dialogfactory_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static O5wangDialogfactoryMessageBinding bind(@NonNull View rootView) {
    int id;
    // dialogfactory_normal_tv_left is searched first, so when both TextViews are missing, the
    // message names tv_left only.
    missingId: {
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

      // The cast to LinearLayout comes after both lookups; a root of another type throws
      // ClassCastException instead of the missing-ID message.
      return new O5wangDialogfactoryMessageBinding((LinearLayout) rootView,
          dialogfactoryNormalTvLeft, dialogfactoryNormalTvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
