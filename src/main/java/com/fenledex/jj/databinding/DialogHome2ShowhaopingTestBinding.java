/*
 * Binds the dialog_home2_showhaoping_test layout to three required TextView children. These use
 * the same ids and field names as the binding for dialog_home2_showhaoping, so each of the two
 * layouts must define all three. inflate creates the tree and passes it to bind, which looks the
 * children up in a fixed order and builds the binding only after every one is found. getRoot
 * exposes the LinearLayout root, and a missing child ends binding with a NullPointerException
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

public final class DialogHome2ShowhaopingTestBinding implements ViewBinding {
  /**
   * Root returned by getRoot. Because it is typed LinearLayout, the layout's top element must be a
   * LinearLayout or bind's cast fails.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogHome2ShowhaopingTvFeedback;

  @NonNull
  public final TextView dialogHome2ShowhaopingTvHaoping;

  @NonNull
  public final TextView dialogHome2ShowhaopingTvNoneofmybusiness;

  private DialogHome2ShowhaopingTestBinding(@NonNull LinearLayout rootView,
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
  public static DialogHome2ShowhaopingTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHome2ShowhaopingTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, because attachToRoot is false and inflate therefore
    // returns the layout's own root. Attaching happens manually below and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_home2_showhaoping_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHome2ShowhaopingTestBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out to the throw with id still naming the view that was not found.
    // Views are checked in the order feedback, tv_haoping, noneofmybusiness, so the first missing
    // one in that order is the one reported.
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

      return new DialogHome2ShowhaopingTestBinding((LinearLayout) rootView,
          dialogHome2ShowhaopingTvFeedback, dialogHome2ShowhaopingTvHaoping,
          dialogHome2ShowhaopingTvNoneofmybusiness);
    }
    // Turns the numeric id into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
