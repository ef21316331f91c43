/*
 * Binds the dialog_home2_showhaoping layout, whose root must be a LinearLayout, to three required
 * TextView children. inflate builds the tree from the layout and passes it to bind. bind finds
 * each child by id and builds the unchanging binding only when all three exist, after which
 * getRoot returns the root for display. A missing child ends binding with a NullPointerException
 * naming its id.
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

public final class DialogHome2ShowhaopingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogHome2ShowhaopingTvFeedback;

  @NonNull
  public final TextView dialogHome2ShowhaopingTvHaoping;

  @NonNull
  public final TextView dialogHome2ShowhaopingTvNoneofmybusiness;

  private DialogHome2ShowhaopingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogHome2ShowhaopingTvFeedback,
      @NonNull TextView dialogHome2ShowhaopingTvHaoping,
      @NonNull TextView dialogHome2ShowhaopingTvNoneofmybusiness) {
    this.rootView = rootView;
    this.dialogHome2ShowhaopingTvFeedback = dialogHome2ShowhaopingTvFeedback;
    this.dialogHome2ShowhaopingTvHaoping = dialogHome2ShowhaopingTvHaoping;
    this.dialogHome2ShowhaopingTvNoneofmybusiness = dialogHome2ShowhaopingTvNoneofmybusiness;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHome2ShowhaopingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and does not attach, leaving the root detached for the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHome2ShowhaopingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that the returned view is the layout root and not parent. When
    // attachToParent is true the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_home2_showhaoping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHome2ShowhaopingBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw below with id set to that view's id. For example, if
    // the feedback view is found but the tv_haoping view is not, the message names tv_haoping.
    missingId: {
      id = R.id.dialog_home2_showhaoping_tv_feedback;
      TextView dialogHome2ShowhaopingTvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (dialogHome2ShowhaopingTvFeedback == null) {
        break missingId;
      }

      id = R.id.dialog_home2_showhaoping_tv_haoping;
      TextView dialogHome2ShowhaopingTvHaoping = ViewBindings.findChildViewById(rootView, id);
      if (dialogHome2ShowhaopingTvHaoping == null) {
        break missingId;
      }

      id = R.id.dialog_home2_showhaoping_tv_noneofmybusiness;
      TextView dialogHome2ShowhaopingTvNoneofmybusiness = ViewBindings.findChildViewById(rootView, id);
      if (dialogHome2ShowhaopingTvNoneofmybusiness == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; any other root type throws
      // ClassCastException here instead.
      return new DialogHome2ShowhaopingBinding((LinearLayout) rootView,
          dialogHome2ShowhaopingTvFeedback, dialogHome2ShowhaopingTvHaoping,
          dialogHome2ShowhaopingTvNoneofmybusiness);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
