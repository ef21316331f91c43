/*
 * Binds the dialog_collect_answer layout, whose root is a RelativeLayout, to two ImageView fields.
 * The inflate overloads create the view and defer to bind, which looks up the close image first
 * and the look image second. A binding is returned only when both are present.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class DialogCollectAnswerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dialogCollectAnswerIvClose;

  @NonNull
  public final ImageView dialogCollectAnswerIvLook;

  private DialogCollectAnswerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dialogCollectAnswerIvClose, @NonNull ImageView dialogCollectAnswerIvLook) {
    this.rootView = rootView;
    this.dialogCollectAnswerIvClose = dialogCollectAnswerIvClose;
    this.dialogCollectAnswerIvLook = dialogCollectAnswerIvLook;
  }

  /**
   * Covariant override: returns RelativeLayout rather than the View declared by ViewBinding, so
   * callers can use layout-specific methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCollectAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCollectAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. attachToRoot is always false here, so the returned
    // view is the layout root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.dialog_collect_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCollectAnswerBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.dialog_collect_answer_iv_close;
      ImageView dialogCollectAnswerIvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogCollectAnswerIvClose == null) {
        break missingId;
      }

      id = R.id.dialog_collect_answer_iv_look;
      ImageView dialogCollectAnswerIvLook = ViewBindings.findChildViewById(rootView, id);
      if (dialogCollectAnswerIvLook == null) {
        break missingId;
      }

      // The root view must be a RelativeLayout. Binding a view of another type that happens to
      // contain both ids throws ClassCastException here.
      return new DialogCollectAnswerBinding((RelativeLayout) rootView, dialogCollectAnswerIvClose,
          dialogCollectAnswerIvLook);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
