/*
 * Binds the dialogfactory_normal layout, a LinearLayout root with three required TextViews: left,
 * message and right. inflate creates the tree and passes it to bind. bind resolves the three ids
 * in that order and throws at the first one it cannot find, so a returned holder always has all
 * three views.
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

public final class DialogfactoryNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogfactoryNormalTvLeft;

  @NonNull
  public final TextView dialogfactoryNormalTvMessage;

  @NonNull
  public final TextView dialogfactoryNormalTvRight;

  /**
   * This constructor is private and called only by bind, which has already checked each TextView
   * for null.
   */
  private DialogfactoryNormalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogfactoryNormalTvLeft, @NonNull TextView dialogfactoryNormalTvMessage,
      @NonNull TextView dialogfactoryNormalTvRight) {
    this.rootView = rootView;
    this.dialogfactoryNormalTvLeft = dialogfactoryNormalTvLeft;
    this.dialogfactoryNormalTvMessage = dialogfactoryNormalTvMessage;
    this.dialogfactoryNormalTvRight = dialogfactoryNormalTvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogfactoryNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogfactoryNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides the root's layout parameters without attaching it. Attaching is done by
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialogfactory_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogfactoryNormalBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The order is left, message, right. For example, if message and right are both absent, the
      // error names dialogfactory_normal_tv_message and right is never searched for.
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

      id = R.id.dialogfactory_normal_tv_right;
      TextView dialogfactoryNormalTvRight = ViewBindings.findChildViewById(rootView, id);
      if (dialogfactoryNormalTvRight == null) {
        break missingId;
      }

      // All three views have been found at this point. The cast still fails with
      // ClassCastException if the layout root is not a LinearLayout.
      return new DialogfactoryNormalBinding((LinearLayout) rootView, dialogfactoryNormalTvLeft,
          dialogfactoryNormalTvMessage, dialogfactoryNormalTvRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
