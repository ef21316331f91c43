/*
 * Binds the feedback layout, exposing a cancel ImageView, a commit TextView, an EditText and a
 * RecyclerView under a LinearLayout root. Both inflate overloads end in bind, which looks up the
 * four children in field order and stops at the first one missing. Callers get either a binding
 * whose fields are all non-null or a NullPointerException naming the absent id.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class LayoutFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView feedbackCancel;

  @NonNull
  public final TextView feedbackCommit;

  @NonNull
  public final EditText feedbackEt;

  /**
   * Only the reference is held here; neither inflate nor bind sets an adapter or a layout manager,
   * so the caller has to supply them.
   */
  @NonNull
  public final RecyclerView feedbackRv;

  private LayoutFeedbackBinding(@NonNull LinearLayout rootView, @NonNull ImageView feedbackCancel,
      @NonNull TextView feedbackCommit, @NonNull EditText feedbackEt,
      @NonNull RecyclerView feedbackRv) {
    this.rootView = rootView;
    this.feedbackCancel = feedbackCancel;
    this.feedbackCommit = feedbackCommit;
    this.feedbackEt = feedbackEt;
    this.feedbackRv = feedbackRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false applies its layout params while still returning the
    // layout root; attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search and left in place on a break. For example, if feedback_et
    // and feedback_rv are both missing, the break happens while id is feedback_et, so only that id
    // is reported.
    missingId: {
      id = R.id.feedback_cancel;
      ImageView feedbackCancel = ViewBindings.findChildViewById(rootView, id);
      if (feedbackCancel == null) {
        break missingId;
      }

      id = R.id.feedback_commit;
      TextView feedbackCommit = ViewBindings.findChildViewById(rootView, id);
      if (feedbackCommit == null) {
        break missingId;
      }

      id = R.id.feedback_et;
      EditText feedbackEt = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEt == null) {
        break missingId;
      }

      id = R.id.feedback_rv;
      RecyclerView feedbackRv = ViewBindings.findChildViewById(rootView, id);
      if (feedbackRv == null) {
        break missingId;
      }

      return new LayoutFeedbackBinding((LinearLayout) rootView, feedbackCancel, feedbackCommit,
          feedbackEt, feedbackRv);
    }
    // The resource name is looked up only on this failure path, so the normal path does no string
    // work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
