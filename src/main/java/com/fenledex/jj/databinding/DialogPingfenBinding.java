/*
 * Gives typed access to the dialog_pingfen layout: a LinearLayout root holding a RatingBar and a
 * ProgressButton. The inflate overloads build the tree and pass it to bind. bind looks up both
 * children by id and builds the binding only when both are present.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.xm.weidongjian.progressbuttonlib.ProgressButton;

import com.fenledex.jj.R;

public final class DialogPingfenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatingBar raing;

  @NonNull
  public final ProgressButton submit;

  /**
   * Private; bind supplies views already checked for null.
   */
  private DialogPingfenBinding(@NonNull LinearLayout rootView, @NonNull RatingBar raing,
      @NonNull ProgressButton submit) {
    this.rootView = rootView;
    this.raing = raing;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPingfenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPingfenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's LayoutParams. Attachment is done by addView
    // below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pingfen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPingfenBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the exception.
    int id;
    // raing is checked first. If both views are absent, the exception names raing and submit is
    // never looked up.
    missingId: {
      id = R.id.raing;
      RatingBar raing = ViewBindings.findChildViewById(rootView, id);
      if (raing == null) {
        break missingId;
      }

      id = R.id.submit;
      ProgressButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new DialogPingfenBinding((LinearLayout) rootView, raing, submit);
    }
    // Turns the saved id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
